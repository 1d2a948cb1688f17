/*
 * Loads and prepares bitmaps. loadBitmapFromUri turns a URI into a file path and decodes it with
 * decodeScaledBitmap. That decode subsamples the file, scales it to at most 800 pixels per side
 * and rotates it by its EXIF orientation. If it fails, loading falls back to a plain stream decode
 * through the content resolver. The class also converts dp to pixels and fills a bitmap with a
 * repeating resource tile.
 */
package com.example.myultimatebackgrounderaser.imageutil;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.InputStream;

public class BitmapUtils {
    /**
     * Uses the system display density and truncates toward zero: 10 dp at density 2.75 gives 27
     * px.
     */
    public static int dpToPx(Context context, int dp) {
        return (int)(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * The tile is decoded with inScaled off, so it keeps its pixel size on any screen density. It
     * is then repeated in both directions across a width by height ARGB_8888 bitmap.
     */
    public static Bitmap createTiledBitmap(Context context, int resId, int width, int height) {
        Rect rect = new Rect(0, 0, width, height);
        Paint paint = new Paint();
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inScaled = false;
        BitmapShader shader = new BitmapShader(BitmapFactory.decodeResource(context.getResources(), resId, opts), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        paint.setShader(shader);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawRect(rect, paint);
        return bitmap;
    }

    /**
     * If the path cannot be decoded, falls back to loading the URI through the content resolver.
     */
    public static Bitmap loadBitmapFromUri(Uri uri, Context context) throws IOException {
        String filePath = BitmapUtils.resolveFilePath(uri, context);
        Bitmap bitmap;
        try {
            // A null result is turned into an exception, so both kinds of failure reach the stream
            // fallback. That fallback decodes at full size with no scaling or rotation, and can
            // itself return null or throw IOException to the caller.
            bitmap = BitmapUtils.decodeScaledBitmap(filePath, 800);
            if (bitmap == null) throw new IOException("Cannot decode " + filePath);
        } catch (Exception e) {
            e.printStackTrace();
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in);
            }
        }
        return bitmap;
    }

    /**
     * Decodes in three passes. The first reads only the bounds, the second decodes with an integer
     * sample size, and one createBitmap then applies both the downscale and the EXIF rotation. A
     * failed decode or any exception gives null.
     */
    public static Bitmap decodeScaledBitmap(String path, int maxSize) {
        try {
            BitmapFactory.Options boundsOptions = new BitmapFactory.Options();
            boundsOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, boundsOptions);
            BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
            // A 3000 by 2000 image with maxSize 800 gets sample size 3, about 1000 by 667. The
            // subsampled result can still exceed maxSize, which the matrix step below handles.
            decodeOptions.inSampleSize = BitmapUtils.computeSampleSize(boundsOptions.outWidth, boundsOptions.outHeight, maxSize);

            Bitmap decoded = BitmapFactory.decodeFile(path, decodeOptions);
            if (decoded == null) {
                return null;
            } else {
                Matrix matrix = new Matrix();
                // Continuing the example, 1000 by 667 maps to 800 by 534, so the matrix scales by
                // 0.8 horizontally and about 0.8006 vertically.
                if (decoded.getWidth() > maxSize || decoded.getHeight() > maxSize) {
                    BitmapFactory.Options scaledOptions = BitmapUtils.computeScaledOptions(decoded.getWidth(), decoded.getHeight(), maxSize);
                    matrix.postScale((float) scaledOptions.outWidth / decoded.getWidth(), (float) scaledOptions.outHeight / decoded.getHeight());
                }

                // Reads the API level from its string form. EXIF rotation is applied only above
                // DONUT.
                if (Integer.parseInt(Build.VERSION.SDK) > Build.VERSION_CODES.DONUT) {
                    int degree = ExifRotation.getRotationDegrees(path);
                    if (degree != 0) {
                        matrix.postRotate(degree);
                    }
                }
                // Passing true filters the pixels, so downscaling is smoothed rather than
                // nearest-neighbour.
                return Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), matrix, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Fits the longer side to max and scales the other side in proportion. Square images use the
     * width. Adding 0.5 before truncating rounds to the nearest pixel: 667 times 0.8 is 533.6,
     * which becomes 534.
     */
    private static BitmapFactory.Options computeScaledOptions(int width, int height, int max) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        float scale;
        if (width > height) {
            scale = (float) max / width;
        } else {
            if (!(height > width)) {
                scale = (float) max / width;
            } else {
                scale = (float) max / height;
            }
        }

        options.outWidth = (int) (width * scale + 0.5F);
        options.outHeight = (int) (height * scale + 0.5F);
        return options;
    }

    /**
     * Returns the largest n with n times maxSize at most the longer side, and at least 1. A longer
     * side of 3000 with maxSize 800 gives 3 (3200 is too large), 1600 gives exactly 2, and
     * anything under 800 gives 1.
     */
    private static int computeSampleSize (int width, int height, int maxSize) {
        int max = Math.max(width, height);
        int size;
        for (size = 1; size < Integer.MAX_VALUE; ++size) {
            if (size * maxSize > max) {
                --size;
                break;
            }
        }
        return size <= 0 ? 1 : size;
    }

    /**
     * Queries the content resolver and reads the MediaStore DATA column of the first row. With no
     * cursor it uses the URI's path. On any exception it returns the whole URI string, which
     * decodeScaledBitmap may fail to open, sending loadBitmapFromUri to its stream fallback.
     */
    private static String resolveFilePath(Uri uri, Context context) {
        String uriPath = null;
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor == null) {
                uriPath = uri.getPath();
            } else {
                cursor.moveToFirst();
                uriPath = cursor.getString(cursor.getColumnIndex (MediaStore.Images.Media.DATA));
            }
        } catch (Exception e) {
            e.printStackTrace();
            uriPath = uri.toString();
        }
        return uriPath;
    }
}
