/*
 * Routes three screen callbacks by kindId. Id 0 loads contacts when permission is granted, and
 * otherwise shows a denial toast and calls finishAffinity. Id 1 passes a contact list to
 * updateContactList, and any other id forwards a Boolean to handlePermissionResult.
 */
package com.DravaVio.activity

import com.DravaVio.activity.AppResources
import com.DravaVio.extensions.showToastOnMain

internal class PermissionLambda(
    private val activity: SelectContactScreen,
    private val kindId: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kindId) {
        0 -> {
            if (p1 as Boolean) {
                activity.loadContacts()
                Unit
            } else {
                activity.showToastOnMain(
                    0,
                    activity.getString(AppResources.StringRes.str_permission_denied)
                )
                activity.finishAffinity()
                Unit
            }
        }
        1 -> activity.updateContactList(p1 as java.util.ArrayList<model.Contact>)
        else -> activity.handlePermissionResult(p1 as Boolean)
    }
}
