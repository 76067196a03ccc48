package com.elterel.manager.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * JPEG compression of local pictures for upload.
 */
public class ImageFactory {

    /**
     * The picture at path as JPEG, with the quality lowered in steps of 10 until it is at most
     * maxSizeKb kilobytes (or the quality reaches 10).
     */
    public static ByteArrayOutputStream compressAndGenImage(String path, int maxSizeKb) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            throw new IOException("cannot decode " + path);
        }
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, os);
        while (os.size() / 1024 > maxSizeKb && quality > 10) {
            quality -= 10;
            os.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, os);
        }
        bitmap.recycle();
        return os;
    }
}
