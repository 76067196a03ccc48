/*
 * Base for screens that compress images and send them. compressPic feeds the paths to RxUtil's
 * compress observable, and MDefaultSubscriber hands each reply to the subclass's getDatas and then
 * sendPic. MBaseSendSubscriber reports the send result. The string "OutOfMemoryError" arrives as a
 * value, not an error, and is shown as an image too big to upload.
 */
package com.elterel.manager.activity;

import android.content.Context;

import com.elterel.manager.R;
import com.elterel.manager.utils.DefaultSubscriber;
import com.elterel.manager.utils.RxUtil;

import java.util.List;

public abstract class BaseSendPicActivity extends BaseActivity {


    public abstract String getDatas(String str);
    public abstract void sendPic(String str);

    protected class MDefaultSubscriber extends DefaultSubscriber<String> {
        public MDefaultSubscriber(Context cxt) {
            super(cxt);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            // Both subscribers dismiss loading, so showDialog must have run before the compress or
            // send starts.
            loading.dismiss();
            showToast(getString(R.string.img_bigger_can_not_upload));
        }

        @Override
        public void onNext(String s) {
            super.onNext(s);

            if ("OutOfMemoryError".equals(s)) {
                loading.dismiss();
                showToast(getString(R.string.img_bigger_can_not_upload));
            } else {
                String datas = getDatas(s);
                sendPic(datas);
            }
        }

    }

    public class MBaseSendSubscriber extends DefaultSubscriber<String> {

        public MBaseSendSubscriber(Context cxt) {
            super(cxt);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            loading.dismiss();
            showToast(getString(R.string.upLoading_error));
        }

        @Override
        public void onNext(String s) {
            super.onNext(s);
            loading.dismiss();
            if ("OutOfMemoryError".equals(s)) {
                showToast(getString(R.string.img_bigger_can_not_upload));
            }
        }

    }

    /**
     * Same sentinel test that the subscribers use, for subclasses that handle replies themselves.
     */
    protected boolean checkOOMReturn(String s) {
        return "OutOfMemoryError".equals(s);
    }

    /**
     * 压缩图片
     *
     * @param datas
     */
    protected void compressPic(List<String> datas) {
        addObservable(RxUtil.createCompressClearObservable(datas)
                .subscribe(new MDefaultSubscriber(BaseSendPicActivity.this)));
    }

}
