package com.lansadex.lib_base.app

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.kongzue.dialogx.dialogs.WaitDialog
import com.lansadex.lib_base.utils.StatusBarUtils
import com.sc.lib_ad.destroyInformationFlowAd
import com.sc.lib_ad.loadInformationFlowAd

/**
 * [inflate] is usually `XBinding::inflate` (the `(inflater, parent, attachToParent)` form). Without
 * [vmClass], VM must be BaseViewModel. The model is scoped to this fragment.
 */
@Suppress("UNCHECKED_CAST")
abstract class BaseFragment<VM : BaseViewModel, VB : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB,
    private val vmClass: Class<VM> = BaseViewModel::class.java as Class<VM>
) : Fragment() {

    lateinit var binding: VB
        private set

    lateinit var model: VM
        private set

    abstract fun initView()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // ViewModelProvider(this) returns the same instance when the view is recreated, so the
        // model outlives each view.
        model = ViewModelProvider(this)[vmClass]
        // Observers end with the view. A recreated view gets the latest toast and loading values
        // again, because LiveData replays its current value to new observers.
        model.toastEvent.observe(viewLifecycleOwner) { showToast(it) }
        model.loadingEvent.observe(viewLifecycleOwner) { WaitDialog.show(requireActivity(), it) }
        // Runs last, so subclasses may use both binding and model here.
        initView()
    }

    /**
     * Lets the host draw under a transparent status bar and moves [view] below it.
     */
    fun setTopView(view: View) {
        transparentStatusBar(requireActivity().window)
        padTopView(view, StatusBarUtils.getStatusBarHeight(requireContext()))
    }

    /**
     * Replaces any top padding the root's layout set with the status-bar height.
     */
    fun setRootStatusBarPadding() {
        transparentStatusBar(requireActivity().window)
        binding.root.updatePadding(top = StatusBarUtils.getStatusBarHeight(requireContext()))
    }

    /**
     * Shows the feed ad in [container] on every resume of this fragment's view and releases it
     * with the view.
     */
    fun initInformationFlowAd(container: ViewGroup) {
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            // Call once per view, e.g. from initView, because each call adds another observer.
            override fun onResume(owner: LifecycleOwner) = loadInformationFlowAd(owner, container)
            override fun onDestroy(owner: LifecycleOwner) = destroyInformationFlowAd(owner)
        })
    }

    /**
     * May be called from any thread.
     */
    fun showToast(msg: String) {
        // A fragment without a host drops the message.
        val host = activity ?: return
        host.runOnUiThread { Toast.makeText(host, msg, Toast.LENGTH_SHORT).show() }
    }
}
