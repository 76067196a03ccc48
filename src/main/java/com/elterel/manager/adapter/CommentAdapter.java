/*
 * Fills a ListView with comment lines. Each line reads "user : message", or "user回复replied-user :
 * message" for a reply, and the names are tinted with the circle_name colour through spans. Rows
 * reuse their inflated view and cache the TextView in a CommentHolder stored as the view's tag.
 */
package com.elterel.manager.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elterel.manager.R;
import com.elterel.manager.bean.CommitBean;
import com.elterel.manager.utils.DecodeUtil;

import java.util.List;

/**
 * 类名:  CommentAdapter<p>
 * 作用: 评论的adapter<p>
 */
public class CommentAdapter extends BaseAdapter {

    private List<CommitBean> commentInfoList;
    private Context context;

    public CommentAdapter(List<CommitBean> commentInfoList, Context context) {
        this.commentInfoList = commentInfoList;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The count follows the list passed in, so changes to that list show after the adapter is
        // notified.
        return this.commentInfoList.size();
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
        CommentHolder holder;
        // A new view is inflated only when there is none to recycle. A recycled view brings its
        // holder in its tag.
        if (convertView == null) {
            holder = new CommentHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_item_classwork_comment, parent, false);
            holder.comment = (TextView) convertView.findViewById(R.id.commentTV);
            convertView.setTag(holder);
        } else {
            holder = (CommentHolder) convertView.getTag();
        }
        CommitBean commentInfo = commentInfoList.get(position);
        // Both the text and the name go through DecodeUtil, so span offsets measured on the name
        // line up with the text.
        String text = DecodeUtil.getUtf8Str(commentInfo.getUserName() + " : " + commentInfo.getReMsg());
        String name = DecodeUtil.getUtf8Str(commentInfo.getUserName());
        //是回复评论不是评论
        if (!TextUtils.isEmpty(commentInfo.getReUsername())) {
            text = DecodeUtil.getUtf8Str(commentInfo.getUserName().trim() + "回复" + commentInfo.getReUsername() + " : " + commentInfo.getReMsg());
            // Both trim the user name. The spans are measured on name but applied to text, so both
            // must begin with the same characters.
            name = DecodeUtil.getUtf8Str(commentInfo.getUserName().trim() + "回复" + commentInfo.getReUsername());
        }
        SpannableString str = new SpannableString(text);
        // For a reply, the name "ab回复cde" (7 chars) splits into "ab" and "cde". The spans then
        // cover 0 to 2 and 4 to 7, skipping the two-character 回复, in the text "ab回复cde : msg".
        if (name.contains("回复")) {
            String[] names = name.split("回复");     //注意此处是根据中文截取的
            // If the separator occurs more than once, or nothing follows it, the split does not
            // yield two parts and the line stays uncoloured.
            if (names.length == 2) {
                str.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.circle_name)), 0,names[0].length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                str.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.circle_name)), names[0].length()+2, name.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        } else {
            // A plain comment has only the user name tinted, from the start up to the name's
            // length.
            str.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.circle_name)), 0, name.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        holder.comment.setText(str);
        return convertView;
    }

    static class CommentHolder    //优化listView，使得原本findviewById()的内容存于holder中，提高效率
    {
        TextView comment;
    }

}
