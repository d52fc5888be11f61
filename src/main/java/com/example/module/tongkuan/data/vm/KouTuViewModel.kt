package com.example.module.tongkuan.data.vm

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.lansadex.lib_base.app.BaseActivity
import com.lansadex.lib_base.app.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Cuts out the photos of a template whose material asks for it. */
class KouTuViewModel : BaseViewModel() {
    /**
     * Hands [callback] the cut-out of each photo, in the same order; a photo that can't be cut out
     * stays as it was. Ends the activity's loading state first.
     */
    fun kouTu(activity: FragmentActivity, uris: List<String>, callback: (List<String>) -> Unit) {
        // Tied to the activity's lifecycle: once it is destroyed, the work is cancelled and
        // callback never runs.
        activity.lifecycleScope.launch {
            val result = withContext(Dispatchers.IO) { uris.map { TemplateEditModel.cutout(it) ?: it } }
            (activity as? BaseActivity<*, *>)?.stopLoading()
            // Back on the main thread here, so callback may touch views.
            callback(result)
        }
    }
}
