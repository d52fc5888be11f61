/*
 * Loads a URL into an ImageView with Glide, bound to that view's lifecycle.
 */
package com.lansadex.lib_base.utils

import android.widget.ImageView
import com.bumptech.glide.Glide

object ImageLoadManager {

    fun loadForImageView(view: ImageView, url: String?) {
        Glide.with(view).load(url).into(view)
    }
}
