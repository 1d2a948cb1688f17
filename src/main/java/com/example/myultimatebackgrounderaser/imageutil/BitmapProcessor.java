package com.example.myultimatebackgrounderaser.imageutil;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The save folder, the toolbar's title typeface, and saving a creation.
 */
public class BitmapProcessor {
    /**
     * Makes sure the folder StorageUtils.savePath exists.
     */
    public static void setup(Activity activity) {
        new File(StorageUtils.savePath).mkdirs();
    }

    /**
     * Sets the toolbar's title, its text child, in FontStyle.TEXTSTYLE.
     */
    public static void styleToolbar(Activity activity, Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTypeface(FontStyle.TEXTSTYLE.getTypeface());
            }
        }
    }

    /**
     * Writes the bitmap as a PNG, which keeps its transparency, to a new file in
     * StorageUtils.savePath, and returns the file's path.
     */
    public static String saveBitmap(Context context, Bitmap bitmap) throws IOException {
        File folder = new File(StorageUtils.savePath);
        folder.mkdirs();
        File file = new File(folder, "IMG_" + System.currentTimeMillis() + ".png");
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
        return file.getAbsolutePath();
    }
}
