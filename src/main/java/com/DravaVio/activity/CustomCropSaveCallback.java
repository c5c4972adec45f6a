/*
 * Receives the outcome of a crop save for CustomCropScreen. Both outcomes dismiss the progress
 * dialog first. On error a toast is shown and the screen stays open. On success the saved Uri is
 * returned to the caller and the screen closes.
 */
package com.DravaVio.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;
import crop.ImageSaveCallback;
import resources.StringRes;

public final class CustomCropSaveCallback implements ImageSaveCallback {
    final CustomCropScreen screen;

    public CustomCropSaveCallback(CustomCropScreen customCropScreen) {
        this.screen = customCropScreen;
    }

    @Override // crop.ImageSaveCallback
    public final void onError(Exception exc) {
        this.screen.dismissProgressDialog();
        Context context = this.screen;
        // Duration 0 is Toast.LENGTH_SHORT. The exception message fills the placeholder of
        // str_toast_failed_to_save_image, and the screen is not finished here.
        Toast.makeText(context, context.getString(StringRes.str_toast_failed_to_save_image, exc.getMessage()), 0).show();
    }

    public final void onImageSaved(Uri uri) {
        this.screen.dismissProgressDialog();
        // -1 is Activity.RESULT_OK, and the saved image Uri is returned as the result Intent's
        // data.
        this.screen.setResult(-1, new Intent().setData(uri));
        this.screen.finish();
    }
}
