package com.lansadex.lib_base.utils

/**
 * Stand-in for the analytics counters: the real service is not part of this build, so each event
 * is only logged.
 */
object CountUmEventUtils {

    /**
     * Logged at debug level under LoggerUtils' tag.
     */
    fun countClick1() = LoggerUtils.d("event: click1")

    fun countCutTheSameClick() = LoggerUtils.d("event: cut_the_same_click")
}
