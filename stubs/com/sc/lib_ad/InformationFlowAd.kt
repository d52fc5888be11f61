/*
 * Stand-in for the ad SDK's feed ("information flow") ad. The real ad service is not part of this
 * build: loading only clears the container, so the ad slot stays empty, and nothing is held that
 * destroying would need to release.
 */
package com.sc.lib_ad

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner

fun loadInformationFlowAd(container: ViewGroup) {
    container.removeAllViews()
}

fun loadInformationFlowAd(host: LifecycleOwner, container: ViewGroup) {
    container.removeAllViews()
}

fun destroyInformationFlowAd() = Unit

fun destroyInformationFlowAd(host: LifecycleOwner) = Unit
