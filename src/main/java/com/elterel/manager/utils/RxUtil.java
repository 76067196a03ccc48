/*
 * Turns a list of image paths into one string of Base64-encoded compressed images joined by "|",
 * wrapped in an RxJava observable that does the work on the io scheduler and delivers on the
 * Android main thread. The public entry point fixes the size argument at 512 and hands off to the
 * private builder. The private helpers repeat the same joining synchronously: one compresses with
 * size 1024, one joins existing byte streams, and one encodes bitmaps as JPEG streams at quality
 * 100.
 */
package com.elterel.manager.utils;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Base64;

import com.socks.library.KLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RxUtil {

    public static Observable<String> createCompressClearObservable( List<String> mdefaultDataArray) {
        return createOnlySizeCompressObservable(512, mdefaultDataArray);
    }

    /**
     * Observable.just emits the list once; subscribeOn moves the mapping onto the io scheduler and
     * observeOn hands the single result string to the main thread.
     */
    private static Observable<String> createOnlySizeCompressObservable(final int size, final List<String> mdefaultDataArray) {
        return Observable.just(mdefaultDataArray)
                .subscribeOn(Schedulers.io())

                .map(datas -> {
                    // Starting from the marker means an IOException, which skips the assignment
                    // below, also returns "OutOfMemoryError", so callers see one string for both
                    // failures.
                    String s = "OutOfMemoryError";
                    List<String> urls = new ArrayList<String>();
                    urls.addAll(datas);
                    // A trailing empty entry is dropped from the copy only, so the caller's list
                    // is untouched; an empty list fails here because index -1 is read.
                    if (TextUtils.isEmpty(urls.get(urls.size() - 1))) {
                        urls.remove(urls.size() - 1);
                    }
                    StringBuilder sb = new StringBuilder();
                    try {
                        for (int i = 0; i < urls.size(); i++) {
                            // Reads the original list by the same index, which matches the copy
                            // because only its last element can have been removed.
                            ByteArrayOutputStream byteArrayOutputStream = ImageFactory.compressAndGenImage(datas.get(i), size);
                            byte[] bytes = byteArrayOutputStream.toByteArray();

                            // Logs the size in KiB by integer division, e.g. 1536000 bytes logs
                            // 1500.
                            KLog.e("图片大小   " + bytes.length / 1024);
                            // Base64.DEFAULT puts line breaks into the output.
                            sb.append(Base64.encodeToString(bytes, Base64.DEFAULT));
                            // The separator goes only between items: three paths give "A|B|C", and
                            // one path gives "A" with no bar.
                            if (urls.size() > 1) {
                                if (i == urls.size() - 1) {
                                } else {
                                    sb.append("|");
                                }
                            }
                        }
                        s = sb.toString();
                    } catch (OutOfMemoryError e) {
                        // An out-of-memory error on any image discards the partial string and
                        // returns the marker instead.
                        KLog.e("压缩的时候OOM");
                        return "OutOfMemoryError";
                    } catch (IOException e) {
                    }
                    return s;
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    @NonNull
    private static String getRemoveAddString(List<String> urls) {
        // Unlike the observable path, this removes the trailing empty entry from the caller's own
        // list and compresses with size 1024 on the calling thread.
        if (TextUtils.isEmpty(urls.get(urls.size() - 1))) {
            urls.remove(urls.size() - 1);
        }
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < urls.size(); i++) {
            ByteArrayOutputStream bStream = null;
            try {
                bStream = ImageFactory.compressAndGenImage(urls.get(i), 1024);
            } catch (IOException e) {
                e.printStackTrace();
            }
            sb.append(Base64.encodeToString(bStream.toByteArray(), Base64.DEFAULT));
            if (urls.size() > 1) {
                if (i == urls.size() - 1) {
                } else {
                    sb.append("|");

                }
            }
        }
        return sb.toString();
    }

    @NonNull
    private static String getString(List<ByteArrayOutputStream> byteArrayOutputStreams) {
        StringBuilder sb = new StringBuilder();
        ByteArrayOutputStream bStream;
        for (int i = 0; i < byteArrayOutputStreams.size(); i++) {
            bStream = byteArrayOutputStreams.get(i);
            byte[] bytes = bStream.toByteArray();

            // The first element is written bare and each later one is preceded by "|", giving the
            // same "A|B|C" layout; an empty list yields an empty string.
            if (i == 0) {
                sb.append(Base64.encodeToString(bytes, Base64.DEFAULT));
            } else {
                sb.append("|");
                sb.append(Base64.encodeToString(bytes, Base64.DEFAULT));
            }

        }
        return sb.toString();
    }

    @NonNull
    private static List<ByteArrayOutputStream> getSmallByteArrayOutputStreams(List<String> mdefaultDataArray) {
        List<ByteArrayOutputStream> btlist = new ArrayList<>();
        for (int i = 0; i < mdefaultDataArray.size(); i++) {
            String path = mdefaultDataArray.get(i);
            // Each path becomes a JPEG stream in list order, so the result lines up index for
            // index with the input and can be passed to getString.
            Bitmap bitmap = BitmapHelp.getBitmap(path);
            ByteArrayOutputStream bStream = new ByteArrayOutputStream();
            //这里的质量就为100，表示没有压缩
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bStream);
            btlist.add(bStream);
        }
        return btlist;
    }
}
