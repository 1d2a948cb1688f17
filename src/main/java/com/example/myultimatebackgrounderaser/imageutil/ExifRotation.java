package com.example.myultimatebackgrounderaser.imageutil;

import android.media.ExifInterface;
import android.text.TextUtils;

public class ExifRotation {
    public static int getRotationDegrees(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            String orientation = exif.getAttribute("Orientation");
            if(!TextUtils.isEmpty(orientation)) {
                // Only EXIF orientations 3, 6 and 8 map to rotations; mirrored or unknown values
                // and any read or parse failure give 0.
                switch(Integer.parseInt(orientation)) {
                    case 3:
                        return 180;
                    case 6:
                        return 90;
                    case 8:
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
