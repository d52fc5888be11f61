package com.lansadex.module_kaman.ui.edit

import android.content.ContentResolver
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.matting.MattingService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The edit screen's state, shared with its pages: the picked image, its cut-out and the filter.
 */
class ImageEditModel : ViewModel() {

    var uri: Uri? = null
        private set

    private val _kouTuByteArray = MutableStateFlow<ByteArray?>(null)

    /** PNG bytes of the cut-out of [uri]; null when there is none. */
    val kouTuByteArray: StateFlow<ByteArray?> = _kouTuByteArray

    private val _filterIndex = MutableStateFlow(-1)

    /** Index into GpuFilterUtils' filters; -1 means no filter. */
    val filterIndex: StateFlow<Int> = _filterIndex

    /**
     * A new image starts without cut-out and without filter, as it is shown.
     */
    fun updateUri(uri: Uri) {
        // A new image starts without cut-out and without filter, so a cut-out of the previous
        // image is never shown over the new one.
        this.uri = uri
        _kouTuByteArray.value = null
        _filterIndex.value = -1
    }

    fun updateFilter(index: Int) {
        _filterIndex.value = index
    }

    /**
     * Asks the matting service for the cut-out of [uri].
     */
    fun kouTu(resolver: ContentResolver) {
        // Nothing is launched while no image has been picked.
        val uri = uri ?: return
        viewModelScope.launch(Dispatchers.IO) {
            // Any failure, a missing stream included, becomes null, the same state as no cut-out.
            _kouTuByteArray.value = runCatching {
                resolver.openInputStream(uri)!!.use { MattingService.cutOut(it) }
            }.getOrNull()
        }
    }
}
