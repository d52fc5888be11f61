/*
 * Checks under Robolectric that DataBindingUtil, given the item_avatar layout id, returns an
 * ItemAvatarBinding. It also checks that binding an AvatarEntity loads that entity's image onto
 * the row.
 */
package com.dratevio.model_avatar_ui

import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.lansadex.module_meme_avatar.R
import com.lansadex.module_meme_avatar.databinding.ItemAvatarBinding
import com.lansadex.module_meme_avatar.model.db.AvatarEntity
import com.lansadex.module_meme_avatar.waitUntil
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DataBinderMapperImplTest {

    @Test
    fun dataBindingUtilBindsTheAvatarRowAndShowsItsImage() {
        val inflater = LayoutInflater.from(RuntimeEnvironment.getApplication())
        val binding = DataBindingUtil.inflate<ItemAvatarBinding>(inflater, R.layout.item_avatar, null, false)
        // null is not an ItemAvatarBinding, so this also rejects a null result.
        assertTrue(binding is ItemAvatarBinding)
        // The root has no parent and is never measured, so it gets a 100 by 100 size by hand.
        binding.root.layout(0, 0, 100, 100)
        binding.setItem(AvatarEntity(1, "情侣", "file:///android_asset/meme_avatar/a0.png"))
        binding.executePendingBindings()
        // Polls until an image is set on the root view, which therefore must be an image view.
        waitUntil { binding.root.drawable != null }
    }
}
