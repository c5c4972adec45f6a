/*
 * Android extension helpers for a dialer: cursor column readers, permission and default-dialer
 * role checks, call placement through a chosen phone account or SIM slot, call-state mapping,
 * contact photo and ringtone edits, blocked-number wrappers, and avatar and image loading. The
 * blocking and lookup wrappers call suspend functions inside runBlocking, so they hold the calling
 * thread until those finish. Toasts go through showToastOnMain, which posts to the main looper
 * when called from another thread, and then through showToastSafely, which skips finishing or
 * destroyed activities. The photo helpers only append ContentProviderOperations to a list the
 * caller owns, and nothing changes until the caller applies that batch.
 */
@file:JvmName("DialerUtilsKt")

package com.DravaVio.extensions

import android.app.Activity
import android.app.role.RoleManager
import android.content.ActivityNotFoundException
import android.content.ContentProviderOperation
import android.content.ContentValues
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.BlockedNumberContract.BlockedNumbers
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds
import android.provider.ContactsContract.CommonDataKinds.Organization
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import android.provider.ContactsContract.Data
import android.telecom.Call
import android.telecom.PhoneAccount
import android.telecom.PhoneAccountHandle
import android.telecom.TelecomManager
import android.telephony.PhoneNumberUtils
import android.text.format.DateFormat
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.database.Cursor
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.graphics.createBitmap
import androidx.core.graphics.scale
import androidx.core.net.toUri

import com.DravaVio.db.ContactDao
import com.DravaVio.db.Database
import com.DravaVio.db.PhoneDatabase
import com.DravaVio.helper.AppConstants
import com.DravaVio.helper.ContactLookupHelper
import com.DravaVio.helper.PreferenceConfig
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target.SIZE_ORIGINAL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import app.resources.DrawableRes
import app.resources.FontRes
import app.resources.LanguageResIds
import app.resources.StringRes
import model.Contact
import model.NameInfo
import model.PhoneNumber
import model.SimInfo
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.text.Collator
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.HashMap
import java.util.LinkedHashSet
import java.util.Locale
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Ref
import kotlin.math.abs

fun Context.getTelecomManager(): TelecomManager = getSystemService(Context.TELECOM_SERVICE) as TelecomManager

/**
 * getColumnIndexOrThrow throws IllegalArgumentException when the column is not in the projection,
 * so a misspelled name fails loudly instead of returning null; the index is looked up twice, once
 * for the null test and once for the read.
 */
fun Cursor.getStringOrNull(columnName: String): String? {
    return if (isNull(getColumnIndexOrThrow(columnName))) {
        null
    } else {
        getString(getColumnIndexOrThrow(columnName))
    }
}
/**
 * Unlike getStringOrNull, a SQL NULL becomes an empty string, so callers can chain string calls
 * without null checks.
 */
fun Cursor.getStringOrEmpty(columnName: String): String = getString(getColumnIndexOrThrow(columnName)) ?: ""

/**
 * FLAG_ACTIVITY_NEW_TASK lets this run from a non-activity context. If no installed app handles
 * the market scheme, a long toast is shown and no browser fallback is tried.
 */
fun Context.openProInMarket() {
    val uri = "market://details?id=com.DravaVio_Pro".toUri()
    val intent = Intent(Intent.ACTION_VIEW, uri).apply {
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    try {
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        showToastOnMain(Toast.LENGTH_LONG, getString(StringRes.str_unable_to_find_market_app))
    }
}

/**
 * These values act as sort ranks in groupContactsByTitle: first-name contacts sort before surname
 * contacts.
 */
private const val TYPE_FIRST_NAME = 1
private const val TYPE_SURNAME = 2

private val NameInfo.isNameAvailable: Boolean
    get() = displayName.isNotBlank()

/** Which name part the display name starts from. */
private val NameInfo.primarySearchField: Int
    get() = when {
        // First name is checked before surname, so a contact with both ranks as TYPE_FIRST_NAME; 0
        // means both parts are empty.
        firstName.isNotEmpty() -> TYPE_FIRST_NAME
        surname.isNotEmpty() -> TYPE_SURNAME
        else -> 0
    }

/**
 * Builds a sectioned list: contacts are grouped by the normalized key of their display name,
 * groups are ordered by a locale Collator, and each group is preceded by a header Contact. An
 * empty input is returned as the same instance, not a copy. For example, groups "A" with two
 * contacts and "B" with one produce five entries: header A, two contacts, header B, one contact.
 */
fun groupContactsByTitle(contacts: ArrayList<Contact>): ArrayList<Contact> {
    if (contacts.isEmpty()) return contacts

    // Contacts without a usable key are grouped under "Title"
    val grouped: Map<String, ArrayList<Contact>> = contacts
        .groupBy { normalizeGroupKey(it.nameInfo.displayName).ifEmpty { "Title" } }
        .mapValues { ArrayList(it.value) }

    val result = ArrayList<Contact>()
    val collator = Collator.getInstance(Locale.getDefault())

    // The Collator compares keys by the default locale's rules rather than raw character codes, so
    // the section order follows the user's language.
    for ((letter, group) in grouped.entries.sortedWith(compareBy(collator) { it.key })) {
        // Single-entry groups skip sorting. Otherwise the stable sortedWith puts contacts with a
        // blank display name first (rank 0), then first-name (1), surname (2) and the rest (3),
        // and keeps the input order within a rank.
        val sorted = if (group.size <= 1) group else {
            group.sortedWith(compareBy { contact ->
                if (!contact.nameInfo.isNameAvailable) 0 else when (contact.nameInfo.primarySearchField) {
                    TYPE_FIRST_NAME -> 1
                    TYPE_SURNAME -> 2
                    else -> 3
                }
            })
        }

        // The header is a Contact built from the group key and 0, with an empty number list, so
        // headers and contacts can share one list type.
        val header = Contact(
            NameInfo(letter, 0),
            ArrayList(),
        )
        result.add(header)
        result.addAll(sorted)
    }
    return result
}

/**
 * Permission ids are app-specific integers; AppConstants.getPermissionName maps each one to the
 * manifest permission string before the check.
 */
fun Context.hasPermission(permId: Int) = ContextCompat.checkSelfPermission(this, AppConstants.getPermissionName(permId)) == PackageManager.PERMISSION_GRANTED

/**
 * Follows Kotlin's all, so an empty array returns true.
 */
fun Context.hasAllPermissions(permIds: Array<Int>) = permIds.all {
    hasPermission(it)
}

/**
 * Input method and window calls are made on the main thread: this runs hideKeyboard directly there
 * and otherwise posts it to the main looper.
 */
fun Activity.hideKeyboardSafely() {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        hideKeyboard()
    } else {
        Handler(Looper.getMainLooper()).post {
            hideKeyboard()
        }
    }
}

fun Activity.hideKeyboard() {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // When nothing has focus, a new View is used so there is still an object to take a window
    // token from.
    val view = currentFocus ?: View(this)
    imm.hideSoftInputFromWindow(view.windowToken, 0)

    // SOFT_INPUT_STATE_ALWAYS_HIDDEN asks the system to keep the keyboard hidden whenever this
    // window gains focus again, not just once.
    window.setSoftInputMode(
        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
    )

    // Focus is cleared after hiding so the focused field does not keep its cursor active.
    currentFocus?.clearFocus()
}

fun Context.hasPhoneStatePermissions(): Boolean = hasAllPermissions(arrayOf(AppConstants.PERMISSION_CODE_READ_CALL, AppConstants.PERMISSION_CODE_WRITE_CALL))

/**
 * A null call or null details gives false through the safe calls and the "== true" comparison.
 */
fun hasConferenceProperty(call: Call?): Boolean {
    return call?.details?.hasProperty(Call.Details.PROPERTY_CONFERENCE) == true
}

fun Context.hasContactsPermissions(): Boolean = hasAllPermissions(arrayOf(AppConstants.PERMISSION_CODE_READ_CONTACTS, AppConstants.PERMISSION_CODE_WRITE_CONTACTS))

fun Activity.isDarkTheme(): Boolean {
    // uiMode packs several flags, so the night bits are masked out first; only UI_MODE_NIGHT_YES
    // counts as dark, and UNDEFINED counts as light.
    val currentNightMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
    return currentNightMode == Configuration.UI_MODE_NIGHT_YES
}

/**
 * Whether the call screening (caller ID) role is held. Before Android 10 this always returns true.
 */
fun isCallScreeningRoleHeld(context: Context): Boolean {
    // RoleManager exists only from Android 10. The role must be both available on the device and
    // held by this app.
    if (AppConstants.isAndroid10OrLater()) {
        val roleManager = context.getSystemService(RoleManager::class.java)!!
        if (!(roleManager.isRoleAvailable(RoleManager.ROLE_CALL_SCREENING) && roleManager.isRoleHeld(RoleManager.ROLE_CALL_SCREENING))) {
            return false
        }
    }
    return true
}

/**
 * From Android 10 the dialer role decides. Earlier versions compare TelecomManager's default
 * dialer package with this package.
 */
fun Context.isDefaultDialer(): Boolean {
    return if (AppConstants.isAndroid10OrLater()) {
        val roleManager: RoleManager = getSystemService(RoleManager::class.java)!!
        roleManager.isRoleAvailable(RoleManager.ROLE_DIALER) && roleManager.isRoleHeld(RoleManager.ROLE_DIALER)
    } else {
        getTelecomManager().defaultDialerPackage == packageName
    }
}

/**
 * Applies the same dialer test as isDefaultDialer and then also needs both contacts and both
 * phone-state permissions.
 */
fun Context.isAppReady(): Boolean {
    val isDialer = if (AppConstants.isAndroid10OrLater()) {
        val roleManager = getSystemService(RoleManager::class.java)!!
        roleManager.isRoleAvailable(RoleManager.ROLE_DIALER) && roleManager.isRoleHeld(RoleManager.ROLE_DIALER)
    } else {
        getTelecomManager().defaultDialerPackage == packageName
    }

    return isDialer && hasContactsPermissions() && hasPhoneStatePermissions()
}

/**
 * Only Wi-Fi, cellular and Ethernet transports count, and no internet validation is checked. With
 * no active network there are no capabilities, so the result is false.
 */
fun Context.isNetworkConnected(): Boolean {
    val connectivityManager = getSystemService(
        Context.CONNECTIVITY_SERVICE
    ) as ConnectivityManager

    val network = connectivityManager.activeNetwork
    val capabilities = connectivityManager
        .getNetworkCapabilities(network)

    return capabilities != null && (
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
}

/**
 * runBlocking holds the calling thread until finishCallReceiver returns its verdict for this
 * number against the given map.
 */
fun ContextWrapper.isNumberBlocked(number: String, blockedNumbers: HashMap<String, String>?): Boolean {
    return runBlocking {
        finishCallReceiver(blockedNumbers, this@isNumberBlocked, number)
    }
}

/**
 * Needs one of three actions, non-null data and "tel:" somewhere in the data string. ACTION_VIEW
 * with "tel:123" passes, while "sms:123" or an ACTION_SEND intent fails.
 */
fun isDialIntent(intent: Intent): Boolean {
    return ((intent.action == Intent.ACTION_CALL || intent.action == Intent.ACTION_DIAL || intent.action == Intent.ACTION_VIEW) && intent.data != null && intent.dataString?.contains("tel:") == true)
}

/**
 * Adds FLAG_ACTIVITY_NEW_TASK to the caller's own intent object before starting it. A missing
 * handler gives a short "app not found" toast; any other exception, such as a SecurityException,
 * gives the formatted error toast.
 */
fun Context.startActivitySafely(intent: Intent) {
    try {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        showToastFromResource(StringRes.str_app_not_found, Toast.LENGTH_SHORT)
    } catch (e: Exception) {
        showErrorToast(e)
    }
}

/**
 * Nothing happens, with no feedback, unless this app is the default dialer and an account handle
 * is given. The extras choose the phone account and ask TelecomManager.placeCall to start with
 * speakerphone off.
 */
fun Context.placeCallWithAccount(number: String, account: PhoneAccountHandle?) {
    if (getTelecomManager() != null && isDefaultDialer()) {
        if (account != null) {
            val uri = Uri.fromParts(PhoneAccount.SCHEME_TEL, number, null)
            val extras = Bundle().apply {
                putParcelable("android.telecom.extra.PHONE_ACCOUNT_HANDLE", account)
                putBoolean("android.telecom.extra.START_CALL_WITH_VIDEO_STATE", false)
                putBoolean("android.telecom.extra.START_CALL_WITH_SPEAKERPHONE", false)
            }
            getTelecomManager().placeCall(uri, extras)
        }
    }
}

/**
 * The smsto scheme opens a message composer addressed to the recipient; a missing handler is
 * handled by startActivitySafely.
 */
fun Context.sendSms(recipient: String) {
    Intent(Intent.ACTION_SENDTO).apply {
        data = Uri.fromParts("smsto", recipient, null)
        startActivitySafely(this)
    }
}

/**
 * A letter avatar is drawn at placeholderSize and used as the placeholder while Glide loads path.
 * The circular branch allows Glide's automatic disk cache. The other branch turns off disk caching
 * and animation and loads at the source's original size. Exceptions raised while building the
 * request are only printed.
 */
fun Context.loadContactImage(path: String, imageView: AppCompatImageView, placeholderName: String, placeholderSize: Int, isCircular: Boolean = true) {
    try {
        val placeholder = createLetterAvatar(this, placeholderSize, placeholderName)
        val placeholderDrawable = BitmapDrawable(resources, placeholder)

        val options = if (isCircular) {
            RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .placeholder(placeholderDrawable)
                .centerCrop()
        } else {
            RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(placeholderDrawable)
                .dontAnimate()
                .override(SIZE_ORIGINAL, SIZE_ORIGINAL)
                .centerCrop()
        }

        // The options are applied after the cross-fade and placeholder, so their settings take
        // effect, and centerCropTransform is applied last.
        Glide.with(this)
            .asDrawable()
            .load(path)
            .transition(DrawableTransitionOptions.withCrossFade())
            .placeholder(placeholderDrawable)
            .apply(options)
            .apply(RequestOptions.centerCropTransform())
            .into(imageView)

    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Tries each listed messenger package in order: getPackageInfo throws NameNotFoundException when a
 * package is absent, and the loop moves on. The first installed one triggers a view intent for the
 * web send link, and the method returns. If none is installed, a short toast is shown. The number
 * goes into the query unencoded, and the text parameter is an encoded empty string.
 */
fun Context.openWhatsAppChat(number: String) {
    val pm = packageManager
    val pkgNames = listOf("com.whatsapp", "com.whatsapp.w4b",)
    for (pkg in pkgNames) {
        try {
            pm.getPackageInfo(pkg, PackageManager.GET_ACTIVITIES)
            Intent(Intent.ACTION_VIEW).apply {
                data = "https://api.whatsapp.com/send?phone=$number&text=${Uri.encode("")}".toUri()
                startActivitySafely(this)
            }
            return
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
    }
    Toast.makeText(this, getString(StringRes.str_alert_whatsapp_installed), Toast.LENGTH_SHORT).show()
}

/**
 * Calls the callback once per row, with the cursor already on that row, and the use block closes
 * the cursor afterwards. A null cursor or zero rows means the callback never runs. Any exception,
 * including one thrown by the callback, is swallowed unless showErrors is set, in which case an
 * error toast appears.
 */
fun Context.queryCursor(
    uri: Uri,
    projection: Array<String>,
    selection: String? = null,
    selectionArgs: Array<String>? = null,
    showErrors: Boolean = false,
    callback: (cursor: Cursor) -> Unit
) {
    try {
        contentResolver.query(uri, projection, selection, selectionArgs, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                do {
                    callback(cursor)
                } while (cursor.moveToNext())
            }
        }
    } catch (e: Exception) {
        if (showErrors) {
            showErrorToast(e)
        }
    }
}

/**
 * Query with no selection and no sort order; errors stay silent because showErrors keeps its false
 * default.
 */
fun Context.queryCursorWithoutSelection(uri: Uri, projection: Array<String>, callback: (cursor: Cursor) -> Unit) {
    queryCursor(uri, projection, callback = callback)
}

/**
 * The original number is always stored. The E.164 column is filled only when the text is limited
 * to digits and dial symbols, after normalizeNumber strips separators: "+1 (555) 123" matches and
 * stores "+1555123", while a number containing letters skips that column. The result is true after
 * an insert without exceptions and false after an error toast; it is never null.
 */
fun Context.insertBlockedNumber(number: String): Boolean? {
    val contentValues = ContentValues().apply {
        put(BlockedNumbers.COLUMN_ORIGINAL_NUMBER, number)
        if (number.matches("^[0-9+\\-\\)\\( *#]+$".toRegex())) {
            put(BlockedNumbers.COLUMN_E164_NUMBER, PhoneNumberUtils.normalizeNumber(number))
        }
    }
    try {
        contentResolver.insert(BlockedNumbers.CONTENT_URI, contentValues)
    } catch (e: Exception) {
        showErrorToast(e)
        return false
    }
    return true
}

/**
 * Queries every photo data row of the raw contact in nameId and adds one delete per row, keyed by
 * _ID. The query runs now, but the deletes happen only when the caller applies the batch. With no
 * photo rows, nothing is added.
 */
internal fun Context.addDeletePhotoOperations(contact: Contact, operations: ArrayList<ContentProviderOperation>) {
    val uri: Uri = Data.CONTENT_URI
    val projection = arrayOf(Data._ID)
    val selection = "${ContactsContract.Data.RAW_CONTACT_ID} = ? AND ${Data.MIMETYPE} = ?"
    val selectionArgs = arrayOf(contact.nameId.toString(), ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE)

    val cursor = contentResolver.query(uri, projection, selection, selectionArgs, null)

    cursor?.use {
        if (it.moveToFirst()) {
            do {
                val photoId = it.getLong(it.getColumnIndexOrThrow(Data._ID))
                val deleteOperation = ContentProviderOperation.newDelete(Data.CONTENT_URI)
                    .withSelection("${Data._ID} = ?", arrayOf(photoId.toString()))
                operations.add(deleteOperation.build())
            } while (it.moveToNext())
        }
    }
}

/**
 * Returns without changes when there is no photo URI or when getPhotoBytes cannot produce bytes.
 * If the raw contact already has a photo row, that row is updated; otherwise a new photo row is
 * inserted. Only IOException is caught here.
 */
internal fun Context.addPhotoOperations(contact: Contact, operations: ArrayList<ContentProviderOperation>,) {
    if (contact.nameInfo.photoUri.isEmpty()) return
    try {
        val imageBytes = getPhotoBytes(this, contact.nameInfo.photoUri) ?: return
        // Set to true when at least one photo row exists for the raw contact; this chooses update
        // over insert.
        var query = false
        val cursor: Cursor? = contentResolver.query(
            /* uri = */ Data.CONTENT_URI,
            /* projection = */ arrayOf(Data._ID),
            /* selection = */ "${ContactsContract.Data.RAW_CONTACT_ID} = ?" + " AND " + "${Data.MIMETYPE} = ?",
            /* selectionArgs = */ arrayOf(
                contact.nameId.toString(),
                ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE
            ),
            /* sortOrder = */ null
        )
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                query = true
            }
        }
        if (query) {
            operations += ContentProviderOperation.newUpdate(Data.CONTENT_URI)
                .withSelection(
                    "${ContactsContract.Data.RAW_CONTACT_ID}=? AND ${ContactsContract.Data.MIMETYPE}=?",
                    arrayOf(
                        contact.nameId.toString(), ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE
                    )
                )
                .withValue(ContactsContract.CommonDataKinds.Photo.PHOTO, imageBytes).build()
        } else {
            // withValue changes the builder in place, so the apply block adds all three values
            // before build.
            operations += ContentProviderOperation.newInsert(Data.CONTENT_URI).apply {
                withValue(ContactsContract.Data.RAW_CONTACT_ID,contact.nameId)
                withValue(ContactsContract.Data.MIMETYPE,ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE)
                withValue(ContactsContract.CommonDataKinds.Photo.PHOTO,imageBytes)
            }.build()
        }
        cursor?.close()
    } catch (e: IOException) {
        e.printStackTrace()
    }
}

/**
 * Stores the chosen numbers' primary flags (the dial pad's "Always" choice) in the background.
 */
fun Activity.blockNumbersAsync(numberList: LinkedHashSet<PhoneNumber>) {
    // Runs on a new IO scope. The job is not returned, so callers cannot wait for it or cancel it.
    CoroutineScope(Dispatchers.IO).launch {
        defaultContactNumber(this@blockNumbersAsync, numberList)
    }
}

/**
 * A stored language always wins. Without one, the system language is used if the supported-codes
 * array lists it, and "en" otherwise. That choice is then saved, so later calls read it back. For
 * example, a system language of "fr" that is in the list saves "fr", and an unlisted code saves
 * "en". It also changes the JVM default locale. The caller must use the returned context, because
 * this context's configuration is left as it was.
 */
fun Context.applyAppLocale(): Context {
    val storedLang = getPreferenceConfig().appLanguage
    val supported = resources.getStringArray(LanguageResIds.language_codes).toList()
    val finalLang = storedLang ?: if (Locale.getDefault().language in supported) {
        Locale.getDefault().language
    } else {
        "en"
    }

    if (storedLang == null) {
        getPreferenceConfig().appLanguage = finalLang
    }

    val locale = Locale(finalLang)
    Locale.setDefault(locale)
    val config = Configuration().apply { setLocale(locale) }
    return this.createConfigurationContext(config)
}

/**
 * The error resource is used as a format string, and e.toString() fills its placeholder; the toast
 * uses the long duration.
 */
fun Context.showErrorToast(e: Exception) {
    showToastOnMain(Toast.LENGTH_LONG, String.format(getString(StringRes.error), e.toString()))
}

/**
 * More than one call-capable phone account counts as multi-SIM. Any exception, such as a missing
 * phone permission, gives false.
 */
fun Context.hasMultipleSIMCards(): Boolean {
    return try {
        val tm = getTelecomManager()
        tm.callCapablePhoneAccounts.size > 1
    } catch (e: Exception) {
        false
    }
}

/**
 * index is zero-based over accounts sorted by lowercase label, then id. Labels "SIM 2" and
 * "Carrier" put "Carrier" at index 0. An index out of range yields a null handle, so
 * placeCallWithAccount does nothing.
 */
fun Context.placeCallWithSlot(index: Int, number: String) {
    val sims = getSimAccounts().sortedWith(
        compareBy(
            { it.label.lowercase() },
            { it.id }
        )
    )
    val sim = sims.getOrNull(index)
    placeCallWithAccount(number, sim?.handle)
}

/**
 * Blocks the numbers; true when every one was blocked.
 */
fun Context.areNumbersBlocked(phoneNumbers: LinkedHashSet<PhoneNumber>): Boolean {
    // The ref starts true and is passed to areNumbersBlockedAsync. The value returned is the one
    // areNumbersBlockedAsync produces, and runBlocking holds the caller until it finishes.
    val result = Ref.BooleanRef().apply {
        this.element = true
    }
    return runBlocking(EmptyCoroutineContext) {
        areNumbersBlockedAsync(this@areNumbersBlocked, phoneNumbers, result)
    }
}

/**
 * slotIndex is one-based: slot 1 maps to list index 0, and slot 0 becomes -1, which getOrNull
 * turns into no call.
 */
fun Activity.placeCallBySlot(recipient: String, slotIndex: Int) {
    placeCallWithSlot(slotIndex - 1, recipient)
}

/**
 * The lookup runs on the IO dispatcher in its own scope, and the caller suspends until it
 * completes.
 */
suspend fun fetchContactInfo(context: Context, identifier: String): NameInfo? {
    return CoroutineScope(Dispatchers.IO).async {
        loadContactInfo(identifier, context)
    }.await()
}

/**
 * Shallow copy: the list is new, but its elements are the same objects.
 */
fun <T> Collection<T>.toArrayListCopy(): ArrayList<T> {
    return ArrayList(this)
}

/**
 * Toasts from finishing or destroyed activities are dropped; any other context always shows one.
 * This must run on the main thread, which showToastOnMain arranges.
 */
fun showToastSafely(context: Context, duration: Int, message: String) {
    if (context is Activity && (context.isFinishing || context.isDestroyed)) return
    Toast.makeText(context, message, duration).show()
}

fun Context.showToastFromResource(resId: Int, duration: Int) {
    val msg = getString(resId)
    showToastOnMain(duration, msg)
}

/**
 * seconds is widened by 1000L, so the millisecond product cannot overflow Int. The Calendar uses
 * the default time zone. In a UTC zone, 0 gives "01 Jan" and "12:00 AM"; the time is uppercased so
 * am or pm comes out as capitals.
 */
fun formatTimestamp(seconds: Int): Pair<String, String> {
    val calendar = Calendar.getInstance(Locale.ENGLISH).apply {
        timeInMillis = seconds * 1000L
    }
    val date = DateFormat.format("dd MMM", calendar).toString()
    val time = DateFormat.format("hh:mm a", calendar).toString().uppercase()
    return Pair(date, time)
}

/**
 * On the main thread the toast is shown at once; from any other thread it is posted to the main
 * looper. Exceptions are printed, not rethrown.
 */
fun Context.showToastOnMain(duration: Int, message: String) {
    try {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showToastSafely(this, duration, message)
        } else {
            Handler(Looper.getMainLooper()).post {
                showToastSafely(this, duration, message)
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Ids are one-based in the order Telecom returns the accounts. A "tel:" address is stripped and
 * URL-decoded, so "tel:%2B15551234" becomes "+15551234". Any exception, such as a missing phone
 * permission, ends the loop and returns the SIMs collected so far.
 */
fun Context.getSimAccounts(): ArrayList<SimInfo> {
    val simList = ArrayList<SimInfo>()
    try {
        val tm = getTelecomManager()
        tm.callCapablePhoneAccounts?.forEachIndexed { index, handle ->
            val account = getTelecomManager().getPhoneAccount(handle)
            val label = account.label.toString()

            var addr = account.address.toString()
            if (addr.startsWith("tel:") && addr.removePrefix("tel:").isNotEmpty()) {
                addr = Uri.decode(addr.removePrefix("tel:"))
            }

            val sim = SimInfo(
                id = index + 1,
                handle = account.accountHandle,
                label = label,
                phoneNumber = addr.removePrefix("tel:")
            )
            simList.add(sim)
        }

        if (simList.size > 1) {
            simList.sortBy { it.id }
        }
    } catch (_: Exception) {
    }
    return simList
}

/**
 * Unblocks the numbers; true when every one was unblocked.
 */
fun Context.checkNumbersUnblocked(phoneNumbers: LinkedHashSet<PhoneNumber>): Boolean {
    // Same pattern as areNumbersBlocked: the ref starts true, and the returned value comes from
    // checkUnblockedAsync under runBlocking.
    val result = Ref.BooleanRef().apply {
        element = true
    }
    return runBlocking(EmptyCoroutineContext) {
        checkUnblockedAsync(this@checkNumbersUnblocked, phoneNumbers, result)
    }
}

/**
 * Blocks the calling thread until loadBlockedNumbers returns the map.
 */
fun Context.getBlockedNumbersMap(): HashMap<String, String> {
    return runBlocking(EmptyCoroutineContext) {
        loadBlockedNumbers(this@getBlockedNumbersMap)
    }
}

/**
 * contactId is matched against RAW_CONTACT_ID. The first name or organization row of that raw
 * contact supplies the aggregate CONTACT_ID, and the ringtone is written on that Contacts row. A
 * null or empty URI, or no matching row, leaves the contact unchanged.
 */
fun Context.setCustomRingtone(ringtoneUri: String?, contactId: Long) {
    if (!ringtoneUri.isNullOrEmpty()) {
        val projection = arrayOf(
            ContactsContract.Data.MIMETYPE,
            ContactsContract.Data.CONTACT_ID,
            ContactsContract.Data.RAW_CONTACT_ID
        )

        val selection = "(${ContactsContract.Data.MIMETYPE} = ? OR ${ContactsContract.Data.MIMETYPE} = ?) AND ${ContactsContract.Data.RAW_CONTACT_ID} = ?"
        val selectionArgs = arrayOf(
            StructuredName.CONTENT_ITEM_TYPE,
            Organization.CONTENT_ITEM_TYPE,
            contactId.toString()
        )

        var myContactId = 0
        contentResolver.query(ContactsContract.Data.CONTENT_URI, projection, selection, selectionArgs, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    myContactId = cursor.getIntColumn(ContactsContract.Data.CONTACT_ID)
                }
            }

        if (myContactId != 0) {
            val lookupKeyUri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, myContactId.toString())
            val updateValues = ContentValues().apply {
                put(ContactsContract.Contacts.CUSTOM_RINGTONE, ringtoneUri)
            }
            contentResolver.update(lookupKeyUri, updateValues, null, null)
        }
    }
}

/**
 * Returns an empty map when isAppReady is false. loadContactNumbers fills the map on IO, and
 * exceptions are swallowed, so whatever was filled before a failure is still returned.
 */
internal suspend fun Context.getContactNumberMap(): HashMap<String, String> {
    val map = hashMapOf<String, String>()
    if (!isAppReady()) return map

    try {
        withContext(Dispatchers.IO) {
            loadContactNumbers(this@getContactNumberMap, map)
        }
    } catch (_: Exception) {
    }
    return map
}

/**
 * A conference is keyed by its creation time in milliseconds. Other calls are keyed by their
 * handle string, such as "tel:123", and a call without a handle gets "unknown".
 */
fun getCallIdentifier(call: Call): String {
    return if (hasConferenceProperty(call)) {
        call.details.creationTimeMillis.toString()
    } else {
        call.details.handle?.toString() ?: "unknown"
    }
}

/**
 * From Android 12 the state is read from Call.Details; earlier versions use Call.getState. A null
 * call counts as disconnected.
 */
fun getCallState(call: Call?): Int {
    if (call == null) {
        return Call.STATE_DISCONNECTED
    }
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        call.details.state
    } else {
        call.state
    }
}

/**
 * Shrinks the bitmap so neither side is over 500 px and keeps the aspect ratio: 1000x400 uses
 * scale min(0.5, 1.25) = 0.5 and gives 500x200. Smaller images are left as they are. The result is
 * JPEG at quality 90, or null when loading or encoding fails.
 */
fun getPhotoBytes(context: Context, photoUri: String): ByteArray? {
    return try {
        var bitmap = context.loadBitmapFromUri(photoUri) ?: return null
        val width = bitmap.width
        val height = bitmap.height

        val maxDim = 500
        if (width > maxDim || height > maxDim) {
            val scale = minOf(maxDim.toFloat() / width, maxDim.toFloat() / height)
            val newWidth = (width * scale).toInt()
            val newHeight = (height * scale).toInt()
            bitmap = bitmap.scale(newWidth, newHeight)
        }

        ByteArrayOutputStream().use { out ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
            out.toByteArray()
        }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

/**
 * Resolves the DAO from PhoneDatabase on each access, using the application context.
 */
internal val Context.callDao: ContactDao
    get() = PhoneDatabase.getDatabase(applicationContext)!!.getContactDao()

/**
 * Draws a size-by-size avatar. The background circle's colour is picked from the palette by
 * abs(name.hashCode()) modulo its size, so a given name always gets the same colour. Names that
 * are blank or look like numbers, and initials that are digits or '+', get the default contact
 * drawable instead of a letter.
 */
fun createLetterAvatar(context: Context, size: Int, name: String): Bitmap {
    val letter = if (name.trim().isEmpty() || looksLikeNumber(name)) null else initialSourceOf(name).trim()
        .takeIf { it.isNotEmpty() }?.uppercase(Locale.getDefault())?.first()?.let { char: Char ->
            char.takeIf {
                !char.isDigit() && char != '+'
            }
    }

    val bitmap = createBitmap(size, size, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    val layout = TextView(context)
    layout.layout(0, 0, size, size)

    val backgroundPaint = Paint().apply {
        color = AppConstants.getLetterBGColors()[abs(name.hashCode()) % AppConstants.getLetterBGColors().size].toInt()
        isAntiAlias = true
    }
    // The circle fills the whole square, with its centre and radius both at half the size.
    canvas.drawCircle(size / 2f, size / 2f, size / 2f, backgroundPaint)

    if (letter != null) {
        val textPaint = Paint().apply {
            color = Color.WHITE
            isAntiAlias = true
            textAlign = Paint.Align.CENTER
            textSize = size / 2f
            style = Paint.Style.FILL
            typeface = context.resources.getFont(FontRes.roboto_regular)
        }
        val xPos = canvas.width / 2f
        // This baseline centres the glyph vertically, because ascent is negative. For instance,
        // with size 100, ascent -40 and descent 10, y = 50 - (10 - 40) / 2 = 65.
        val yPos = (canvas.height / 2 - (textPaint.descent() + textPaint.ascent()) / 2f)
        canvas.drawText(letter.toString(), xPos, yPos, textPaint)
        layout.draw(canvas)
    } else {
        // The default drawable is stretched to the full square and drawn over the circle.
        context.getDrawable(DrawableRes.img_contact_default)?.let {
            it.setBounds(0, 0, size, size)
            it.draw(canvas)
        }
    }
    return bitmap
}

/**
 * Keys are the numbers with separators stripped, and values are display names. A number shared by
 * several contacts keeps the last contact's name. With isGrouping, keys go through
 * toComparableNumber, so callers must convert their lookup number the same way.
 */
suspend fun buildNumberLookup(context: Context, isGrouping: Boolean): HashMap<String, String> {
    val contacts = ContactLookupHelper(context).getAllContacts()
    val lookup = HashMap<String, String>()
    for (contact in contacts) {
        for (number in contact.phoneNumbers) {
            var cleanNumber = PhoneNumberUtils.stripSeparators(number.value)
            if (isGrouping) {
                cleanNumber = cleanNumber.toComparableNumber()
            }
            lookup[cleanNumber] = contact.nameInfo.displayName
        }
    }
    return lookup
}

/**
 * timestamp is epoch seconds read as a UTC date and compared with today. Values of 0 or less give
 * an empty string. The same day gives "today", the day before gives "yesterday", and anything else
 * is formatted as "d MMMM yyyy" with default-locale month names.
 */
internal fun Context.formatDateLabel(today: LocalDate, timestamp: Int): String {
    if (timestamp <= 0) return ""
    val local = LocalDateTime.ofEpochSecond(timestamp.toLong(), 0, ZoneOffset.UTC).toLocalDate()
    return when {
        today.isEqual(local) -> getString(StringRes.str_today)
        today.minusDays(1).isEqual(local) -> getString(StringRes.str_yesterday)
        else -> local.format(DateTimeFormatter.ofPattern("d MMMM yyyy"))
    }
}

/**
 * Throws IllegalArgumentException when the column is not in the cursor.
 */
fun Cursor.getIntColumn(columnName: String): Int {
    return getInt(getColumnIndexOrThrow(columnName))
}

/**
 * Resolves PhoneDatabase's getMessageDao on each access, using the application context.
 */
val Context.blockedDao: Database
    get() = PhoneDatabase.getDatabase(applicationContext)!!.getMessageDao()

/**
 * Codes: 0 ringing, 1 dialing or connecting, 2 active, 4 active conference, 3 holding, and 5 for
 * every other state, including disconnected.
 */
fun Call.getCallType(): Int {
    return when (getCallState(this)) {
        Call.STATE_RINGING -> 0
        Call.STATE_DIALING, Call.STATE_CONNECTING -> 1
        Call.STATE_ACTIVE -> {
            if (hasConferenceProperty(this)) {
                4
            } else {
                2
            }
        }
        Call.STATE_HOLDING -> 3
        else -> 5
    }
}

/**
 * The handle is URL-decoded before the prefix test, so "tel:%2B123" gives "+123". Non-tel handles
 * give null, and a NullPointerException is also reported as null.
 */
internal fun Call.getCallPhoneNumber(): String? {
    return try {
        val raw = Uri.decode(details?.handle?.toString())
        if (raw.startsWith("tel:")) raw.removePrefix("tel:") else null
    } catch (_: NullPointerException) {
        null
    }
}

/**
 * The "phone" extra is checked first. Otherwise the first item of a "data" list is used, if it is
 * ContentValues carrying Phone.NUMBER. An empty list or any other item type gives null.
 */
fun getPhoneNumberFromIntent(intent: Intent): String? {
    return when {
        intent.extras?.containsKey("phone") == true -> {
            intent.getStringExtra("phone")
        }
        intent.extras?.containsKey("data") == true -> {
            (intent.extras!!["data"] as? ArrayList<*>)?.firstOrNull().let {
                it as? ContentValues
            }?.takeIf {
                it.containsKey(CommonDataKinds.Phone.NUMBER)
            }?.getAsString(CommonDataKinds.Phone.NUMBER)
        }
        else -> null
    }
}

/**
 * TYPE_CUSTOM returns the given label unchanged. Known types map to localized strings, and any
 * unlisted type falls back to "other".
 */
fun Context.getPhoneTypeLabel(type: Int, label: String): String {
    return if (type == Phone.TYPE_CUSTOM) {
        label
    } else {
        getString(
            when (type) {
                Phone.TYPE_MAIN -> StringRes.str_main_number
                Phone.TYPE_HOME -> StringRes.str_home
                Phone.TYPE_MOBILE -> StringRes.str_mobile
                Phone.TYPE_WORK -> StringRes.str_work
                Phone.TYPE_FAX_WORK -> StringRes.str_work_fax
                Phone.TYPE_FAX_HOME -> StringRes.str_home_fax
                Phone.TYPE_PAGER -> StringRes.str_pager
                else -> StringRes.str_other
            }
        )
    }
}

/**
 * Returns null when the resolver cannot open the URI, when decoding fails, or on any exception.
 * ARGB_8888 is requested so the decoded bitmap has full colour and alpha.
 */
fun Context.loadBitmapFromUri(photoUri: String): Bitmap? {
    return try {
        val uri = photoUri.toUri()
        val stream: InputStream? = contentResolver.openInputStream(uri)
        stream?.use {
            val options = BitmapFactory.Options().apply {
                inPreferredConfig = Bitmap.Config.ARGB_8888
            }
            BitmapFactory.decodeStream(it, null, options)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

/**
 * Each call creates a new PreferenceConfig around this context.
 */
fun Context.getPreferenceConfig() = PreferenceConfig(this)
