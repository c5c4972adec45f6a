/*
 * Base activity for screens that need the app to be the default dialer and to hold contacts and
 * call-log permissions. Each start checks the dialer role first and the permissions second, and
 * reports the first gap through one of the abstract hooks that subclasses implement. Permission
 * requests use three request codes: 100 and 101 keep a caller's callback in a field until
 * onRequestPermissionsResult passes the result back, and 102 comes from the permission dialog and
 * ends in onPermissionsGranted or onPermissionsDenied. The dialer request comes back through an
 * activity-result launcher, which shows the default-dialer dialog again while the role is still
 * missing.
 */
package com.DravaVio.activity

import android.app.role.RoleManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.telecom.TelecomManager
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import app.dialog.PermissionDialog
import app.resources.StringRes
import com.DravaVio.extensions.applyAppLocale
import com.DravaVio.extensions.hasAllPermissions
import com.DravaVio.extensions.hasContactsPermissions
import com.DravaVio.extensions.hasPhoneStatePermissions
import com.DravaVio.extensions.isDefaultDialer
import com.DravaVio.extensions.showErrorToast
import com.DravaVio.extensions.showToastFromResource
import com.DravaVio.helper.AppConstants

abstract class BaseScreen : AppCompatActivity() {

    companion object {
        const val defaultFlag = 0

        // Asked for together by the permission dialog under request code 102 (as in
        // BaseScreenFunction): read and write access to contacts and to the call log.
        val REQUIRED_PERMISSIONS = arrayOf(
            "android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS",
            "android.permission.READ_CALL_LOG", "android.permission.WRITE_CALL_LOG"
        )
        /**
         * Both branches launch through the screen's launcher, so its result callback checks the
         * role again. On Android 10 and later nothing is launched when the role is unavailable or
         * already held.
         */
        fun requestDefaultDialer(screen: BaseScreen) {
            if (AppConstants.isAndroid10OrLater()) {

                val roleManager = screen.getSystemService(RoleManager::class.java)!!

                if (roleManager.isRoleAvailable(RoleManager.ROLE_DIALER) &&
                    !roleManager.isRoleHeld(RoleManager.ROLE_DIALER)
                ) {
                    val el = roleManager.createRequestRoleIntent(RoleManager.ROLE_DIALER)
                    screen.setDefaultActionForResult.launch(el)
                }

            } else {

                val intent: Intent  = Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER)
                    .putExtra(
                        TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME,
                        screen.packageName
                    )
                // Only the pre-Android-10 branch catches launch errors: a missing handler activity
                // shows the not-found toast, and any other exception goes to showErrorToast.
                try {
                    screen.setDefaultActionForResult.launch(intent)
                } catch (e: ActivityNotFoundException) {
                    showToastFromResource(screen, StringRes.str_app_not_found, 0)
                } catch (e: Exception) {
                    showErrorToast(screen, e)
                }
            }
        }
    }

    /**
     * Holds the callback from requestPermissions until the result for code 100 arrives;
     * actionOnPermission does the same for code 101.
     */
    private var callBackAction: ((Boolean) -> Unit)? = null
    private var actionOnPermission: ((Boolean) -> Unit)? = null


    /**
     * Both dialogs share this field, so the isShowing check in each builder stops a second dialog
     * from opening over a visible one.
     */
    private var permissionRequestDialog: PermissionDialog? = null
    /**
     * Set to true when a request under 101 or 102 goes out, and set back to false only when a
     * result for 101 arrives.
     */
    private var isAskPermissions: Boolean = false


    // Register for a new result
    private val setDefaultActionForResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->

        if (isDefaultDialer(this)) return@registerForActivityResult
        else showSetDefaultDialog(this)

    }


    // Wraps the base context with the app's locale.
    final override fun attachBaseContext(newBase: Context) {
        // The method is final, so every subclass gets its resources through the app's locale.
        val lang = applyAppLocale(newBase)
        super.attachBaseContext(lang)
    }


    /**
     * The old callback is cleared first, so an earlier request's callback cannot fire on this
     * result. When every permission is already held, the callback runs at once with true and no
     * system request is made.
     */
    fun requestPermissions(permissionList: Array<Int>, callBack: (Boolean) -> Unit) {
        callBackAction = null
        if (hasAllPermissions(this, permissionList)) {
            // Already have permissions
            callBack(true)
        } else {
            // Save callback and request
            callBackAction = callBack
            val names =
                permissionList.map { AppConstants.getPermissionName(it) }.toTypedArray()
            ActivityCompat.requestPermissions(
                this,
                names,
                100
            )
        }
    }

    /**
     * Works like requestPermissions under code 101, but the result handler reads only the first
     * grant.
     */
    fun requestPermissionsThenRun(permissionList: Array<Int>, callBack: (Boolean) -> Unit) {
        actionOnPermission = null
        if (hasAllPermissions(this, permissionList)) {
            // Already have permissions
            callBack(true)
        } else {
            isAskPermissions = true
            // Save callback and request
            actionOnPermission = callBack
            val names =
                permissionList.map { AppConstants.getPermissionName(it) }.toTypedArray()
            ActivityCompat.requestPermissions(
                this,
                names,
                101
            )
        }
    }

    /**
     * The positive button asks for the dialer role again and the negative button calls
     * onDefaultDialerMissing.
     */
    fun showSetDefaultDialog(screen: BaseScreen) {
        // Check if already exists
        if (permissionRequestDialog?.isShowing == true) {
            return
        }

        permissionRequestDialog = PermissionDialog(
            activity = screen,
            posCallback = { requestDefaultDialer(this) },
            nagCallback = { onDefaultDialerMissing() },
            titleText = screen.getString(StringRes.str_title_permission_required),
            messageText = screen.getString(StringRes.str_app_details),
            positiveButtonText = screen.getString(StringRes.str_set_as_default),
            negativeButtonText = screen.getString(StringRes.str_cancel),
            tag = "Default"
        )
    }

    /**
     * The positive button requests REQUIRED_PERMISSIONS under code 102 and the negative button
     * calls onPermissionsMissing.
     */
    fun showPermissionDialog(screen: BaseScreen) {

        if (permissionRequestDialog?.isShowing == true) {
            return
        }

        permissionRequestDialog = PermissionDialog(
            activity = screen,
            posCallback = {
                isAskPermissions = true
                ActivityCompat.requestPermissions(
                    this,
                    REQUIRED_PERMISSIONS,
                    102
                )
            },
            nagCallback = { onPermissionsMissing() },
            titleText = screen.getString(StringRes.str_title_permission_required),
            messageText = screen.getString(StringRes.permission_desc),
            positiveButtonText = screen.getString(StringRes.str_grant),
            negativeButtonText = screen.getString(StringRes.str_cancel),
            tag = "CallCont"
        )
    }

    final override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Each code matches one request path, so a result only reaches the callback or hook that
        // its request set up.
        when (requestCode) {
            // An empty grant array, as when a request is interrupted, counts as denied. For
            // example, [GRANTED, DENIED] also gives false.
            100 -> {
                // Setup Contacts + Phone state Permissions Request Result
                val allGranted = grantResults.isNotEmpty() &&
                        grantResults.all { it == PackageManager.PERMISSION_GRANTED }
                callBackAction?.invoke(allGranted)
            }

            101 -> {
                // Other Permissions Request Result
                isAskPermissions = false
                // Only the first entry decides the result, so [GRANTED, DENIED] gives true.
                val granted = grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
                actionOnPermission?.invoke(granted)
            }

            102 -> {
                // handle the new permission result
                if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                    // all permissions granted
                    onPermissionsGranted()
                } else {
                    // The user sees the alert toast before the subclass's onPermissionsDenied
                    // runs.
                    Toast.makeText(
                        this,
                        getString(StringRes.str_permission_alert),
                        Toast.LENGTH_SHORT
                    ).show()
                    onPermissionsDenied()
                }
            }

        }
    }

    /**
     * The dialer check comes first, so while the app is not the default dialer
     * onPermissionsMissing is never reached on that start. The method is final, so subclasses
     * cannot change this order.
     */
    final override fun onStart() {
        super.onStart()
        if (!isDefaultDialer(this)) {
            onDefaultDialerMissing()
            return
        }
        if (!hasContactsPermissions(this) || !hasPhoneStatePermissions(this)) {
            onPermissionsMissing()
            return
        }
    }

    /**
     * Opens this app's page in the system settings, where refused permissions can be granted
     * (BaseScreenFunction modes 1 and 3).
     */
    fun openAppSettings() {
        startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null))
        )
    }

    /**
     * Called from onStart, from the negative dialog buttons and from the result for code 102;
     * these may run on every start, so implementations should handle repeated calls.
     */
    abstract fun onPermissionsMissing()
    abstract fun onDefaultDialerMissing()
    abstract fun onPermissionsGranted()
    abstract fun onPermissionsDenied()

}
