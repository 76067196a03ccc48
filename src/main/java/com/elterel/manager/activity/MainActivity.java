/*
 * Main screen with two bottom tabs, each backed by a fragment in the container layout. onCreate
 * binds the views, then initView sets the toolbar title, prepares the tab buttons, adds or
 * recovers both fragments hidden, and shows the first tab. Each tab button is given this activity
 * and its index, and a selected tab arrives in onSelectBottomTab, which swaps the visible fragment
 * and the toolbar header. POS_CURRENT records which fragment is showing so the next switch knows
 * what to hide. Back must be pressed twice within WAIT_TIME to finish.
 */
package com.elterel.manager.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elterel.manager.R;
import com.elterel.manager.customerview.BottomTabButton;
import com.elterel.manager.fragment.MainFragment;
import com.elterel.manager.fragment.MeFragment;

import de.hdodenhof.circleimageview.CircleImageView;

public class MainActivity extends BaseActivity implements BottomTabButton.BottomTabBtnListener{

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.userTX)
    CircleImageView userTX;
    @Bind(R.id.ll_icon)
    LinearLayout llIcon;
    @Bind(R.id.container)
    FrameLayout container;
    @Bind(R.id.bbtn_first)
    BottomTabButton bbtnFirst;
    @Bind(R.id.bbtnMine)
    BottomTabButton bbtnMine;
    @Bind(R.id.layout_bottom)
    LinearLayout layoutBottom;
    /**
     * Indexed by POS_FIRST and POS_MINE, the same indices used for fragments, and filled in
     * initTab.
     */
    private BottomTabButton[] tabBtns;

    private MainFragment mainFragment;
    private MeFragment meFragment;

    /**
     * Holds the two tab fragments at POS_FIRST and POS_MINE and is filled by initFragment before
     * any switch.
     */
    private Fragment[] fragments = new Fragment[2];
    private static final int POS_FIRST = 0;
    private static final int POS_MINE = 1;
    /**
     * Starts at POS_FIRST, so the first setFragmentIndicator(POS_FIRST) hides and then shows the
     * same fragment.
     */
    private int POS_CURRENT = POS_FIRST;

    /**
     * Milliseconds allowed between two back presses. LAST_TIME starts at 0, so the first press
     * always shows the toast.
     */
    private long WAIT_TIME = 2000;
    private long LAST_TIME = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Must run before initView, which reads the bound fields.
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    @Override
    public void initView() {
        // A missing or empty "schname" preference falls back to the app name.
        if (!TextUtils.isEmpty(sharedPreferences.getString("schname", ""))) {
            tvTitle.setText(sharedPreferences.getString("schname", ""));
        } else {
            tvTitle.setText(getString(R.string.app_name));
        }
        setSupportActionBar(toolbar);
        // The built-in title is hidden because tvTitle displays the title instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        // Order matters: setFragmentIndicator reads tabBtns and fragments, so both must be filled
        // first.
        initTab();
        initFragment();

        setFragmentIndicator(POS_FIRST);
    }

    @Override
    public void initEvent() {

    }

    private void initTab() {
        tabBtns = new BottomTabButton[2];

        tabBtns[POS_FIRST] = bbtnFirst;
        tabBtns[POS_MINE] = bbtnMine;

        bbtnFirst.setIndex(this, POS_FIRST);
        bbtnMine.setIndex(this, POS_MINE);

        bbtnFirst.setTitle(getString(R.string.first_tab));
        bbtnMine.setTitle(getString(R.string.mine));

        bbtnFirst.setSelectedImg(getResources().getDrawable(R.drawable.classg));
        bbtnMine.setSelectedImg(getResources().getDrawable(R.drawable.meg));

        bbtnFirst.setUnselectedImg(getResources().getDrawable(R.drawable.classb));
        bbtnMine.setUnselectedImg(getResources().getDrawable(R.drawable.meb));

        // Both start unselected; setFragmentIndicator then selects exactly one.
        tabBtns[POS_FIRST].setBtnSelected(false);
        tabBtns[POS_MINE].setBtnSelected(false);
    }

    @Override
    public void onBackPressed() {

        // Example: a press at time t shows the toast and sets LAST_TIME to t. Another press at
        // t+1500 finishes the activity, while one at t+2500 shows the toast again.
        if (System.currentTimeMillis() - LAST_TIME > WAIT_TIME) {
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            LAST_TIME = System.currentTimeMillis();
        } else {
            finish();
        }
    }

    @Override
    public void onSelectBottomTab(int index) {
        setFragmentIndicator(index);
        setToolbarTitle(index);
    }

    private void initFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Each fragment is added once per instance, hidden, and shown only by
        // setFragmentIndicator. After a recreation the fragment manager has restored both: they
        // are taken back by their tags instead of being added again, and the profile one is hidden.
        mainFragment = (MainFragment) getSupportFragmentManager().findFragmentByTag("first");
        meFragment = (MeFragment) getSupportFragmentManager().findFragmentByTag("mine");
        if (meFragment != null) {
            fragments[POS_FIRST] = mainFragment;
            fragments[POS_MINE] = meFragment;
            transaction.hide(meFragment);
        }
        // Only a fragment not restored by tag is created, tagged and added hidden. The first tab's
        // fragment also receives the activity's intent extras as arguments.
        if (mainFragment == null){
            mainFragment = new MainFragment();
            mainFragment.setArguments(getIntent().getExtras());
            fragments[POS_FIRST] = mainFragment;
            transaction.add(R.id.container, fragments[POS_FIRST], "first").hide(fragments[POS_FIRST]);
        }
        if (meFragment == null) {
            meFragment = new MeFragment();
            fragments[POS_MINE] = meFragment;
            transaction.add(R.id.container, fragments[POS_MINE], "mine").hide(fragments[POS_MINE]);
        }

        // Commits only when a fragment was actually added or hidden.
        if (!transaction.isEmpty()) {
            transaction.commit();
        }
    }

    /**
     * Any position other than the two tab constants leaves the toolbar unchanged.
     */
    public void setToolbarTitle(int position) {
        switch (position) {

            case POS_FIRST:
                llIcon.setVisibility(View.VISIBLE);
                // Same fallback as initView: the stored school name, or the app name if it is
                // empty.
                if (!TextUtils.isEmpty(sharedPreferences.getString("schname", ""))) {
                    tvTitle.setText(sharedPreferences.getString("schname", ""));
                } else {
                    tvTitle.setText(getString(R.string.app_name));
                }
                break;
            case POS_MINE:
                llIcon.setVisibility(View.GONE);
                tvTitle.setText(getString(R.string.mine));
                tvTitle.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * position must be 0 or 1, because it indexes both tabBtns and fragments directly.
     */
    public void setFragmentIndicator(int position) {
        tabBtns[position].setBtnSelected(true);

        for (int i = 0; i < tabBtns.length; i++) {
            if (i != position)
                tabBtns[i].setBtnSelected(false);
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // Hides the fragment shown before and shows the requested one. When they are the same, the
        // fragment is hidden and then shown in one transaction and ends visible.
        transaction.hide(fragments[POS_CURRENT]).show(fragments[position]);
        // Updated before commit so the next call hides the fragment that is now shown.
        POS_CURRENT = position;

        transaction.commit();
    }
}
