/*
 * Starts a minimal BaseActivity subclass under Robolectric with BaseApplication and checks its
 * layout binding, a toast sent from a worker thread, the bitmap save feedback shown through
 * WaitDialog, and a replaced back-press handler. The toast and save checks idle the main looper
 * before asserting, since their results reach the UI through it.
 */
package com.lansadex.lib_base.app

import android.graphics.Bitmap
import android.view.ViewGroup
import android.widget.TextView
import com.kongzue.dialogx.dialogs.WaitDialog
import com.lansadex.lib_base.TestRowBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class BaseActivityTest {

    class TestActivity : BaseActivity<BaseViewModel, TestRowBinding>(TestRowBinding::inflate) {
        var backs = 0
        override fun initView() {
            binding.root.text = "ready"
            // Registers a back callback that only counts presses; the test expects back to leave
            // the activity running.
            replaceBackPressCallback("") { backs++ }
        }
    }

    @Test
    fun bindsTheLayoutShowsMessagesSavesAndReplacesBack() {
        val activity = Robolectric.buildActivity(TestActivity::class.java).setup().get()
        assertEquals("ready", (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as TextView).text)

        // showToast is called on another thread and joined, and the toast is checked only after
        // the main looper has been idled.
        Thread { activity.model.showToast("from worker") }.apply { start(); join() }
        ShadowLooper.idleMainLooper()
        assertEquals("from worker", ShadowToast.getTextOfLatestToast())

        activity.saveBitmap(activity, Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888))
        ShadowLooper.idleMainLooper()
        // The save outcome is read from WaitDialog's current message, here "保存成功".
        assertEquals("保存成功", WaitDialog.getMessage())

        activity.onBackPressed()
        assertEquals(1, activity.backs)
        assertEquals(false, activity.isFinishing)
    }
}
