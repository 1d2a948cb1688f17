/*
 * Shared storage settings and helpers. It holds the save and gallery folder paths under the public
 * Pictures directory, flags and a list shared between screens, a sample-size calculation for
 * bitmap decoding, and recursive file deletion.
 */
package com.example.myultimatebackgrounderaser.imageutil;

import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;

public class StorageUtils {
    /**
     * Both paths are built once when the class loads and end with a slash, so a file name can be
     * appended directly.
     */
    public static String savePath = (Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_PICTURES + "/MyUltimateBackgroundEraser/");
    public static String galleryPath = (Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_PICTURES + "/MyUltimateBackgroundEraser/");
    public static boolean imageSaved = false;
    // Set when the preview deletes an image, so My creations reloads its grid.
    public static boolean imageDeleted = false;
    public static ArrayList imageList = new ArrayList();
    public static String folderName = "MyUltimateBackgroundEraser";
    public static String appLink = "your app link";

    /**
     * Starts from the smaller of the two rounded side ratios, then raises the sample size until
     * the decoded pixel count is at most twice the requested area. For example, 4000 by 3000 down
     * to 1000 by 1000 gives ratios 4 and 3, so 3; 12,000,000 divided by 9 is about 1.33 million,
     * under the 2 million limit, so 3 is returned.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int sampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            sampleSize = Math.round(((float) height) / ((float) reqHeight));
            int round = Math.round(((float) width) / ((float) reqWidth));
            if (sampleSize >= round) {
                sampleSize = round;
            }
        }
        float pixels = (float) (width * height);
        while (pixels / ((float) (sampleSize * sampleSize)) > ((float) ((reqWidth * reqHeight) * 2))) {
            sampleSize++;
        }
        return sampleSize;
    }

    /**
     * Deletes children first because File.delete removes only empty directories. The result
     * reports only whether the given file or directory itself was deleted, and is false for null
     * or a missing file.
     */
    public static boolean deleteRecursively(File file) {
        boolean deleted = false;
        if (file != null && file.exists()) {
            if (file.isDirectory()) {
                File[] listFiles = file.listFiles();
                if (listFiles != null && listFiles.length > 0) {
                    int length = listFiles.length;
                    int i = 0;
                    while (i < length) {
                        deleteRecursively(listFiles[i]);
                        i++;
                    }
                }
                deleted = file.delete();
            } else {
                deleted = file.delete();
            }
        }
        return deleted;
    }
}
