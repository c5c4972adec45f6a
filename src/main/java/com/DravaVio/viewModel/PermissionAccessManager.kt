package com.DravaVio.viewModel

import android.content.Context
import com.DravaVio.extensions.hasPermission
import com.DravaVio.helper.AppConstants

/**
 * Which lists the dial pad may show: recent numbers need READ_CALL_LOG, contacts READ_CONTACTS.
 */
object PermissionAccessManager {
    fun isRecentAccessGranted(context: Context): Boolean =
        context.hasPermission(AppConstants.PERMISSION_CODE_READ_CALL)

    fun isContactAccessGranted(context: Context): Boolean =
        context.hasPermission(AppConstants.PERMISSION_CODE_READ_CONTACTS)
}
