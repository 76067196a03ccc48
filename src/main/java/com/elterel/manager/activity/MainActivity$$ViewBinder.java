/*
 * Connects MainActivity's view fields to the views of its inflated layout, and clears them again.
 * bind looks up each id in the source through the Finder as a required view, casts it to the
 * field's type and stores it on the target. unbind sets the same eight fields back to null. The
 * quoted text passed with each lookup names the target field and is given to the Finder along with
 * the id.
 */
package com.elterel.manager.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elterel.manager.R;
import com.elterel.manager.customerview.BottomTabButton;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * @ClassName: MainActivity$$ViewBinder
 * @Description: 自动生成的注解类,请勿修改
 */
public class MainActivity$$ViewBinder<T extends com.elterel.manager.activity.MainActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each pair of lines finds a view by id and then
        // assigns the cast result to one field.
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.userTX, "field 'userTX'");
        target.userTX = finder.castView(view, R.id.userTX, "field 'userTX'");
        view = finder.findRequiredView(source, R.id.ll_icon, "field 'llIcon'");
        target.llIcon = finder.castView(view, R.id.ll_icon, "field 'llIcon'");
        view = finder.findRequiredView(source, R.id.container, "field 'container'");
        target.container = finder.castView(view, R.id.container, "field 'container'");
        view = finder.findRequiredView(source, R.id.bbtn_first, "field 'bbtnFirst'");
        target.bbtnFirst = finder.castView(view, R.id.bbtn_first, "field 'bbtnFirst'");
        view = finder.findRequiredView(source, R.id.bbtnMine, "field 'bbtnMine'");
        target.bbtnMine = finder.castView(view, R.id.bbtnMine, "field 'bbtnMine'");
        view = finder.findRequiredView(source, R.id.layout_bottom, "field 'layoutBottom'");
        target.layoutBottom = finder.castView(view, R.id.layout_bottom, "field 'layoutBottom'");
    }

    /**
     * Nulls exactly the fields bind assigned, so the target keeps no references to the views after
     * unbinding.
     */
    @Override
    public void unbind(T target) {
        target.tvTitle = null;
        target.toolbar = null;
        target.userTX = null;
        target.llIcon = null;
        target.container = null;
        target.bbtnFirst = null;
        target.bbtnMine = null;
        target.layoutBottom = null;
    }
}
