package com.norveto.cloudp.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Makes a smaller JPEG copy of a picked picture before it is uploaded.
 */
public class ImageUitils {

    private static final String TAG = "ImageUitils";
    /** Longest side of the copy, in pixels. */
    private static final int MAX_SIDE = 1080;

    /**
     * Returns the path of the compressed copy, or the given path when the picture cannot be read
     * or the copy cannot be written.
     */
    public static String getCompressImage(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This reads only the size. When the file cannot be decoded, outWidth is -1, so the loop
        // stops at once and the second decode returns null.
        BitmapFactory.decodeFile(filePath, options);
        int sampleSize = 1;
        // Doubles while half the side is still at least MAX_SIDE. A 4000 px side gives 2 (4000/2 =
        // 2000); 4000/4 = 1000 < 1080 stops, so the copy is 2000 px. Copies end below twice
        // MAX_SIDE.
        while (Math.max(options.outWidth, options.outHeight) / (sampleSize * 2) >= MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        if (bitmap == null) {
            return filePath;
        }
        // Every call writes this same file, so a path returned earlier now holds the newest
        // picture.
        File target = new File(Environment.getExternalStorageDirectory(), "cloudpheadimg.jpg");
        try (FileOutputStream out = new FileOutputStream(target)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            Log.e(TAG, "compress failed", e);
            return filePath;
        } finally {
            // The bitmap is recycled after compress, on success and on failure.
            bitmap.recycle();
        }
        return target.getAbsolutePath();
    }
}
