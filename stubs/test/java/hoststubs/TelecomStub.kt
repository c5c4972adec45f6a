// Stand-in for the host's telecom service, for tests: an IInCallAdapter that records each request the in-call UI sends
// (answer, reject, disconnect, hold, DTMF, conference...) and answers with the new call state, the way the system would,
// so that the InCallService receives real android.telecom.Call objects and their state changes.
package hoststubs

import android.content.Intent
import android.media.AudioManager
import android.net.Uri
import android.telecom.Call
import android.telecom.CallAudioState
import android.telecom.DisconnectCause
import android.telecom.InCallService
import android.telecom.ParcelableCall
import com.android.internal.telecom.IInCallAdapter
import com.android.internal.telecom.IInCallService
import org.robolectric.shadows.ShadowLooper
import java.lang.reflect.Proxy

class TelecomStub(private val service: InCallService) {
    /** The service bound the way the system binds an InCallService. */
    private val binder = IInCallService.Stub.asInterface(service.onBind(Intent(InCallService.SERVICE_INTERFACE)))
    /** Each request as "method callId [args]". */
    val requests = mutableListOf<String>()
    private val calls = linkedMapOf<String, ParcelableCall.ParcelableCallBuilder>()
    private var conferences = 0

    /** The audio state the system reports; mute and route requests change it (set it for other routes). */
    var audioState = CallAudioState(false, CallAudioState.ROUTE_EARPIECE, CallAudioState.ROUTE_EARPIECE or CallAudioState.ROUTE_SPEAKER)
        set(value) {
            field = value
            // The system mutes the microphone itself, so AudioManager follows the call's mute.
            service.getSystemService(AudioManager::class.java)!!.isMicrophoneMute = value.isMuted
            binder.onCallAudioStateChanged(value)
            ShadowLooper.idleMainLooper()
        }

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
        audioState = audioState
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
        val call = builder.createParcelableCall()
        binder.updateCall(call)
        // A participant that hangs up leaves its conference.
        if (state == Call.STATE_DISCONNECTED) calls[call.parentCallId]?.let { parent ->
            binder.updateCall(parent.setChildCallIds(parent.createParcelableCall().childCallIds - id).createParcelableCall())
        }
        ShadowLooper.idleMainLooper()
    }

    private fun respond(method: String, args: Array<Any?>) {
        val id = args.firstOrNull() as? String
        when (method) {
            "answerCall", "unholdCall" -> id?.let { setState(it, Call.STATE_ACTIVE) }
            "rejectCall", "rejectCallWithReason", "disconnectCall" -> id?.let { setState(it, Call.STATE_DISCONNECTED) }
            "holdCall" -> id?.let { setState(it, Call.STATE_HOLDING) }
            "mute" -> audioState = CallAudioState(args[0] as Boolean, audioState.route, audioState.supportedRouteMask)
            "setAudioRoute" -> {
                val wired = audioState.supportedRouteMask and CallAudioState.ROUTE_WIRED_HEADSET
                val route = (args[0] as Int).let { if (it == CallAudioState.ROUTE_WIRED_OR_EARPIECE) (if (wired != 0) wired else CallAudioState.ROUTE_EARPIECE) else it }
                audioState = CallAudioState(audioState.isMuted, route, audioState.supportedRouteMask)
            }
            "conference" -> merge(listOf(id!!, args[1] as String))
            "mergeConference" -> merge(listOf(id!!) + calls.keys.filter { it != id && calls[it]!!.createParcelableCall().parentCallId == null })
        }
    }

    private fun merge(ids: List<String>) {
        val conferenceId = "conference${++conferences}"
        val conference = ParcelableCall.ParcelableCallBuilder().setId(conferenceId).setState(Call.STATE_ACTIVE)
            .setCreationTimeMillis(System.currentTimeMillis())
            .setProperties(Call.Details.PROPERTY_CONFERENCE).setCapabilities(Call.Details.CAPABILITY_MANAGE_CONFERENCE)
            .setDisconnectCause(DisconnectCause(DisconnectCause.UNKNOWN)).setConnectTimeMillis(System.currentTimeMillis())
            .setChildCallIds(ids).setConferenceableCallIds(emptyList())
        calls[conferenceId] = conference
        binder.addCall(conference.createParcelableCall())
        // The children can now be split off or ended on their own.
        ids.forEach { id -> calls[id]?.let { child ->
            val caps = child.createParcelableCall().capabilities or Call.Details.CAPABILITY_DISCONNECT_FROM_CONFERENCE
            binder.updateCall(child.setParentCallId(conferenceId).setState(Call.STATE_ACTIVE).setCapabilities(caps).createParcelableCall())
        } }
        ShadowLooper.idleMainLooper()
    }

    companion object {
        const val HOLD_AND_MERGE = Call.Details.CAPABILITY_HOLD or Call.Details.CAPABILITY_SUPPORT_HOLD or
            Call.Details.CAPABILITY_MERGE_CONFERENCE or Call.Details.CAPABILITY_MUTE
    }
}
