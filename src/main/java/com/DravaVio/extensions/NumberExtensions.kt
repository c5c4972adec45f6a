package com.DravaVio.extensions

import android.content.Context
import android.graphics.drawable.Drawable
import android.provider.CallLog
import android.telephony.PhoneNumberUtils
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import app.resources.ColorRes
import app.resources.DrawableRes
import java.text.Normalizer

// Number and name helpers the screens import from this package.

/**
 * The number as the app stores and compares it: separators dropped, keypad letters turned into
 * digits, a leading '+' kept (PhoneNumberUtils.normalizeNumber).
 */
fun String.normalizePhoneNumber(): String = PhoneNumberUtils.normalizeNumber(this)

fun String.normalizeNumber(): String = normalizePhoneNumber()

/** Key of a number in the blocked-number and contact-number maps. */
fun String.getNumberKey(): String = normalizePhoneNumber()

fun String.normalizeNumberKey(): String = normalizePhoneNumber()

fun String.toComparableNumber(): String = normalizePhoneNumber()

fun String.getDigitsOnly(): String = filter { it.isDigit() }

/** True when nothing dialable is left after normalizing. */
fun String.isBlankNumber(): Boolean = normalizePhoneNumber().isEmpty()

/**
 * True when the stored value can be dialled as written (only the characters a number has, the
 * pattern insertBlockedNumber uses, so "*123#" stays as typed); otherwise callers use normalizedNumber.
 */
fun String.isValidPhoneNumber(): Boolean = looksLikeNumber(this)

fun String.isValidNumber(): Boolean = isValidPhoneNumber()

fun String.isPhoneNumber(): Boolean = isValidPhoneNumber()

/** The text with accents stripped ("É" -> "E"). */
fun String.normalizeString(): String =
    Normalizer.normalize(this, Normalizer.Form.NFD).replace("\\p{Mn}+".toRegex(), "")

/** The lower-case, accent-free form of a name that the dial-pad filter matches against. */
fun String.toFilterString(): String = normalizeString().lowercase()

/**
 * The section a name is listed under: its first letter upper-cased, "#" for a digit or '+', "&" for
 * any other sign, "" for a blank name (callers then use "Title").
 */
fun String.sortKey(): String {
    val first = trim().normalizeString().firstOrNull() ?: return ""
    return when {
        first.isLetter() -> first.uppercaseChar().toString()
        first.isDigit() || first == '+' -> "#"
        else -> "&"
    }
}

fun String.sortKeyOf(): String = sortKey()

/** The fast scroller's bubble text for a row: its section. */
fun String.formatPhoneNumberForDisplay(): String = sortKey()

fun normalizeGroupKey(name: String): String = name.sortKey()

/** A name made only of the characters a phone number has. */
fun looksLikeNumber(name: String): Boolean = name.matches("^[0-9+\\-\\)\\( *#]+$".toRegex())

/** The text whose first character is drawn as a contact's letter. */
fun initialSourceOf(name: String): String = name.normalizeString()

/** Colours the first case-insensitive occurrence of textToHighlight in text. */
fun highlightMatch(color: Int, text: String, textToHighlight: String): CharSequence =
    highlightAt(color, text, text.indexOf(textToHighlight, ignoreCase = true), textToHighlight.length)

/** Colours the letters of text whose keypad digits spell textToHighlight (a dial-pad search). */
fun highlightNonMatch(color: Int, text: String, textToHighlight: String): CharSequence {
    val keypadText = PhoneNumberUtils.convertKeypadLettersToDigits(text.normalizeString())
    return highlightAt(color, text, keypadText.indexOf(textToHighlight), textToHighlight.length)
}

fun highlightText(color: Int, text: String, textToHighlight: String): CharSequence =
    if (text.contains(textToHighlight, ignoreCase = true)) {
        highlightMatch(color, text, textToHighlight)
    } else {
        highlightNonMatch(color, text, textToHighlight)
    }

fun Context.highlightText(root: String, highlightText: String): CharSequence =
    com.DravaVio.extensions.highlightText(getColor(ColorRes.color_text_selected), root, highlightText)

private fun highlightAt(color: Int, text: String, start: Int, length: Int): CharSequence {
    val spannable = SpannableString(text)
    if (start >= 0 && length > 0 && start + length <= text.length) {
        spannable.setSpan(ForegroundColorSpan(color), start, start + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return spannable
}

/** The icon of a call-log type (CallLog.Calls.TYPE). */
fun Context.getCallTypeDrawable(type: Int): Drawable? = getDrawable(
    when (type) {
        CallLog.Calls.INCOMING_TYPE -> DrawableRes.ic_call_recieve
        CallLog.Calls.OUTGOING_TYPE -> DrawableRes.ic_call_outgoing
        CallLog.Calls.MISSED_TYPE -> DrawableRes.ic_call_missed
        CallLog.Calls.VOICEMAIL_TYPE -> DrawableRes.ic_call_voicemail
        CallLog.Calls.REJECTED_TYPE -> DrawableRes.ic_call_reject
        CallLog.Calls.BLOCKED_TYPE -> DrawableRes.ic_call_block
        else -> DrawableRes.ic_call_unknown
    }
)

fun Context.hasMultipleSimAccounts(): Boolean = hasMultipleSIMCards()

fun Context.showToast(message: String, duration: Int) = showToastOnMain(duration, message)
