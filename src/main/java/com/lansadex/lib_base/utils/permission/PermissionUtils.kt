/*
 * Asks for all-files storage access through PermissionBuilder and, once it is held, runs both
 * callbacks in order. A refusal runs neither, and below Android R the builder asks for
 * WRITE_EXTERNAL_STORAGE instead.
 */
package com.lansadex.lib_base.utils.permission

import android.Manifest
import androidx.fragment.app.FragmentActivity
import com.lansadex.lib_permission.PermissionBuilder

object PermissionUtils {

    /**
     * Runs [doOnResult] and then [dealOnHasStoragePermission] once storage permission is held.
     */
    fun doOnHasStoragePermission(
        activity: FragmentActivity,
        doOnResult: (() -> Unit)? = null,
        dealOnHasStoragePermission: (() -> Unit)? = null
    ) {
        PermissionBuilder(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
            .onGranted {
                doOnResult?.invoke()
                dealOnHasStoragePermission?.invoke()
            }
            .build(activity)
    }
}
