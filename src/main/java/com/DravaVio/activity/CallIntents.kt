/*
 * Builds the intent that opens CallActivity for one call, carrying the call id under extra_callID.
 */
package com.DravaVio.activity

import android.content.Context
import android.content.Intent

internal object CallIntents {
    fun createIntent(context: Context, callID: String): Intent =
        Intent(context, CallActivity::class.java).apply {
            this.flags = 272760832
            this.putExtra("extra_callID", callID)
        }
}
