/*
 * Reads a file's EXIF orientation tag and turns it into the rotation, in degrees, that
 * decodeScaledBitmap passes to postRotate so the decoded image shows upright.
 */
package com.example.myultimatebackgrounderaser.imageutil;

import android.media.ExifInterface;
import android.text.TextUtils;

public class ExifRotation {
    public static int getRotationDegrees(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            String orientation = exif.getAttribute(ExifInterface.TAG_ORIENTATION);
            // An absent tag gives null, and TextUtils.isEmpty covers both null and empty, so
            // parsing is attempted only on a non-empty value.
            if(!TextUtils.isEmpty(orientation)) {
                // Only the three rotated EXIF orientations map to rotations; mirrored or unknown values
                // and any read or parse failure give 0.
                switch(Integer.parseInt(orientation)) {
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        return 180;
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        return 90;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        return 270;
                    default:
                        return 0;
                }
            } else {
                return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }
}
