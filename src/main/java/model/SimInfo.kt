package model

import android.telecom.PhoneAccountHandle

/**
 * One call-capable SIM account: id is its 1-based position among the accounts, handle the account
 * to place calls with, label its display name, phoneNumber its address without "tel:".
 */
data class SimInfo(
    val id: Int,
    val handle: PhoneAccountHandle,
    val label: String,
    val phoneNumber: String
) {
    /** The phone account of this SIM; the same as handle. */
    val account: PhoneAccountHandle
        get() = handle

    /** The SIM's 1-based number; the same as id. */
    val subscriptionId: Int
        get() = id
}
