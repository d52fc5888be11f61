/*
 * Feeds n avatars whose ids equal their positions into the random and shuffled slice callbacks and
 * reads back the ids each one left in a probe adapter. Each case repeats 40 times to cover the
 * random choice.
 */
package com.lansadex.module_meme_avatar.ui.avatar

import com.lansadex.lib_base.adapter.binding.BaseBindingHolder
import com.lansadex.lib_base.adapter.binding.BindingRvAdapter
import com.lansadex.module_meme_avatar.databinding.ItemAvatarBinding
import com.lansadex.module_meme_avatar.model.db.AvatarEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class AvatarMoreSliceCallbackTest {

    private class Probe : BindingRvAdapter<AvatarEntity, ItemAvatarBinding>() {
        fun ids() = data.map { it.id!! }
        override fun BaseBindingHolder.onBind(item: AvatarEntity) = Unit
    }

    private fun avatars(n: Int) = (0 until n).map { AvatarEntity(it, "情侣", "u$it") }

    private fun slice(n: Int, shuffled: Boolean): List<Int> {
        val probe = Probe()
        if (shuffled) AvatarMoreShuffledSliceCallback(probe)(avatars(n)) else AvatarMoreRandomSliceCallback(probe)(avatars(n))
        return probe.ids()
    }

    @Test
    fun randomSliceIsAWholePageOrTheLastOne() {
        repeat(40) {
            val ids = slice(72, false)
            // With 72 items the random slice is one of two whole pages of 36; with 100 a third
            // outcome is the last 36 items, 64 to 99, not a short page of 28.
            assertTrue(ids == (0 until 36).toList() || ids == (36 until 72).toList())
            val tail = slice(100, false)
            assertTrue(tail == (0 until 36).toList() || tail == (36 until 72).toList() || tail == (64 until 100).toList())
        }
        assertEquals((0 until 20).toList(), slice(20, false))
    }

    @Test
    fun shuffledSliceIsAPageOfDistinctItems() {
        repeat(40) {
            val ids = slice(100, true)
            assertEquals(36, ids.toSet().size)
            assertTrue(ids.all { it in 0 until 100 })
        }
        // With 20 items, fewer than a page, both callbacks keep all of them; only the random one
        // is checked for order.
        assertEquals((0 until 20).toSet(), slice(20, true).toSet())
    }
}
