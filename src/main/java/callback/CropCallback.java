package callback;

import android.graphics.Bitmap;

/**
 * Result of CropImageTask.crop, delivered on the main thread.
 */
public interface CropCallback {
    void onSuccess(Bitmap cropped);

    void onError(Exception e);
}
