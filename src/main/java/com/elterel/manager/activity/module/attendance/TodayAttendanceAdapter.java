/*
 * Shows one row per AttendanceBean, with an avatar loaded by Glide, the student name and a status
 * icon chosen from the late, leave-early, leave and truancy flags. onBindViewHolder stores the row
 * position as the item view's tag, and the click listener created in onCreateViewHolder reads that
 * tag back to report which row was tapped. The list passed to the constructor is the same one that
 * getDatas returns and setDatas changes.
 */
package com.elterel.manager.activity.module.attendance;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elterel.manager.R;
import com.elterel.manager.application.Constants_Api;
import com.elterel.manager.bean.AttendanceBean;
import com.elterel.manager.utils.RecyclerItemClickManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class TodayAttendanceAdapter extends RecyclerView.Adapter<TodayAttendanceAdapter.ViewHolder> {

	private List<AttendanceBean> datas;
	private RecyclerItemClickManager.OnItemClickListener onItemClickListener;

	public TodayAttendanceAdapter(List<AttendanceBean> datas) {
		this.datas = datas;
	}

	@Override public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// The click listener is attached only to rows created after setOnItemClickListener has
		// been called, so it must be set before the RecyclerView creates its rows.
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_item_attendance, parent,false);
		//实现Item的单击事件
		if(onItemClickListener!=null){
			v.setOnClickListener(new View.OnClickListener() {
				@Override public void onClick(View v) {
					// The tag is the position stored by onBindViewHolder, so it always matches the
					// row's latest bind.
					onItemClickListener.onItemClick(v, (int)v.getTag());
				}
			});
		}
		return new ViewHolder(v);
	}

	public void setOnItemClickListener(RecyclerItemClickManager.OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	public List<AttendanceBean> getDatas(){
		return datas;
	}

	@Override public void onBindViewHolder(ViewHolder holder, int position) {
		holder.itemView.setTag(position);
		///给ViewHolder设置元素
		AttendanceBean checkWorkInfo = datas.get(position);
		// Rewrites relative paths, so "../../up/a.jpg" becomes "/up/a.jpg" and "../b.jpg" becomes
		// "/view/b.jpg", before BaseURL + "EC" is put in front.
		String photo=checkWorkInfo.getStuphoto().replace("../..", "").replace("../", "/view/");
		Glide.with(holder.itemView.getContext())
				.load(Uri.parse(Constants_Api.BaseURL+"EC"+photo))
				.diskCacheStrategy(DiskCacheStrategy.SOURCE)
				.error(R.drawable.touxiangm)
				.placeholder(R.drawable.touxiangm)
				.crossFade()
				.into(holder.userTX);
		holder.userName.setText(checkWorkInfo.getStuname());
		// Each flag getter must return non-null, because equals is called on it. Later checks
		// overwrite earlier ones, so truancy wins over leave, which wins over late or leave-early.
		if(checkWorkInfo.getIslate().equals("1")){
			holder.check.setImageResource(R.drawable.late);
		}
		if(checkWorkInfo.getIsleaveearly().equals("1")){
			holder.check.setImageResource(R.drawable.late);
		}
		if(checkWorkInfo.getIsleave().equals("1")){
			if(checkWorkInfo.getLeavetype().equals("1")){
				holder.check.setImageResource(R.drawable.leave);
			}
			else{
				holder.check.setImageResource(R.drawable.leavething);
			}
		}
		if(checkWorkInfo.getTruancy().equals("1")){//是否曠課
			holder.check.setImageResource(R.drawable.truancy);
		}

		// The normal icon is set explicitly because a recycled holder would otherwise keep the
		// icon from its previous bind.
		if(!checkWorkInfo.getIslate().equals("1")&&!checkWorkInfo.getIsleaveearly().equals("1")&&!checkWorkInfo.getIsleave().equals("1")&&!checkWorkInfo.getTruancy().equals("1")){
			holder.check.setImageResource(R.drawable.nomal);
		}
	}

	/**
	 * Page 1 clears the shared list before adding, so the result is a replacement; any other page
	 * number appends.
	 */
	public void setDatas(int page,List<AttendanceBean> datas) {
		if (page ==1){
			this.datas.clear();
		}
		this.datas.addAll(datas);

	}

	@Override public int getItemCount() {
		return datas.size();
	}

	static class ViewHolder extends RecyclerView.ViewHolder {
		@Bind(R.id.userTX) CircleImageView userTX;
		@Bind(R.id.userName) TextView userName;
		@Bind(R.id.check) ImageView check;

		public ViewHolder(View itemView) {

			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}
}
