/*
 * Implements d_2 for CustomizeCallStyleScreen by handing each a(Object) result to one of two
 * static handlers chosen by mode: gallery picks or cropped images.
 */
package com.DravaVio.activity;

import android.net.Uri;
import androidx.activity.result.c_2;
import androidx.activity.result.d_2;

public final class CustomizeCallStyleResultCallback implements d_2 {
    public final int mode;
    public final CustomizeCallStyleScreen screen;

    public CustomizeCallStyleResultCallback(CustomizeCallStyleScreen customizeCallStyleScreen, int mode) {
        this.mode = mode;
        this.screen = customizeCallStyleScreen;
    }

    @Override // androidx.activity.result.d_2
    public final void a(Object obj) {
        // Mode 0 expects a c_2 and calls onGalleryResult; any other mode expects a Uri and calls
        // onCroppedImageResult. A wrongly typed result throws ClassCastException.
        switch (this.mode) {
            case 0:
                CustomizeCallStyleScreen.onGalleryResult(this.screen, (c_2) obj);
                return;
            default:
                CustomizeCallStyleScreen.onCroppedImageResult(this.screen, (Uri) obj);
                return;
        }
    }
}
