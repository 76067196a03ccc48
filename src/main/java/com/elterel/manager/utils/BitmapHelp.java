/*
 * Decodes image files at a reduced sample size chosen from their longer side, and writes bitmaps
 * as PNG files under a folder on external storage, or under the system root when external storage
 * is not mounted. getBitmap reads the bounds first and then decodes pixels with the same options.
 * saveBitmapToSDCard builds its path from getSDPath, writes the file and broadcasts a media scan
 * for it.
 */
package com.elterel.manager.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Description: 压缩bitmap，并存到本地
 */
public class BitmapHelp {

    /**
     * Returns null for a null path or an undecodable file; if the full decode throws
     * OutOfMemoryError the result is also null, since the bounds-only decode returns no bitmap.
     */
    public static Bitmap getBitmap(String pathName) {
        BitmapFactory.Options outOptions = null;
        Bitmap bitmap = null;
        if (pathName != null) {
            outOptions = new BitmapFactory.Options();
            //这一步就是设置了获得图片的信息，而没有像素数据
            outOptions.inJustDecodeBounds = true;
            //得到大小信息，放入了outOptions中
            bitmap = BitmapFactory.decodeFile(pathName, outOptions);
            int scale = 1;
            // For an unreadable file both dimensions come back as -1, which takes the height
            // branch with scale 0, and the second decode then returns null.
            int bmpWidth = outOptions.outWidth;
            int bmpHeight = outOptions.outHeight;
            System.out.print("宽度：" + bmpWidth + "高度：" + bmpHeight + "\n");
            outOptions.inJustDecodeBounds = false;

            // Scale is picked from the longer side, and a square image takes the height branch.
            // Example: 2000x1000 is wider, 2000 falls in 1900..2400, so scale is 2 and the bitmap
            // decodes at about 1000x500.
            if (bmpWidth > bmpHeight) {
                // Any side under 1900 gives scale 0, and BitmapFactory treats a sample size of 1
                // or less as full size.
                if (bmpWidth < 600) {
                    // 宽度小于600
                    scale = 0;
                } else if (bmpWidth >= 600 && bmpWidth < 900) {
                    // 宽度大于600
                    scale = 0;
                } else if (bmpWidth >= 900 && bmpWidth < 1100) {
                    scale = 0;
                } else if (bmpWidth >= 1100 && bmpWidth < 1500) {
                    scale = 0;
                } else if (bmpWidth >= 1500 && bmpWidth < 1900) {
                    scale = 0;
                } else if (bmpWidth >= 1900 && bmpWidth < 2400) {
                    scale = 2;
                } else if (bmpWidth >= 2400 && bmpWidth < 3000) {
                    scale = 4;
                } else if (bmpWidth >= 3000 && bmpWidth < 3800) {
                    scale = 5;
                } else if (bmpWidth >= 3800 && bmpWidth < 4800) {
                    scale = 8;
                } else if (bmpWidth >= 4800 && bmpWidth < 5800) {
                    scale = 9;
                } else if (bmpWidth >= 5800) {
                    scale = 10;
                }
            } else {
                if (bmpHeight < 600) {
                    scale = 0;
                } else if (bmpHeight >= 600 && bmpHeight < 900) {
                    scale = 0;
                } else if (bmpHeight >= 900 && bmpHeight < 1100) {
                    scale = 0;
                } else if (bmpHeight >= 1100 && bmpHeight < 1500) {
                    scale = 0;
                } else if (bmpHeight >= 1500 && bmpHeight < 1900) {
                    scale = 0;
                } else if (bmpHeight >= 1900 && bmpHeight < 2400) {
                    scale = 2;
                } else if (bmpHeight >= 2400 && bmpHeight < 3000) {
                    scale = 4;
                } else if (bmpHeight >= 3000 && bmpHeight < 3800) {
                    scale = 5;
                } else if (bmpHeight >= 3800 && bmpHeight < 4800) {
                    scale = 8;
                } else if (bmpHeight >= 4800 && bmpHeight < 5800) {
                    scale = 9;
                } else if (bmpHeight >= 5800) {
                    scale = 10;
                }
            }
            // BitmapFactory rounds a sample size down to a power of two, so 5 acts as 4 and 9 or
            // 10 act as 8.
            outOptions.inSampleSize = scale;
            try {
                // The second decode reuses the same options, now with inJustDecodeBounds false, so
                // it returns real pixels.
                bitmap = BitmapFactory.decodeFile(pathName, outOptions);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }


    /**
     * 获取SD Path
     *
     * @return
     */
    public static String getSDPath() {
        // Returns the external storage root when its state is mounted, and otherwise the device
        // system directory.
        File sdDir = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();// 获取根目录
        } else {
            sdDir = Environment.getRootDirectory();
        }
        return sdDir.getPath();
    }

    /**
     * 保存图片到SD卡
     *
     * @param image
     * @param fileName
     * @param ctx
     * @return boolean
     * @throws IOException
     */
    public static boolean saveBitmapToSDCard(Bitmap image, String fileName,
                                             Context ctx) throws IOException {
        ByteArrayOutputStream baos = null;
        FileOutputStream fos = null;
        String filePath = "";
        // Files go to ElteRel/bitmap under that root. A null or empty name falls back to the
        // current time in milliseconds.
        if (!TextUtils.isEmpty(fileName)) {
            filePath = BitmapHelp.getSDPath() + File.separator + "ElteRel"
                    + File.separator + "bitmap" + File.separator + fileName
                    + ".png";
        } else {
            filePath = BitmapHelp.getSDPath() + File.separator + "ElteRel"
                    + File.separator + "bitmap" + File.separator
                    + System.currentTimeMillis() + ".png";
        }
        // The directory is created before writing because FileOutputStream cannot create missing
        // parent folders.
        File directory = new File(BitmapHelp.getSDPath() + File.separator + "ElteRel"
                + File.separator + "bitmap");
        if (!directory.exists()) {
            directory.mkdirs();
        }
        try {
            // The PNG is compressed fully into memory first and then written in one call; PNG is
            // lossless, so the quality value of 100 is ignored.
            baos = new ByteArrayOutputStream();
            image.compress(Bitmap.CompressFormat.PNG, 100, baos);
            fos = new FileOutputStream(filePath);
            fos.write(baos.toByteArray());
            fos.flush();
            // The media scanner broadcast makes the new file visible to gallery apps without
            // waiting for a rescan.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(new File(filePath));
            intent.setData(uri);
            ctx.sendBroadcast(intent);
            return true;
        } catch (IOException e) {
            // A write failure is printed and the method returns false; an IOException from close
            // in finally still reaches the caller, which is why the signature declares it.
            e.printStackTrace();
        } finally {
            if (fos != null) {
                fos.close();
            }
            if (baos != null) {
                baos.close();
            }

        }
        return false;
    }
}
