/*
 * Exposes toast and loading messages as read-only LiveData that only the model itself can emit.
 */
package com.lansadex.lib_base.app

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The toast and loading messages are events that BaseActivity and BaseFragment observe and show.
 */
open class BaseViewModel : ViewModel() {

    private val _toastEvent = MutableLiveData<String>()
    val toastEvent: LiveData<String> get() = _toastEvent

    private val _loadingEvent = MutableLiveData<String>()
    val loadingEvent: LiveData<String> get() = _loadingEvent

    fun showToast(msg: String) = _toastEvent.emit(msg)

    fun showLoading(msg: String) = _loadingEvent.emit(msg)

    private fun MutableLiveData<String>.emit(msg: String) {
        // A main-thread call sets the value at once. Other threads post it, and several posts made
        // before the main thread runs deliver only the last.
        if (Looper.myLooper() == Looper.getMainLooper()) value = msg else postValue(msg)
    }
}
