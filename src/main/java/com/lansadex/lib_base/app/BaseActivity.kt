package com.lansadex.lib_base.app

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.kongzue.dialogx.dialogs.TipDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import com.lansadex.lib_base.R
import com.lansadex.lib_base.utils.MediaUtils
import com.lansadex.lib_base.utils.StatusBarUtils
import com.sc.lib_ad.destroyInformationFlowAd
import com.sc.lib_ad.loadInformationFlowAd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * [inflate] is usually `XBinding::inflate`. Without [vmClass], VM must be BaseViewModel.
 */
@Suppress("UNCHECKED_CAST")
abstract class BaseActivity<VM : BaseViewModel, VB : ViewBinding>(
    private val inflate: (LayoutInflater) -> VB,
    private val vmClass: Class<VM> = BaseViewModel::class.java as Class<VM>
) : AppCompatActivity() {

    /**
     * Set only in onCreate; reading it earlier throws.
     */
    lateinit var binding: VB
        private set

    lateinit var model: VM
        private set

    abstract fun initView()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflate(layoutInflater)
        setContentView(binding.root)
        // Keyed by class under this activity, so the same model survives a configuration change.
        model = ViewModelProvider(this)[vmClass]
        // Observed before initView, so toasts and loading asked for there are shown.
        model.toastEvent.observe(this) { showToast(it) }
        model.loadingEvent.observe(this) { showLoading(it) }
        initView()
    }

    /**
     * Lets the window draw under a transparent status bar and moves [view] (a title bar) below it.
     */
    fun setTopView(view: View) {
        // The bar and the padding go together; drawing under the bar without the padding would put
        // the title beneath it.
        transparentStatusBar(window)
        padTopView(view, StatusBarUtils.getStatusBarHeight(this))
    }

    /**
     * [state] styles the system bars of this window.
     */
    fun changeBarState(state: (Window) -> Unit) = state(window)

    /**
     * Lets the content draw under the status bar, keeping its colour, and pads the root below it.
     */
    fun setRootBarPadding() {
        // Unlike setRootStatusBarPadding, the bar keeps its colour and icon style.
        drawUnderStatusBar(window)
        binding.root.updatePadding(top = StatusBarUtils.getStatusBarHeight(this))
    }

    fun setRootStatusBarPadding() {
        transparentStatusBar(window)
        binding.root.updatePadding(top = StatusBarUtils.getStatusBarHeight(this))
    }

    /**
     * Back presses run [onBack] instead of closing the screen; a non-empty [tip] is shown first.
     */
    fun replaceBackPressCallback(tip: String, onBack: () -> Unit) {
        // Tied to this activity's lifecycle, so it is removed on destroy. Added last, it runs
        // before earlier callbacks, and the screen closes only if onBack closes it.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (tip.isNotEmpty()) showToast(tip)
                onBack()
            }
        })
    }

    /**
     * Shows the feed ad in [container] on every resume and releases it when the screen is
     * destroyed.
     */
    fun initInformationFlowAd(container: ViewGroup) {
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            // Loads again on every resume, not only the first.
            override fun onResume(owner: LifecycleOwner) = loadInformationFlowAd(owner, container)
            override fun onDestroy(owner: LifecycleOwner) = destroyInformationFlowAd(owner)
        })
    }

    /**
     * The block runs on the IO dispatcher and is cancelled with the activity's lifecycle.
     */
    fun launchIO(block: suspend CoroutineScope.() -> Unit): Job =
        lifecycleScope.launch(Dispatchers.IO, block = block)

    /**
     * Saves [bitmap] to the gallery, showing the loading state and then its outcome.
     */
    fun saveBitmap(context: Context, bitmap: Bitmap) {
        showLoading()
        // The result may arrive on any thread; showSuccess and showError switch to the UI thread.
        MediaUtils.saveBitmap(context, bitmap) { success, _ ->
            if (success) showSuccess(getString(R.string.lib_base_save_success))
            else showError(getString(R.string.lib_base_save_failed))
        }
    }

    /**
     * Saves this bitmap to the gallery in the background, as [saveBitmap] does.
     */
    fun Bitmap.saveCopy() {
        // saveBitmap runs here off the main thread; its showLoading posts to the UI thread, so
        // that works.
        launchIO { saveBitmap(this@BaseActivity, this@saveCopy) }
    }

    // The messages below may be sent from any thread.

    fun showToast(msg: String) = runOnUiThread {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    fun showLoading(msg: String = getString(R.string.lib_base_loading)) = runOnUiThread {
        WaitDialog.show(this, msg)
    }

    fun stopLoading() = runOnUiThread { WaitDialog.dismiss(this) }

    fun showSuccess(msg: String) = runOnUiThread {
        TipDialog.show(this, msg, WaitDialog.TYPE.SUCCESS)
    }

    fun showError(msg: String) = runOnUiThread {
        TipDialog.show(this, msg, WaitDialog.TYPE.ERROR)
    }
}

/**
 * The layout extends under the status bar, which keeps its present colour.
 */
@Suppress("DEPRECATION")
internal fun drawUnderStatusBar(window: Window) {
    val decor = window.decorView
    // ORs into the present flags, so earlier system-UI settings are kept.
    decor.systemUiVisibility = decor.systemUiVisibility or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
}

/**
 * The layout extends under a transparent status bar with dark icons.
 */
internal fun transparentStatusBar(window: Window) {
    drawUnderStatusBar(window)
    window.statusBarColor = Color.TRANSPARENT
    // A light status-bar appearance gives dark icons over the layout that shows through the
    // transparent bar.
    WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = true
}

/**
 * Pads [view] by [top]; a fixed height grows by the same amount so its content keeps its room.
 */
internal fun padTopView(view: View, top: Int) {
    val params = view.layoutParams
    // Only a fixed height grows; MATCH_PARENT (-1) and WRAP_CONTENT (-2) adapt on their own. For
    // example, a 144 px bar under a 72 px status bar becomes 216 px, with 72 px more top padding.
    if (params != null && params.height > 0) {
        params.height += top
        view.layoutParams = params
    }
    // Added to the existing padding, so calling this twice pads twice.
    view.updatePadding(top = view.paddingTop + top)
}
