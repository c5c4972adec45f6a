/*
 * Sends ad events to a remote endpoint: track records the event type, bumps a per-instance counter
 * and posts the ad id, event number, type code and an ISO-8601 timestamp as a form body through
 * the shared HTTP client. The call is enqueued asynchronously, and ResultCallback passes its
 * outcome to FunctionDispatcher branch 0, which discards it.
 */
package ad.tracking

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import java.time.Instant
import okhttp3.FormBody
import okhttp3.Request

class AdEventTracker(val adId: String) {
    var eventType: AdEventType = AdEventType.Impression

    var eventCount = 0
    var dirty = false
    var contentId : String? = null
    var title : String? = null
    var label : String? = null
    var listener : AdNetwork? = null

    fun track(type: AdEventType) {
        DebugLog.logError("$adId------$type")
        // An empty id returns before eventType or eventCount change, so nothing is sent and event
        // numbering is unaffected.
        if (adId.isEmpty()) return
        eventType = type
        eventCount++
        val apiClient = ApiClient.getInstance()
        val count = eventCount
        val typeCode = type.code
        val timestamp = Instant.now().toString()
        val callback = FunctionDispatcher(0)
        val formBuilder = FormBody.Builder()
        formBuilder.add("ad_id", adId)
        formBuilder.add("event_no", count.toString())
        formBuilder.add("event_type", typeCode.toString())
        formBuilder.add("timestamp", timestamp)
        val body = formBuilder.build()
        val requestBuilder = Request.Builder()
        requestBuilder.url("https://tracker.example/app/index.php/v1/User_Master/addAdEvent")
        requestBuilder.method("POST", body)
        val request = requestBuilder.build()
        FirebasePerfOkHttpClient.enqueue(apiClient.httpClient.newCall(request), ResultCallback(callback))
    }
}
