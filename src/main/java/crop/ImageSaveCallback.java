package crop;

import android.net.Uri;

/**
 * Outcome of saving a cropped image: the error, or the Uri the image was written to.
 */
public interface ImageSaveCallback {
    void onError(Exception e);

    void onImageSaved(Uri uri);
}
