/*
 * Checks the permission first. When it is missing, registers a one-off launcher on the activity's
 * result registry, then re-checks access or reads the result before running the granted block. On
 * Android R and later, MANAGE_EXTERNAL_STORAGE takes the settings path; every other case is mapped
 * by runtimePermission to a runtime request. Each launcher gets a key from a counter shared by all
 * builders and unregisters itself when its result arrives.
 */
package com.lansadex.lib_permission

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.RequiresApi
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import java.util.concurrent.atomic.AtomicInteger

/**
 * Runs the [onGranted] block once [permission] is held, asking for it first when it is not.
 * MANAGE_EXTERNAL_STORAGE is granted on its settings screen; other permissions through the
 * runtime request. A refusal runs nothing.
 */
class PermissionBuilder(private val permission: String) {
    /**
     * Optional. With none set, a missing permission is still requested but nothing runs
     * afterwards.
     */
    private var granted: (() -> Unit)? = null

    fun onGranted(block: () -> Unit): PermissionBuilder {
        granted = block
        return this
    }

    fun build(activity: FragmentActivity) {
        if (permission == Manifest.permission.MANAGE_EXTERNAL_STORAGE &&
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
        ) {
            if (hasAllFilesAccess()) {
                granted?.invoke()
                return
            }
            val intent = Intent(
                Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                Uri.parse("package:${activity.packageName}")
            )
            request(activity, ActivityResultContracts.StartActivityForResult(), intent) {
                // The settings screen's result code does not say whether access was switched on,
                // so access is checked again on return.
                if (hasAllFilesAccess()) granted?.invoke()
            }
            return
        }
        // Reached below Android R for MANAGE_EXTERNAL_STORAGE and on any release for every other
        // permission.
        val runtime = runtimePermission()
        if (ContextCompat.checkSelfPermission(activity, runtime) == PackageManager.PERMISSION_GRANTED) {
            granted?.invoke()
            return
        }
        request(activity, ActivityResultContracts.RequestPermission(), runtime) { ok ->
            if (ok) granted?.invoke()
        }
    }

    /**
     * Environment.isExternalStorageManager() for the primary external storage.
     */
    @Suppress("DEPRECATION")
    @RequiresApi(Build.VERSION_CODES.R)
    private fun hasAllFilesAccess() =
        Environment.isExternalStorageManager(Environment.getExternalStorageDirectory())

    /**
     * The permission asked at run time on this release: the storage permissions that stand for
     * MANAGE_EXTERNAL_STORAGE and READ_MEDIA_IMAGES before those exist.
     */
    private fun runtimePermission(): String = when {
        // Only hit below Android R, since R and later return earlier in build.
        permission == Manifest.permission.MANAGE_EXTERNAL_STORAGE ->
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        permission == Manifest.permission.READ_MEDIA_IMAGES &&
                Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ->
            Manifest.permission.READ_EXTERNAL_STORAGE
        else -> permission
    }

    private fun <I, O> request(
        activity: FragmentActivity, contract: ActivityResultContract<I, O>, input: I, callback: (O) -> Unit
    ) {
        // Declared first so the callback can unregister its own launcher, which frees the key once
        // it has been used.
        var launcher: ActivityResultLauncher<I>? = null
        launcher = activity.activityResultRegistry.register(
            "lib_permission_${requestCount.incrementAndGet()}", contract
        ) {
            launcher?.unregister()
            callback(it)
        }
        launcher.launch(input)
    }

    private companion object {
        val requestCount = AtomicInteger()
    }
}
