package com.DravaVio

import android.content.ContentValues
import android.net.Uri
import android.os.Looper
import android.provider.CallLog
import android.telecom.PhoneAccountHandle
import android.telecom.TelecomManager
import android.content.ComponentName
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.PhoneAccountBuilder

/** Test host for the recents / dial pad area: default dialer, permissions, providers, SIMs. */
object RecentsEnv {
    val app get() = RuntimeEnvironment.getApplication()
    val cr get() = app.contentResolver

    fun setUp() = ContactsTestKit.host()

    /** Registers enabled SIM accounts labelled SIM1, SIM2, ... */
    fun sims(n: Int): List<PhoneAccountHandle> {
        val tm = app.getSystemService(TelecomManager::class.java)!!
        return (1..n).map { i ->
            val h = PhoneAccountHandle(ComponentName(app, "Sim"), "sim$i")
            tm.registerPhoneAccount(PhoneAccountBuilder(h, "SIM$i").setIsEnabled(true)
                .setAddress(Uri.parse("tel:55500$i")).build())
            h
        }
    }

    fun outgoing() = shadowOf(app.getSystemService(TelecomManager::class.java)).allOutgoingCalls

    fun call(number: String, type: Int, dateMs: Long): Uri = cr.insert(CallLog.Calls.CONTENT_URI, ContentValues().apply {
        put("number", number); put("type", type); put("date", dateMs); put("duration", 10)
    })!!

    fun callIds(): List<Long> = cr.query(CallLog.Calls.CONTENT_URI, arrayOf("_id"), null, null, "_id")!!
        .use { c -> generateSequence { if (c.moveToNext()) c.getLong(0) else null }.toList() }

    /** A device contact with one phone number. */
    fun contact(name: String, number: String) = ContactsTestKit.addContact(name, "", number)

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Idles the main looper while background coroutines work, until [cond] holds (or 20 s pass). */
    fun until(cond: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            idle(); if (cond()) return true; Thread.sleep(20)
        }
        return false
    }

    /** Lays the list out so its rows have holders. */
    fun layout(rv: RecyclerView) {
        rv.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
            android.view.View.MeasureSpec.makeMeasureSpec(20000, android.view.View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 20000)
    }
}
