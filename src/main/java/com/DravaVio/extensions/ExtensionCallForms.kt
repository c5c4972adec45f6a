/*
 * Each function here is one expression that passes its arguments to another helper and returns
 * that helper's result. Arguments are passed on unchanged, with one exception:
 * normalizePhoneNumber first turns a null number into an empty string. The two properties rename
 * their getters with @JvmName so they do not clash with the plain functions of the same name in
 * this file. showNativeAd differs from the rest: it hands on to NativeAdsHelper.showNativeAd, and
 * its view defaults to null.
 */
package com.DravaVio.extensions

import android.app.Activity
import android.content.ContentProviderOperation
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.telecom.Call
import android.view.View
import model.Contact
import model.NameInfo
import com.DravaVio.db.ContactDao
import model.SimInfo

// The other call form of helpers in DialerUtilsKt.kt and ViewExtensionsKt.kt: plain calls of the
// receiver helpers, and receiver calls of the plain ones. Each only hands on to the helper itself.
// A file of its own, since each form has the same JVM signature as the helper it names.

fun show(view: View) = view.show()

fun hide(view: View) = view.hide()

fun setSafeClickListener(view: View, action: (View) -> Unit) = view.setSafeClickListener(action)

fun isDefaultDialer(context: Context): Boolean = context.isDefaultDialer()

val Context.isDefaultDialer: Boolean
    /**
     * Without the rename, this getter would compile to isDefaultDialer(Context). That is the same
     * JVM signature as the plain function just above, and the file would not compile.
     */
    @JvmName("isDefaultDialerProperty") get() = isDefaultDialer()

fun isDarkTheme(activity: Activity): Boolean = activity.isDarkTheme()

val Activity.isDarkTheme: Boolean
    /**
     * Renamed for the same reason: the default getter name would collide with
     * isDarkTheme(Activity) above.
     */
    @JvmName("isDarkThemeProperty") get() = isDarkTheme()

fun isAppReady(context: Context): Boolean = context.isAppReady()

fun applyAppLocale(context: Context): Context = context.applyAppLocale()

fun hasAllPermissions(context: Context, permIds: Array<Int>): Boolean = context.hasAllPermissions(permIds)

fun hasContactsPermissions(context: Context): Boolean = context.hasContactsPermissions()

fun hasPhoneStatePermissions(context: Context): Boolean = context.hasPhoneStatePermissions()

fun showToastFromResource(context: Context, resId: Int, duration: Int) = context.showToastFromResource(resId, duration)

fun showToastOnMain(context: Context, duration: Int, message: String) = context.showToastOnMain(duration, message)

fun showErrorToast(context: Context, e: Exception) = context.showErrorToast(e)

fun startActivitySafely(context: Context, intent: Intent) = context.startActivitySafely(intent)

fun placeCallWithSlot(context: Context, index: Int, number: String) = context.placeCallWithSlot(index, number)

fun placeCallBySlot(activity: Activity, recipient: String, slotIndex: Int) = activity.placeCallBySlot(recipient, slotIndex)

fun hideKeyboardSafely(activity: Activity) = activity.hideKeyboardSafely()

fun getSimAccounts(context: Context): ArrayList<SimInfo> = context.getSimAccounts()

fun getPhoneTypeLabel(context: Context, type: Int, label: String): String = context.getPhoneTypeLabel(type, label)

fun isNumberBlocked(context: ContextWrapper, number: String, blockedNumbers: HashMap<String, String>?): Boolean =
    context.isNumberBlocked(number, blockedNumbers)

fun addPhotoOperations(context: Context, contact: Contact, operations: ArrayList<ContentProviderOperation>) =
    context.addPhotoOperations(contact, operations)

fun addDeletePhotoOperations(context: Context, contact: Contact, operations: ArrayList<ContentProviderOperation>) =
    context.addDeletePhotoOperations(contact, operations)

fun setCustomRingtone(context: Context, ringtoneUri: String?, contactId: Long) = context.setCustomRingtone(ringtoneUri, contactId)

/**
 * The call passes this as an argument, so it resolves to the one-argument plain helper rather than
 * back to this receiver form, which takes no arguments; the receiver forms below resolve the same
 * way.
 */
fun Context.isCallScreeningRoleHeld(): Boolean = isCallScreeningRoleHeld(this)

fun Intent.isDialIntent(): Boolean = isDialIntent(this)

fun Intent.getPhoneNumberFromIntent(): String? = getPhoneNumberFromIntent(this)

fun Call.getCallIdentifier(): String = getCallIdentifier(this)

/**
 * The receiver is nullable, so a null Call is passed on as is, and the plain helper decides the
 * result.
 */
fun Call?.getCallState(): Int = getCallState(this)

fun Call?.hasConferenceProperty(): Boolean = hasConferenceProperty(this)

fun Int.formatTimestamp(): Pair<String, String> = formatTimestamp(this)

suspend fun Context.fetchContactInfo(identifier: String): NameInfo? = fetchContactInfo(this, identifier)

/**
 * A null number becomes "", so a caller holding no number gets "" back instead of a failure.
 */
fun normalizePhoneNumber(number: String?): String = number.orEmpty().normalizePhoneNumber()

fun normalizeNumber(number: String): String = number.normalizeNumber()

fun isValidPhoneNumber(number: String): Boolean = number.isValidPhoneNumber()

/**
 * Reads the callDao property, the same DAO that Context.getCallDao returns.
 */
fun getCallDao(context: Context): ContactDao = context.callDao

fun androidx.fragment.app.FragmentActivity.showNativeAd(
    bannerContainer: android.widget.RelativeLayout,
    shimmerViewContainer: com.facebook.shimmer.ShimmerFrameLayout,
    event: String,
    view: View? = null
) = NativeAdsHelper.showNativeAd(this, bannerContainer, shimmerViewContainer, event, view)
