/*
 * Profile screen fragment showing a list and a logout button. The list has a header with the
 * stored name and ProName, plus four rows: two open OptionsActivity with different flags, one
 * opens AboutUsActivity, and one runs an update check. initView adds the header and adapter, and
 * initEvent wires the clicks. The update check posts the app version to AppUpdate.ashx and either
 * reports that no update exists or shows an UpdateDialogFragment. Logout asks for confirmation,
 * wipes all shared preferences and replaces the host activity with LoginActivity.
 */
package com.elterel.manager.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elterel.manager.R;
import com.elterel.manager.activity.account.LoginActivity;
import com.elterel.manager.activity.me.AboutUsActivity;
import com.elterel.manager.activity.me.OptionsActivity;
import com.elterel.manager.dialog.BaseConfirmCancelDialogFragment;
import com.elterel.manager.dialog.UpdateDialogFragment;
import com.elterel.manager.utils.DialogView;
import com.elterel.manager.utils.ParameterUtil;
import com.elterel.manager.utils.RequestBodyUtil;
import com.elterel.manager.utils.StringUtil;
import com.elterel.manager.utils.ToastUtil;
import com.elterel.manager.utils.VersionUtil;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MeFragment extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.logout)
    TextView logout;
    @Bind(R.id.listView)
    ListView listView;

    /**
     * Parallel arrays: entry i gives the icon and text of list row i + 1, because the header takes
     * row 0. Both must keep the same length, since the adapter counts title but also indexes
     * image.
     */
    private int[] image = {R.drawable.fankui, R.drawable.uss, R.drawable.listlook, R.drawable.set};
    private String[] title = {"意见反馈", "关于我们", "举报投诉", "检查更新"};
    /**
     * Created by the fourth row's click just before checkUpdate, whose success and error callbacks
     * both dismiss it.
     */
    private Dialog loading;
    /**
     * Created on the first logout click and reused by later ones.
     */
    private BaseConfirmCancelDialogFragment LoginOutDialog;
    private ImageView userTx;
    private TextView userName;
    private TextView introduce;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_me, container, false);
        ButterKnife.bind(this, v);
        initView();
        initEvent();
        return v;
    }


    /**
     * zipWith pairs the response with a two-second timer and keeps only the response. The loading
     * dialog therefore stays up at least two seconds even when the server answers sooner, while a
     * slower response is emitted as soon as it arrives.
     */
    private void checkUpdate() { //查询更新
        // The subscription is registered with addObservable so onDestroyView cancels a pending
        // check. Callbacks run on the main thread because they touch dialogs and toasts.
        addObservable(apiService.requestByAppName("AppUpdate.ashx", RequestBodyUtil
                .getStringBody(ParameterUtil.getUpdateStr(VersionUtil.getVersion
                        (getActivity()))))
                .zipWith(Observable.timer(2, TimeUnit.SECONDS), (info, tick) -> info)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result) -> {
                    loading.dismiss();
                    // The body is the literal string false when no newer version exists, and any
                    // other body is treated as update information.
                    if ("false".equals(result)) {
                        ToastUtil.showShort(getActivity(), "当前已是最新版本");
                    } else {
                        //更新
                        showUpdateDialog(result);
                    }
                }, (throwable) -> {
                    loading.dismiss();
                    ToastUtil.showShort(getActivity(), "检查失败");
                }));
    }


    private void showUpdateDialog(String updateInfo) {
        UpdateDialogFragment dialogFragment = new UpdateDialogFragment();
        Bundle b = new Bundle();
        // The dialog receives the description taken from the raw server reply, under the key
        // default.
        b.putString("default", StringUtil.getDiscripe(updateInfo));
        dialogFragment.setArguments(b);
        dialogFragment.setListener(new UpdateDialogFragment.OnButtonClickListener() {
            @Override
            public void onConfirmClickListener(UpdateDialogFragment dialog) {

            }

            @Override
            public void onCancelClickListener(UpdateDialogFragment dialog) {
                dialog.dismiss();
            }
        });
        dialogFragment.show(getChildFragmentManager(), "");
    }


    private void InitHeader() {
        // Inflated without a parent, then added as a header. initView calls this before
        // setAdapter, an order older ListView versions require for headers.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.listview_header_me, null);
        //将头部View和listview绑定
        listView.addHeaderView(view);
        //初始化头部VIew
        userTx = ((ImageView) view.findViewById(R.id.userTX));
        userName = ((TextView) view.findViewById(R.id.userName));
        introduce = ((TextView) view.findViewById(R.id.introduce));

        //设置名称，和简介
        userName.setText(sharedPreferences.getString("name", ""));
        introduce.setText(sharedPreferences.getString("ProName", ""));


    }


    class ViewHolder {
        ImageView icon;
        TextView title;
    }


    /**
     * Serves one row per title entry, four in all. getView inflates a row only when no recycled
     * view exists, and otherwise reuses the ViewHolder kept in that view's tag.
     */
    class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return title.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();

                convertView = LayoutInflater.from(getActivity())
                        .inflate(R.layout.listview_item_me, parent, false);
                holder.icon = (ImageView) convertView.findViewById(R.id.icon);
                holder.title = (TextView) convertView.findViewById(R.id.title);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.icon.setImageResource(image[position]);
            holder.title.setText(title[position]);
            return convertView;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views after the base class has cleared the subscriptions.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.logout:
                showLoginOutDialog();
                break;
        }
    }

    private void showLoginOutDialog() {
        if (LoginOutDialog == null) {
            LoginOutDialog = BaseConfirmCancelDialogFragment.getInstance(R.layout
                    .dialog_fragment_login_out);
            LoginOutDialog.setListener(new BaseConfirmCancelDialogFragment
                    .OnButtonClickListener() {
                @Override
                public void onConfirmClickListener(View cusView, BaseConfirmCancelDialogFragment dialog) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    // All preferences are removed and written synchronously with commit before
                    // LoginActivity starts. The host activity then finishes, so Back does not
                    // return to it.
                    sharedPreferences.edit().clear().commit();
                    getActivity().startActivity(intent);
                    dialog.dismiss();
                    getActivity().finish();
                }

                @Override
                public void onCancelClickListener(View cusView, BaseConfirmCancelDialogFragment dialog) {
                    dialog.dismiss();
                }
            });
        }
        LoginOutDialog.show(getChildFragmentManager(), "");
    }

    @Override
    protected void initView() {
        InitHeader();
        MyAdapter adapter = new MyAdapter();
        listView.setAdapter(adapter);
    }

    @Override
    protected void initEvent() {
        logout.setOnClickListener(this);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions are offset by the header at 0. For example, a tap on position 4 is
                // title[3] and starts the update check, while a header tap matches no case and
                // does nothing.
                switch (position) {
                    case 1:
                        Intent feedBackIntent = new Intent(getActivity(), OptionsActivity.class);
                        // The two OptionsActivity rows differ only in the flags value set here: 1
                        // for row 1 and 2 for row 3.
                        feedBackIntent.setFlags(1);
                        startActivity(feedBackIntent);
                        break;
                    case 2:
                        startActivity(new Intent(getActivity(), AboutUsActivity.class));
                        break;
                    case 3:
                        Intent reportIntent = new Intent(getActivity(), OptionsActivity.class);
                        reportIntent.setFlags(2);
                        startActivity(reportIntent);
                        break;
                    case 4:
                        loading = DialogView.createLoadingDialog(getActivity(), "正在加载...", R.style.exitdialog);
                        loading.show();
                        checkUpdate();//检查更新
                        break;
                }
            }
        });
    }
}
