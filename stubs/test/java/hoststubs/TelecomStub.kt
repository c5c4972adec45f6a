// Stand-in for the host's telecom service, for tests: an IInCallAdapter that records each request the in-call UI sends
// (answer, reject, disconnect, hold, DTMF, conference...) and answers with the new call state, the way the system would,
// so that the InCallService receives real android.telecom.Call objects and their state changes.
package hoststubs

import android.content.Intent
import android.net.Uri
import android.telecom.Call
import android.telecom.DisconnectCause
import android.telecom.InCallService
import android.telecom.ParcelableCall
import com.android.internal.telecom.IInCallAdapter
import com.android.internal.telecom.IInCallService
import org.robolectric.shadows.ShadowLooper
import java.lang.reflect.Proxy

class TelecomStub(service: InCallService) {
    /** The service bound the way the system binds an InCallService. */
    private val binder = IInCallService.Stub.asInterface(service.onBind(Intent(InCallService.SERVICE_INTERFACE)))
    /** Each request as "method callId [args]". */
    val requests = mutableListOf<String>()
    private val calls = linkedMapOf<String, ParcelableCall.ParcelableCallBuilder>()
    private var conferences = 0

    init {
        val adapter = Proxy.newProxyInstance(IInCallAdapter::class.java.classLoader, arrayOf(IInCallAdapter::class.java)) { _, method, args ->
            if (method.name != "asBinder") {
                requests.add((listOf(method.name) + (args ?: emptyArray()).map { "$it" }).joinToString(" "))
                respond(method.name, args ?: emptyArray())
            }
            null
        } as IInCallAdapter
        binder.setInCallAdapter(adapter)
        ShadowLooper.idleMainLooper()
    }

    /** The system adds a call (incoming: STATE_RINGING, outgoing: STATE_DIALING). */
    fun addCall(id: String, number: String, state: Int, capabilities: Int = HOLD_AND_MERGE) {
        val builder = ParcelableCall.ParcelableCallBuilder().setId(id).setState(state)
            .setHandle(Uri.fromParts("tel", number, null)).setCapabilities(capabilities)
            .setDisconnectCause(DisconnectCause(DisconnectCause.UNKNOWN)).setCreationTimeMillis(System.currentTimeMillis())
            .setChildCallIds(emptyList()).setConferenceableCallIds(emptyList())
        calls[id] = builder
        binder.addCall(builder.createParcelableCall())
        ShadowLooper.idleMainLooper()
    }

    /** The network changes a call's state (e.g. the other side answers or hangs up). */
    fun setState(id: String, state: Int) {
        val builder = calls[id] ?: return
        builder.setState(state)
        if (state == Call.STATE_ACTIVE) builder.setConnectTimeMillis(System.currentTimeMillis())
        if (state == Call.STATE_DISCONNECTED) builder.setDisconnectCause(DisconnectCause(DisconnectCause.LOCAL))
        binder.updateCall(builder.createParcelableCall())
        ShadowLooper.idleMainLooper()
    }

    private fun respond(method: String, args: Array<Any?>) {
        val id = args.firstOrNull() as? String
        when (method) {
            "answerCall", "unholdCall" -> id?.let { setState(it, Call.STATE_ACTIVE) }
            "rejectCall", "rejectCallWithReason", "disconnectCall" -> id?.let { setState(it, Call.STATE_DISCONNECTED) }
            "holdCall" -> id?.let { setState(it, Call.STATE_HOLDING) }
            "conference" -> merge(listOf(id!!, args[1] as String))
            "mergeConference" -> merge(listOf(id!!) + calls.keys.filter { it != id && calls[it]!!.createParcelableCall().parentCallId == null })
        }
    }

    private fun merge(ids: List<String>) {
        val conferenceId = "conference${++conferences}"
        val conference = ParcelableCall.ParcelableCallBuilder().setId(conferenceId).setState(Call.STATE_ACTIVE)
            .setProperties(Call.Details.PROPERTY_CONFERENCE).setCapabilities(Call.Details.CAPABILITY_MANAGE_CONFERENCE)
            .setDisconnectCause(DisconnectCause(DisconnectCause.UNKNOWN)).setConnectTimeMillis(System.currentTimeMillis())
            .setChildCallIds(ids).setConferenceableCallIds(emptyList())
        calls[conferenceId] = conference
        binder.addCall(conference.createParcelableCall())
        ids.forEach { calls[it]?.setParentCallId(conferenceId)?.setState(Call.STATE_ACTIVE)?.let { child -> binder.updateCall(child.createParcelableCall()) } }
        ShadowLooper.idleMainLooper()
    }

    companion object {
        const val HOLD_AND_MERGE = Call.Details.CAPABILITY_HOLD or Call.Details.CAPABILITY_SUPPORT_HOLD or
            Call.Details.CAPABILITY_MERGE_CONFERENCE or Call.Details.CAPABILITY_MUTE
    }
}
