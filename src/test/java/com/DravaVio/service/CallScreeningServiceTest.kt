/*
 * Tests CallScreeningService by binding it the way telecom does and screening a ringing call, with
 * the shadow's last respondToCall read back as the verdict. setUp seeds one blocked number,
 * 555-0101, and one contact, Ann Lee, on 555-0303. The tests check that blocked numbers are
 * rejected with every flag set. With block-unknown on, contacts and hidden numbers pass and other
 * numbers are rejected. Without the dialer role held, nothing is disallowed.
 */
package com.DravaVio.service

import android.app.role.RoleManager
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import android.provider.ContactsContract.Data
import android.provider.ContactsContract.RawContacts
import android.telecom.Call
import android.telecom.DisconnectCause
import android.telecom.ParcelableCall
import com.DravaVio.extensions.getAppPreferences
import com.DravaVio.extensions.insertBlockedNumber
import com.android.internal.telecom.ICallScreeningAdapter
import com.android.internal.telecom.ICallScreeningService
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowCallScreeningService
import org.robolectric.shadows.ShadowRoleManager
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class CallScreeningServiceTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        com.DravaVio.ContactsTestKit.host()
        app.insertBlockedNumber("555-0101")
        // The raw contact's id, taken from the returned URI, links the name and phone Data rows to
        // the same contact.
        val raw = app.contentResolver.insert(RawContacts.CONTENT_URI, ContentValues())!!.lastPathSegment!!
        app.contentResolver.insert(Data.CONTENT_URI, ContentValues().apply {
            put(Data.RAW_CONTACT_ID, raw); put(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE)
            put(StructuredName.DISPLAY_NAME, "Ann Lee"); put(StructuredName.GIVEN_NAME, "Ann"); put(StructuredName.FAMILY_NAME, "Lee")
        })
        app.contentResolver.insert(Data.CONTENT_URI, ContentValues().apply {
            put(Data.RAW_CONTACT_ID, raw); put(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE)
            put(Phone.NUMBER, "555-0303"); put(Phone.NORMALIZED_NUMBER, "5550303"); put(Phone.TYPE, Phone.TYPE_MOBILE)
        })
    }

    /** Binds the service as telecom does and screens an incoming call; returns the response, or null when none came. */
    private fun screen(number: String?): android.telecom.CallScreeningService.CallResponse? {
        val service = Robolectric.buildService(CallScreeningService::class.java).create().get()
        val binder = ICallScreeningService.Stub.asInterface(service.onBind(Intent(android.telecom.CallScreeningService.SERVICE_INTERFACE)))
        // The adapter proxy answers every method with null. The verdict is read from the shadow,
        // not from this adapter.
        val adapter = Proxy.newProxyInstance(ICallScreeningAdapter::class.java.classLoader, arrayOf(ICallScreeningAdapter::class.java)) { _, _, _ -> null } as ICallScreeningAdapter
        val call = ParcelableCall.ParcelableCallBuilder().setId("c1").setState(Call.STATE_RINGING)
            .setHandle(number?.let { Uri.fromParts("tel", it, null) }).setDisconnectCause(DisconnectCause(DisconnectCause.UNKNOWN))
            .setChildCallIds(emptyList()).setConferenceableCallIds(emptyList()).createParcelableCall()
        binder.screenCall(adapter, call)
        val shadow = Shadow.extract<ShadowCallScreeningService>(service)
        // Polls up to 100 times, idling the main looper and sleeping 10 ms while no response has
        // been recorded. If none arrives, screen returns null.
        repeat(100) { if (!shadow.lastRespondToCallInput.isPresent) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }
        return shadow.lastRespondToCallInput.orElse(null)?.callResponse
    }

    private fun assertRejected(r: android.telecom.CallScreeningService.CallResponse?) {
        // A rejection must disallow and reject the call, and must also keep it out of the call log
        // and the notifications.
        assertTrue(r!!.disallowCall); assertTrue(r.rejectCall); assertTrue(r.skipCallLog); assertTrue(r.skipNotification)
    }

    @Test
    fun blockedNumberIsRejectedWhateverTheSetting() {
        // The number was stored as "555-0101", and the plain "5550101" still matches it.
        assertRejected(screen("5550101"))
        assertFalse(screen("5550202")!!.disallowCall)
    }

    @Test
    fun blockUnknownRejectsOnlyNumbersOutsideTheContacts() {
        app.getAppPreferences().setBlockContactsEnabled(true)
        val contact = screen("5550303")!!
        assertFalse(contact.disallowCall); assertFalse(contact.rejectCall)
        assertRejected(screen("5550202"))
        // a hidden number is let through
        assertFalse(screen(null)!!.disallowCall)
        // a blocked contact is rejected
        app.insertBlockedNumber("555-0303")
        // Blocking a contact's number overrides the contact exemption.
        assertRejected(screen("5550303"))
    }

    @Test
    fun withoutTheDialerRoleNothingIsScreened() {
        Shadow.extract<ShadowRoleManager>(app.getSystemService(RoleManager::class.java)).removeHeldRole(RoleManager.ROLE_DIALER)
        app.getAppPreferences().setBlockContactsEnabled(true)
        // With the dialer role removed, even the blocked number is not disallowed, though a
        // response is still sent.
        assertFalse(screen("5550101")!!.disallowCall)
    }
}
