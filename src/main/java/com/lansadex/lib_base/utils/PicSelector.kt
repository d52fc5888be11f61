/*
 * Runs a one-shot pick through the system document picker, turns the returned Uris into readable
 * file paths and hands them to a listener. Build collects the options. build() registers a
 * launcher under a fresh key, launches ACTION_GET_CONTENT, and the launcher unregisters itself in
 * its own result callback. deliver() converts each Uri with toMediaFile, merges earlier selections
 * in multi mode, applies maxNum and minNum, and calls whichever listener is set.
 */
package com.lansadex.lib_base.utils

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.lansadex.lib_base.R
import java.io.File
import java.util.concurrent.atomic.AtomicInteger

/**
 * Picks images or videos through the system's document picker.
 */
object PicSelector {
    /**
     * Shared by every Build, so each registry key is distinct and overlapping picks do not replace
     * each other's callbacks.
     */
    private val requestCount = AtomicInteger()

    class Build(private val context: Context) {
        private var singleMode = false
        private var selectType = PictureSelectorUtils.SelectType.Image
        // There is no cap unless one is set; deliver trims the merged list with take(maxNum).
        private var maxNum = Int.MAX_VALUE
        private var minNum = 1
        private var selectedData: List<String> = emptyList()
        private var resultListener: ((MediaUtils.MediaFile) -> Unit)? = null
        private var resultsListener: ((List<MediaUtils.MediaFile>) -> Unit)? = null
        private var cancelListener: (() -> Unit)? = null

        fun isSingleMode(single: Boolean) = apply { singleMode = single }

        fun selectType(type: PictureSelectorUtils.SelectType) = apply { selectType = type }

        fun maxNum(num: Int) = apply { maxNum = num }

        fun minNum(num: Int) = apply { minNum = num }

        /**
         * Paths chosen before; in multi mode they fill the result after the new picks, up to
         * [maxNum].
         */
        fun setSelectedData(paths: MutableList<String>) = apply { selectedData = paths }

        /**
         * Gets the pick in single mode (or the first pick when no list listener is set).
         */
        fun setResultListener(l: (MediaUtils.MediaFile) -> Unit) = apply { resultListener = l }

        /**
         * Gets the picks in multi mode (or the single pick when no item listener is set).
         */
        fun setResultsListener(l: (List<MediaUtils.MediaFile>) -> Unit) = apply { resultsListener = l }

        fun setCancelListener(l: () -> Unit) = apply { cancelListener = l }

        fun build() {
            // Unwraps the context to its Activity. The cast needs a ComponentActivity for its
            // result registry.
            val activity = context.findActivity() as ComponentActivity
            val mime = if (selectType == PictureSelectorUtils.SelectType.Video) "video/*" else "image/*"
            // EXTRA_ALLOW_MULTIPLE lets the picker return several items; single mode asks for one.
            val intent = Intent(Intent.ACTION_GET_CONTENT)
                .setType(mime)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, !singleMode)
            // Declared before register so that the callback can unregister the very launcher it
            // belongs to.
            var launcher: ActivityResultLauncher<Intent>? = null
            launcher = activity.activityResultRegistry.register(
                "lib_base_pic_selector_${requestCount.incrementAndGet()}",
                ActivityResultContracts.StartActivityForResult()
            ) { result ->
                launcher?.unregister()
                val data = result.data
                val uris = mutableListOf<Uri>()
                if (result.resultCode == Activity.RESULT_OK && data != null) {
                    val clip = data.clipData
                    // Several picks arrive in ClipData and one pick in data.data. ClipData wins
                    // when both are present.
                    if (clip != null) for (i in 0 until clip.itemCount) uris.add(clip.getItemAt(i).uri)
                    else data.data?.let { uris.add(it) }
                }
                // A cancelled result, missing data or zero Uris all go to the cancel listener.
                if (uris.isEmpty()) cancelListener?.invoke() else deliver(activity, uris)
            }
            launcher.launch(intent)
        }

        private fun deliver(activity: Activity, uris: List<Uri>) {
            // Uris that cannot become a file are dropped. If none remain, the pick counts as
            // cancelled.
            val files = uris.mapNotNull { toMediaFile(activity, it) }.toMutableList()
            if (files.isEmpty()) {
                cancelListener?.invoke()
                return
            }
            if (singleMode) {
                // invoke returns Unit, so the list listener runs only when no item listener is
                // set.
                resultListener?.invoke(files[0]) ?: resultsListener?.invoke(files.subList(0, 1))
                return
            }
            // Earlier paths are appended only if the file still exists and was not picked again.
            // For example, with maxNum 3, two new picks and two earlier paths give four files, and
            // take keeps the two new ones and the first earlier one.
            selectedData.filter { p -> File(p).exists() && files.none { it.realPath == p } }
                .forEach { files.add(MediaUtils.MediaFile(it, Uri.fromFile(File(it)).toString())) }
            val picked = files.take(maxNum)
            // Too few files shows a toast and delivers nothing, without running the cancel
            // listener. For example, minNum 2 with one new pick and no earlier paths.
            if (picked.size < minNum) {
                Toast.makeText(
                    activity, activity.getString(R.string.lib_base_pick_min, minNum), Toast.LENGTH_SHORT
                ).show()
                return
            }
            resultsListener?.invoke(picked) ?: resultListener?.invoke(picked[0])
        }
    }

    /**
     * A file Uri is used as it is; a content Uri uses the media store's path when it is readable,
     * otherwise its content is copied into the cache.
     */
    private fun toMediaFile(context: Context, uri: Uri): MediaUtils.MediaFile? {
        // A file Uri already names a path, so nothing is queried or copied.
        if (uri.scheme == ContentResolver.SCHEME_FILE) {
            return uri.path?.let { MediaUtils.MediaFile(it, uri.toString()) }
        }
        val resolver = context.contentResolver
        @Suppress("DEPRECATION")
        val path = try {
            // Reads the DATA column. A failed query, a missing row or an unreadable path falls
            // through to the copy below.
            resolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use {
                if (it.moveToFirst()) it.getString(0) else null
            }
        } catch (e: Exception) {
            null
        }
        if (path != null && File(path).canRead()) return MediaUtils.MediaFile(path, uri.toString())
        return try {
            val dir = File(context.cacheDir, "lib_base_picked").apply { mkdirs() }
            // The name is the current millis plus the last path segment after its final '/', so
            // "primary:DCIM/a.jpg" gives "…_a.jpg". A null segment becomes "…_null".
            val out = File(dir, "${System.currentTimeMillis()}_${uri.lastPathSegment?.substringAfterLast('/')}")
            resolver.openInputStream(uri)!!.use { input -> out.outputStream().use { input.copyTo(it) } }
            MediaUtils.MediaFile(out.absolutePath, uri.toString())
        } catch (e: Exception) {
            LoggerUtils.e(e)
            null
        }
    }

    private fun Context.findActivity(): Activity {
        var c: Context = this
        // Peels off ContextWrapper layers until an Activity is reached.
        while (c !is Activity) c = (c as ContextWrapper).baseContext
        return c
    }
}
