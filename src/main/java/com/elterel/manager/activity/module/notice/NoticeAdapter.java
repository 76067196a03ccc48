/*
 * Adapter that lists notices as rows showing the formatted time, the decoded title, the sender and
 * a coloured type marker. It shares the list given to its constructor with setDatas and getDatas,
 * and uses the stored Context to look up marker colours. A row's click handler reads the row
 * position from the view tag that onBindViewHolder sets, and passes it to the listener registered
 * through setOnItemClickListener.
 */
package com.elterel.manager.activity.module.notice;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elterel.manager.R;
import com.elterel.manager.bean.NoticeBean;
import com.elterel.manager.utils.DateUtil;
import com.elterel.manager.utils.DecodeUtil;
import com.elterel.manager.utils.RecyclerItemClickManager;

import java.util.List;

public class NoticeAdapter extends RecyclerView.Adapter<NoticeAdapter.ViewHolder> {


    /**
     * Used only to resolve the colour resources for the marker label and image.
     */
    private Context context;
    private List<NoticeBean> datas;
    private RecyclerItemClickManager.OnItemClickListener onItemClickListener;

    public NoticeAdapter(Context context, List<NoticeBean> data) {
        this.context = context;
        this.datas = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notice, parent, false);

        // The listener is checked once for each created row, so it must be set before rows are
        // inflated if those rows are to be clickable.
        if (onItemClickListener != null) {
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(v, (int) v.getTag());
                }
            });
        }
        return new ViewHolder(v);
    }

    public void setOnItemClickListener(RecyclerItemClickManager.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public List<NoticeBean> getDatas() {
        return datas;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Stored so the click handler can report which position was tapped. Rebinding a recycled
        // row overwrites it.
        holder.itemView.setTag(position);
        NoticeBean noticeInfo = datas.get(position);
        // The 'T' separator is replaced by a space before DateUtil.getYear reformats the value for
        // display.
        String date = noticeInfo.getDatetime().replace("T", " ");
        date = DateUtil.getYear(date);
        holder.timeTV.setText(date);
        holder.content.setText(DecodeUtil.getUtf8Str(noticeInfo.getTitle()));
        holder.sendUser.setText("通知人 " + noticeInfo.getTeaname());


        // Only file type "1" sets the marker; other types clear it. An empty user photo means a
        // text notice; otherwise it is a picture-and-text notice. Each kind colours both the label
        // and the marker.
        if (noticeInfo.getFiletype().equals("1")) {
            if (TextUtils.isEmpty(noticeInfo.getUserphoto())) {
                holder.markTV.setText("文本通知");
                holder.markTV.setTextColor(context.getResources().getColor(R.color.noticeT));
                holder.mark.setBackgroundColor(context.getResources().getColor(R.color.noticeT));
            } else {
                holder.markTV.setText("图文通知");
                holder.markTV.setTextColor(context.getResources().getColor(R.color.toolbar_color));
                holder.mark.setBackgroundColor(context.getResources().getColor(R.color.toolbar_color));
            }
        } else {
            // Both the label and the marker are reset, because a recycled row may still carry the
            // marker of the notice it showed before.
            holder.markTV.setText("");
            holder.mark.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * Page 1 clears the shared list before appending, and any other page only appends. The list on
     * screen changes only after a notify call.
     */
    public void setDatas(int page, List<NoticeBean> datas) {
        if (page == 1) {
            this.datas.clear();
        }
        this.datas.addAll(datas);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

        @Bind(R.id.timeTV)
        TextView timeTV;
        @Bind(R.id.mark)
        ImageView mark;
        @Bind(R.id.markTV)
        TextView markTV;
        @Bind(R.id.content)
        TextView content;
        @Bind(R.id.sendUser)
        TextView sendUser;


    }


}
