package callback;

import android.net.Uri;

/**
 * Result of SaveRequest.execute, delivered on the main thread with the Uri written to.
 */
public interface SaveCallback {
    void onSuccess(Uri outputUri);

    void onError(Exception e);
}
