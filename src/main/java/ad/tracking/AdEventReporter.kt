/*
 * Reports ad impression events to a remote endpoint as a form-encoded POST. One AdEventTracker per
 * ad id is kept in the shared AdState.ads list. Each report copies the current app package,
 * country, state and ad network from AdState onto that tracker, then sends its fields with the
 * user id, session number and a timestamp. The request is enqueued asynchronously through the
 * Firebase Performance OkHttp wrapper, so reportImpression returns before it completes.
 */
package ad.tracking

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import java.time.Instant
import okhttp3.FormBody
import okhttp3.Request

object AdEventReporter {
    fun getOrCreateAd(adId: String): AdEventTracker {
        // A linear search where the first matching id wins; a tracker is appended only when none
        // matches, so repeated calls with one id return the same instance, and `it?.` tolerates
        // null entries in the list.
        return AdState.ads.find { it?.adId == adId } ?: AdEventTracker(adId).also {
            AdState.ads.add(it)
        }
    }

    fun reportImpression(adFormat: AdFormat, adId: String, adNetwork: AdNetwork, placement: String, adNo: Int) {
        // When reporting is off, nothing is created, logged or sent.
        if (!AdState.enabled) return
        val ad = getOrCreateAd(adId)
        val userId = AdState.userID
        val appId = AdState.appPackage
        val country = AdState.country
        val state = AdState.state
        val sessionNo = AdState.sessionNo
        ad.appPackage = appId
        ad.country = country
        ad.state = state
        ad.adNetwork = adNetwork
        val eventType = AdEventType.Impression
        DebugLog.logError(ad.adId + "------" + eventType + "--")
        ad.eventType = eventType
        val apiClient = ApiClient.getInstance()
        // Instant.toString yields ISO-8601 text in UTC.
        val timestamp = Instant.now().toString()
        // Enum codes are sent as decimal strings, and event_no comes from the tracker's
        // eventCount, which this method does not change.
        val body = FormBody.Builder()
            .add("ad_id", ad.adId)
            .add("user_id", userId)
            .add("app_id", ad.appPackage)
            .add("session_no", sessionNo.toString())
            .add("country", ad.country)
            .add("state", ad.state)
            .add("ad_no", adNo.toString())
            .add("ad_format", adFormat.code.toString())
            .add("ad_network", ad.adNetwork.code.toString())
            .add("placement", placement)
            .add("event_no", ad.eventCount.toString())
            .add("event_type", eventType.code.toString())
            .add("timestamp", timestamp)
            .build()
        val request = Request.Builder()
            .url("https://ads.example/api/index.php/v1/User_Master/addAdInfo")
            .method("POST", body)
            .build()
        FirebasePerfOkHttpClient.enqueue(apiClient.client.newCall(request), ResponseCallback { })
    }

}
