/*
 * Opens the couple avatar list, taps its first row and builds MemeAndAvatarInfoActivity from the
 * resulting intent, checking its title, a four-column AvatarAdapter grid and a loaded image. It
 * then checks that the download button stores nothing into the media store until READ_MEDIA_IMAGES
 * is granted, and that afterwards an insert into the external images URI appears.
 */
package com.lansadex.module_meme_avatar.ui.avatar

import android.Manifest
import android.os.Looper
import android.provider.MediaStore
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.lansadex.lib_base.R
import com.lansadex.lib_base.widget.TitleBar
import com.lansadex.module_meme_avatar.tapForIntent
import com.lansadex.module_meme_avatar.ui.MemeAndAvatarInfoActivity
import com.lansadex.module_meme_avatar.waitForRows
import com.lansadex.module_meme_avatar.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AvatarMoreActivityTest {

    private fun TitleBar.title() = findViewById<TextView>(R.id.lib_base_tv_title)!!.text.toString()

    @Test
    fun coupleListOpensTheInfoScreenWhichDownloadsOnlyWithPermission() {
        val list = Robolectric.buildActivity(AvatarMoreActivity::class.java).setup().get()
        assertEquals("情侣", list.binding.titleBar.title())
        list.binding.rv.waitForRows(36)
        val open = list.binding.rv.getChildAt(0).tapForIntent()!!
        assertEquals(MemeAndAvatarInfoActivity::class.java.name, open.component!!.className)

        val info = Robolectric.buildActivity(MemeAndAvatarInfoActivity::class.java, open).setup().get()
        // The info screen's title must match the title extra on the intent the list produced.
        assertEquals(open.getStringExtra("title"), info.binding.titleBar.title())
        assertTrue(info.binding.rv.adapter is AvatarAdapter)
        assertEquals(4, (info.binding.rv.layoutManager as GridLayoutManager).spanCount)
        info.binding.rv.waitForRows(8)
        waitUntil { info.binding.img.drawable != null }

        // Held from before the first click and checked after each one; the final wait reads this
        // same list object.
        val saved = shadowOf(info.contentResolver).insertStatements
        info.binding.download.performClick()
        // Runs main-looper work queued within 500 ms, so a save started by the click without
        // permission would have had time to show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertTrue(saved.isEmpty())
        shadowOf(info.application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        info.binding.download.performClick()
        waitUntil { saved.any { it.uri == MediaStore.Images.Media.EXTERNAL_CONTENT_URI } }
    }
}
