/*
 * Shows a grid of plugin entries passed in through the fragment arguments and opens a screen for
 * the tapped entry. getInstance packs the list into the arguments. onCreateView inflates the
 * layout, binds the grid, then runs initView, which pads the list and attaches the adapter, and
 * initEvent, whose click listener reads entries back from that adapter. A click maps the entry's
 * numeric modetype to an activity and an int passed to setFlags, and forwards the entry's apiurl
 * as an extra.
 */
package com.elterel.manager.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elterel.manager.R;
import com.elterel.manager.activity.module.AllRankingActivity;
import com.elterel.manager.activity.module.course.ClassCourseActivity;
import com.elterel.manager.activity.module.follow.ParentFollowActivity;
import com.elterel.manager.activity.module.leave.AllSimpleRcvActivity;
import com.elterel.manager.activity.module.statistic.StatisticActivity;
import com.elterel.manager.adapter.AllTabGridViewAdapter;
import com.elterel.manager.bean.PluginBean;

import java.util.ArrayList;
import java.util.List;

public class ModuleFragment extends BaseFragment {

    @Bind(R.id.gridview)
    GridView gridview;
    private AllTabGridViewAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragement_all_tab, container, false);
        // Binding must come before initView and initEvent because both use gridview; onDestroyView
        // undoes it.
        ButterKnife.bind(this,mView);
        initView();
        initEvent();
        return mView;
    }

    public static ModuleFragment getInstance(List<PluginBean> allDatas){
        ModuleFragment fragment = new ModuleFragment();
        Bundle bundle = new Bundle();
        // The cast requires the caller to pass an ArrayList; any other List type throws
        // ClassCastException here.
        bundle.putParcelableArrayList("plugin_data", (ArrayList<? extends Parcelable>) allDatas);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected void initView() {
        if (getArguments()!=null){
            List<PluginBean> datas = getArguments().getParcelableArrayList("plugin_data");
            // Pads with empty beans up to 4, 8 or 12 cells: an empty list gets 4 blanks, 5 items
            // gain 3 to reach 8, and 10 items gain 2 to reach 12.
            if (datas.size()<4){
                int needNums = 4 - datas.size();
                for (int i=0;i<needNums;i++){
                    datas.add(new PluginBean());
                }
            }else if (datas.size()<8){
                int needNums = 8 - datas.size();
                for (int i=0;i<needNums;i++){
                    datas.add(new PluginBean());
                }
            }else {
                // With 12 or more items needNums is zero or negative, so the loop adds nothing and
                // the list stays as given.
                int needNums = 12 - datas.size();
                for (int i=0;i<needNums;i++){
                    datas.add(new PluginBean());
                }
            }
            adapter = new AllTabGridViewAdapter(getActivity(),datas);
            gridview.setAdapter(adapter);
        }

    }

    @Override
    protected void initEvent() {
        gridview.setOnItemClickListener((parent, view, position, id) ->{
            // Position indexes the padded list held by the adapter, so padding cells are looked up
            // too; any entry with a null or empty modetype is ignored.
            PluginBean data = adapter.getDatas().get(position);
            if (!TextUtils.isEmpty(data.getModetype())){
                Intent intent = null;
                // parseInt throws NumberFormatException for a non-numeric modetype. Codes 1, 2, 3,
                // 7, 10, 11 and 12 all open AllRankingActivity and differ only in the int given to
                // setFlags; 8 and 9 share AllSimpleRcvActivity the same way.
                switch (Integer.parseInt(data.getModetype())){
                    case 1:
                        intent = new Intent(getActivity(), AllRankingActivity.class);
                        intent.setFlags(0);
                        break;
                    case 2:
                        intent = new Intent(getActivity(), AllRankingActivity.class);
                        intent.setFlags(2);
                        break;
                    case 3:
                        intent = new Intent(getActivity(), AllRankingActivity.class);
                        intent.setFlags(1);
                        break;
                    case 4:
                        intent = new Intent(getActivity(), ClassCourseActivity.class);
                        break;
                    case 5:
                        intent = new Intent(getActivity(), StatisticActivity.class);
                        break;
                    case 6:
                        intent = new Intent(getActivity(), ParentFollowActivity.class);
                        break;
                    case 7:
                        intent = new Intent(getActivity(), AllRankingActivity.class);
                        intent.setFlags(3);
                        break;
                    case 8:
                        intent = new Intent(getActivity(), AllSimpleRcvActivity.class);
                        intent.setFlags(1);
                        break;
                    case 9:
                        intent = new Intent(getActivity(), AllSimpleRcvActivity.class);
                        intent.setFlags(0);
                        break;
                    case 10:
                        intent = new Intent(getActivity(), AllRankingActivity.class);
                        intent.setFlags(6);
                        break;
                    case 11:
                        intent = new Intent(getActivity(), AllRankingActivity.class);
                        intent.setFlags(4);
                        break;
                    case 12:
                        intent = new Intent(getActivity(), AllRankingActivity.class);
                        intent.setFlags(5);
                        break;
                }
                // Codes outside 1 to 12 leave intent null, so nothing starts; every started screen
                // gets the entry's apiurl as the apiurl extra.
                if (null!=intent){
                    intent.putExtra("apiurl",data.getApiurl());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the view is destroyed sets gridview to null, so the fragment no longer
        // holds the old view.
        ButterKnife.unbind(this);
    }
}
