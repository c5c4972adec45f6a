package ad.tracking

import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject

/**
 * onResult runs on the OkHttp callback thread.
 */
class IpLookupCallback(onResult: IpInfoLookup) : Callback {
    val onResult: (String?) -> Any? = onResult

    override fun onFailure(call: Call, e: IOException) {
        onResult.invoke(null) // Return null on failure
    }

    override fun onResponse(call: Call, response: Response) {
        if (response.isSuccessful) {
            val jsonResponse = JSONObject(response.body!!.string())
            // getString throws JSONException when "ip" is missing, and onResult then receives
            // null.
            val ip = try {
                jsonResponse.getString("ip")
            } catch (e: JSONException) {
                null
            }
            onResult.invoke(ip) // Return the IP address
        } else {
            response.close()
            onResult.invoke(null) // Return null if response fails
        }
    }

}
