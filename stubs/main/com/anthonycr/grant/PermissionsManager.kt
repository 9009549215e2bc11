/*
 * Small replacement for com.anthonycr.grant (not served here), written from its callers: it reads the real
 * permission state and asks the system for what is missing.
 */
package com.anthonycr.grant

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

class PermissionsManager private constructor() {

    fun hasPermission(context: Context, permission: String) =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    /**
     * Calls onGranted() when every permission is held; otherwise asks the system for the missing ones
     * and reports the first of them as denied, since no answer is handed back here.
     */
    fun requestPermissionsIfNecessaryForResult(
        activity: Activity,
        permissions: Array<String>,
        action: PermissionsResultAction,
    ) {
        val missing = permissions.filterNot { hasPermission(activity, it) }
        if (missing.isEmpty()) {
            action.onGranted()
        } else {
            ActivityCompat.requestPermissions(activity, missing.toTypedArray(), REQUEST_CODE)
            action.onDenied(missing[0])
        }
    }

    companion object {
        private const val REQUEST_CODE = 42
        private val instance = PermissionsManager()

        @JvmStatic
        fun getInstance() = instance
    }
}

abstract class PermissionsResultAction {
    abstract fun onGranted()
    abstract fun onDenied(permission: String)
}
