/*
 * Holds the media kinds PicSelector can pick: images or videos.
 */
package com.lansadex.lib_base.utils

object PictureSelectorUtils {
    enum class SelectType { Image, Video }
}
