package ad.tracking

import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject

/**
 * onResult runs on the OkHttp callback thread, not the caller's.
 */
class CountryLookupCallback(onResult: (Pair<String, String>?) -> Any?) : Callback {
    val onResult: (Pair<String, String>?) -> Any? = onResult

    override fun onFailure(call: Call, e: IOException) {
        onResult.invoke(null) // Return null on failure
    }

    override fun onResponse(call: Call, response: Response) {
        if (response.isSuccessful) {
            val jsonResponse = JSONObject(response.body!!.string())
            // getString throws JSONException when "country" or "region" is missing, and onResult
            // then receives null.
            val result = try {
                val country = jsonResponse.getString("country")
                val region = jsonResponse.getString("region")
                Pair(country, region)
            } catch (e: JSONException) {
                null
            }
            onResult.invoke(result) // Return country and region
        } else {
            response.close()
            onResult.invoke(null) // Return null if response fails
        }
    }

}
