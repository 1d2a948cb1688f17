/*
 * Static slots for one current bitmap and one image URI, shared by any code in the process that
 * reads them.
 */
package com.example.myultimatebackgrounderaser.imageutil;

import android.graphics.Bitmap;
import android.net.Uri;

public class ImageStore {
    public static Bitmap currentBitmap;
    public static Uri imageUri = null;
}
