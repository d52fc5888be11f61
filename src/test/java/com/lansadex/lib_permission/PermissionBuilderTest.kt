/*
 * Checks that PermissionBuilder runs its onGranted block only once a permission is held, for two
 * kinds of permission. All-files access is read from the MANAGE_EXTERNAL_STORAGE app-op and
 * requested on a system settings screen, while READ_MEDIA_IMAGES goes through the runtime
 * permission request. In both tests a second builder, created after the permission is held, runs
 * its block during build.
 */
package com.lansadex.lib_permission

import android.Manifest
import android.app.Activity
import android.app.AppOpsManager
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PermissionBuilderTest {

    @Test
    fun allFilesAccessIsAskedOnItsSettingsScreenThenRunsTheBlock() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val appOps = shadowOf(activity.getSystemService(AppOpsManager::class.java))
        val uid = activity.applicationInfo.uid
        // MODE_ERRORED makes the app-op read as not held, so build opens the settings screen
        // instead of running the block.
        appOps.setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, uid, activity.packageName, AppOpsManager.MODE_ERRORED)
        var runs = 0
        PermissionBuilder(Manifest.permission.MANAGE_EXTERNAL_STORAGE).onGranted { runs++ }.build(activity)
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, request.intent.action)
        assertEquals(0, runs)

        appOps.setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, uid, activity.packageName, AppOpsManager.MODE_ALLOWED)
        // The block runs here although the result code is RESULT_CANCELED, because by then the
        // app-op reads MODE_ALLOWED.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null)
        assertEquals(1, runs)
        // Once held, the block runs at once.
        PermissionBuilder(Manifest.permission.MANAGE_EXTERNAL_STORAGE).onGranted { runs++ }.build(activity)
        assertEquals(2, runs)
    }

    @Test
    fun runtimePermissionRunsTheBlockOnlyWhenGranted() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var runs = 0
        PermissionBuilder(Manifest.permission.READ_MEDIA_IMAGES).onGranted { runs++ }.build(activity)
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(Manifest.permission.READ_MEDIA_IMAGES, asked.requestedPermissions[0])
        // -1 is PackageManager.PERMISSION_DENIED, so this answer leaves the block unrun.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(-1))
        assertEquals(0, runs)

        // The shadow application now reports READ_MEDIA_IMAGES as granted, which the next builder
        // sees when it checks.
        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        PermissionBuilder(Manifest.permission.READ_MEDIA_IMAGES).onGranted { runs++ }.build(activity)
        assertEquals(1, runs)
    }
}
