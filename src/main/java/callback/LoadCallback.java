package callback;

/**
 * Result of CropImageLoader loading the source image into the crop view, delivered on the main
 * thread.
 */
public interface LoadCallback {
    void onSuccess();

    void onError(Exception e);
}
