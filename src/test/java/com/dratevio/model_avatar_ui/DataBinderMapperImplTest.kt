package com.dratevio.model_avatar_ui

import android.view.LayoutInflater
import com.lansadex.module_meme_avatar.R
import com.lansadex.module_meme_avatar.databinding.ItemAvatarBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DataBinderMapperImplTest {

    @Test
    fun answersItsLookupsAndListsItsThreeMappers() {
        val mapper = DataBinderMapperImpl()
        assertEquals(0, mapper.getLayoutId(null))
        assertEquals(0, mapper.getLayoutId("layout/unknown_0"))
        assertEquals("_all", mapper.convertBrIdToString(0))
        assertEquals(
            listOf(
                androidx.databinding.library.baseAdapters.DataBinderMapperImpl::class.java,
                com.lansadex.lib_base.DataBinderMapperImpl::class.java,
                com.lansadex.module_meme_avatar.DataBinderMapperImpl::class.java
            ),
            mapper.collectDependencies().map { it.javaClass }
        )
        // the avatar row is the meme module's data-binding layout
        val meme = mapper.collectDependencies()[2]
        val row = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.item_avatar, null)
        assertNull(mapper.getDataBinder(null, row, R.layout.item_avatar))
        assertTrue(meme.getDataBinder(null, row, R.layout.item_avatar) is ItemAvatarBinding)
        assertEquals(R.layout.item_avatar, meme.getLayoutId("layout/item_avatar_0"))
    }
}
