package com.lansadex.module_meme_avatar

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Runs the main looper until [done] holds: records come from an IO thread, images from Glide's.
 */
fun waitUntil(done: () -> Boolean) {
    // Up to 300 rounds, each 20 ms of looper time plus 10 ms of real sleep, so at least 3 s of
    // real time before it fails. The sleep gives the background threads time to run.
    repeat(300) {
        // Advancing the main clock runs posted and delayed main-thread tasks, including the
        // callbacks that deliver loaded results.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        if (done()) return
        Thread.sleep(10)
    }
    throw AssertionError("timed out")
}

/**
 * Hosts [fragment] in a plain activity, as a page of the home screen.
 */
fun <F : Fragment> host(fragment: F): F {
    val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    // commitNow runs the transaction at once, so the fragment's binding exists when host returns.
    activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    return fragment
}

/**
 * Waits for the pager to make its first page of type [F].
 */
inline fun <reified F : Fragment> FragmentManager.waitForPage(): F {
    // The page may not be added yet, so this polls before filtering. If several pages match,
    // first() takes the first one the manager lists.
    waitUntil { fragments.any { it is F } }
    return fragments.filterIsInstance<F>().first()
}

/**
 * Zero until an adapter is set, so a wait can start before the list is wired.
 */
fun RecyclerView.count() = adapter?.itemCount ?: 0

/**
 * Waits for [count] rows, then for the first row's image.
 */
fun RecyclerView.waitForRows(count: Int) {
    // childCount is checked too, because the adapter can reach the count before layout attaches
    // any row. The next line reads child 0 and casts it to ImageView, so a row whose root is
    // another view fails.
    waitUntil { count() == count && childCount > 0 }
    waitUntil { (getChildAt(0) as ImageView).drawable != null }
}

/**
 * Taps the view and returns the intent of the activity it started (null when none).
 */
fun View.tapForIntent(): Intent? {
    performClick()
    // Idling runs the work posted by the click before the started activity is read.
    shadowOf(Looper.getMainLooper()).idle()
    // Robolectric removes the intent it returns, so a second tap reads only the activity that tap
    // started.
    return shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
}
