package ad.tracking

import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class ResultCallback(val callback: (Boolean, String) -> Any?) : Callback {

    override fun onResponse(call: Call, response: Response) {
        response.close()
        // Only a 2xx status counts as success; other statuses report false.
        if (response.isSuccessful) {
            val message = "Operation successful."
            // Invoke the callback with a success result.
            callback.invoke(true, message)
        } else {
            // Failure: The server returned an error code (e.g., 404, 500).
            val message = "Operation failed."
            // Invoke the callback with a failure result.
            callback.invoke(false, message)
        }
    }

    // Handles network-level failures like connection errors.
    override fun onFailure(call: Call, e: IOException) {
        // e.message may be null, which yields "Network error: null".
        val message = "Network error: ${e.message}"
        callback.invoke(false, message)
    }
}
