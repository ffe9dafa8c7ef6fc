/*
 * Stand-in for PhotoPicker (com.foamtrace.photopicker), which Maven does not serve: the photo
 * taken with the camera, if any, and its announcement to the gallery.
 */
package com.foamtrace.photopicker;

import android.content.Context;
import android.media.MediaScannerConnection;

public class ImageCaptureManager {

    private final Context context;
    /** Path of the last photo taken; null while none was taken. */
    private String currentPhotoPath;

    public ImageCaptureManager(Context context) {
        this.context = context;
    }

    public String getCurrentPhotoPath() {
        return currentPhotoPath;
    }

    /** Lets the gallery see the photo taken. */
    public void galleryAddPic() {
        if (currentPhotoPath != null) {
            MediaScannerConnection.scanFile(context, new String[]{currentPhotoPath}, null, null);
        }
    }
}
