/*
 * A bottom-bar tab that inflates its own icon-and-title layout, reports its index to a listener
 * when tapped, and switches icon and title colour between selected and unselected states. setIndex
 * must be called before the first tap, because onClick calls the stored listener directly. The two
 * drawables must be set before setBtnSelected, since that method only shows whichever one is
 * stored.
 */
package com.elterel.manager.customerview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elterel.manager.R;

public class BottomTabButton extends RelativeLayout implements View.OnClickListener {

    /**
     * Set together with mIndex by setIndex; onClick passes mIndex back through this listener so
     * the host can tell which tab was tapped.
     */
    private BottomTabBtnListener listener;

    private int mIndex;

    private RelativeLayout rl_container;
    private TextView tv_tab_title;
    private ImageView iv_tab;

    private Drawable unselectedImg;
    private Drawable selectedImg;
    private int selectColor;

    public BottomTabButton(Context context) {
        this(context, null);
    }

    public BottomTabButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public BottomTabButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with attachToRoot true, so the layout's views become children of this
        // RelativeLayout and can be found with this.findViewById.
        inflater.inflate(R.layout.widget_button_tab, this, true);
        rl_container = (RelativeLayout) this.findViewById(R.id.rl_container);
        tv_tab_title = (TextView) this.findViewById(R.id.tab_btn_title);
        iv_tab = (ImageView) this.findViewById(R.id.tab_img);
        // Default selected title colour; setSelectTextColor can replace it.
        selectColor = getResources().getColor(R.color.toolbar_color);
        // The button registers itself as its own click listener, so a tap reaches onClick.
        this.setOnClickListener(this);
    }

    public void setSelectedImg(Drawable selectedImg) {
        this.selectedImg = selectedImg;
    }

    public void setUnselectedImg(Drawable unselectedImg) {
        this.unselectedImg = unselectedImg;
    }

    @Override
    public void onClick(View view) {
        // Relies on setIndex having stored a listener first.
        listener.onSelectBottomTab(mIndex);
    }

    /**
     * 设置选中状态文字颜色
     */
    public void setSelectTextColor(int color) {
        // Only stored here; the title changes colour on the next setBtnSelected(true) call.
        selectColor = color;
    }

    public void setIndex(BottomTabBtnListener listener, int index) {
        this.listener = listener;
        this.mIndex = index;
    }

    public void setTitle(String str) {
        tv_tab_title.setText(str);
    }

    private void setSelectedColor(Boolean flag) {
        if (flag) {//选中状态
            tv_tab_title.setTextColor(selectColor);
        } else {
            // Unselected titles always use the gray resource colour; only the selected colour can
            // be changed.
            tv_tab_title.setTextColor(getResources().getColor(R.color.gray));
        }
    }

    /**
     * Updates the title colour and the icon together; a drawable that was never set is null and
     * leaves the icon empty.
     */
    public void setBtnSelected(Boolean flag) {
        setSelectedColor(flag);
        if (flag)
            iv_tab.setImageDrawable(selectedImg);
        else
            iv_tab.setImageDrawable(unselectedImg);
    }

    public interface BottomTabBtnListener {
        public void onSelectBottomTab(int index);
    }

}
