/*
 * Loads the image as a bitmap inside activity.launchIO, then either shows the failure message or
 * hands the bitmap to the activity's saveBitmap.
 */
package com.lansadex.module_meme_avatar.ui

import com.bumptech.glide.Glide
import com.lansadex.module_meme_avatar.R

/**
 * Saves the image at [url] to the gallery (Pictures) and says how it went.
 */
internal class MemeAndAvatarInfoDownloadAction(
    private val activity: MemeAndAvatarInfoActivity,
    private val url: String?
) : () -> Unit {
    override fun invoke() {
        activity.launchIO {
            val bitmap = try {
                // submit().get() blocks until the load finishes, and any exception it throws
                // becomes null here.
                Glide.with(activity).asBitmap().load(url).submit().get()
            } catch (e: Exception) {
                null
            }
            if (bitmap == null) {
                activity.showError(activity.getString(R.string.meme_download_failed))
            } else {
                activity.saveBitmap(activity, bitmap)
            }
        }
    }
}
