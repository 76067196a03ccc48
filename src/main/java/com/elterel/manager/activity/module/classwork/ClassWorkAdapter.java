/*
 * Binds class-activity posts to list rows. onBindViewHolder loads the teacher avatar, name, title
 * and relative time, the comma-joined names of people who liked the post and a flattened comment
 * list, then switches on the post's modular value to show a single image, an image grid, a video
 * cover, a voice player or text only. Each case sets the visibility of all four media views
 * because holders are reused. Image and video taps start viewer activities through the stored
 * Context, while comment and more-menu taps go to the listener given by setListener.
 */
package com.elterel.manager.activity.module.classwork;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elterel.manager.R;
import com.elterel.manager.activity.PhotoVPagerActivity;
import com.elterel.manager.activity.PlayerVideoActivity;
import com.elterel.manager.adapter.CommentAdapter;
import com.elterel.manager.adapter.ItemGradAdapter;
import com.elterel.manager.application.Constants_Api;
import com.elterel.manager.bean.AllLikeBean;
import com.elterel.manager.bean.ClassWorkBean;
import com.elterel.manager.bean.CommitBean;
import com.elterel.manager.bean.CommitBeanChild;
import com.elterel.manager.customerview.NoScollGridView;
import com.elterel.manager.customerview.NoScollListView;
import com.elterel.manager.utils.DateUtil;
import com.elterel.manager.utils.DecodeUtil;
import com.elterel.manager.utils.DensityUtil;
import com.elterel.manager.utils.PlayerMeidaVoice;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ClassWorkAdapter extends RecyclerView.Adapter<ClassWorkAdapter.ViewHolder> {
	private List<ClassWorkBean> datas;
	/**
	 * Used for Glide, resources and startActivity, and cast to Activity for video rows, so it must
	 * be an Activity.
	 */
	private Context context;
	/**
	 * Stays null until setListener is called; only the ivShowPop handler checks it before use.
	 */
	private OnClassCircleClickManagerListener listener;

	public ClassWorkAdapter(List<ClassWorkBean> datas, Context context){
		this.datas = datas;
		this.context = context;
	}

	@Override public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_class_work, parent,false);
		return new ViewHolder(v);
	}

	public void setListener (OnClassCircleClickManagerListener listener){
		this.listener = listener;
	}

	@Override public void onBindViewHolder(final ViewHolder holder,final int position) {
		final ClassWorkBean data = datas.get(position);

		//头像图片处理
		String photo=data.getTeaPhoto().replace("/EC","").replace("../..", "");
		photo = Constants_Api.BaseURL + "EC" +photo;
		Glide.with(context)
				.load(photo)
				.centerCrop()
				.placeholder(R.drawable.touxiangm)
				.error(R.drawable.touxiangm)
				.diskCacheStrategy(DiskCacheStrategy.SOURCE)
				.into(holder.userTX);
		//老师名字
		String name = data.getTeaName() + " \u8001\u5e08";
		SpannableString str = new SpannableString(name);
		// The span runs from the end of the teacher name to the end of the string, so with a
		// three-character name it covers index 3 onward and only the appended suffix is drawn at
		// 13dp.
		str.setSpan(new AbsoluteSizeSpan(13,true),data.getTeaName().length(),str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		holder.userName.setText(str);
		final String title = data.getTitle();
		// getTitle must return non-null, because its length is read; an empty title hides the
		// view.
		if (title.length()!=0) {
			holder.title.setVisibility(View.VISIBLE);
			holder.title.setText(DecodeUtil.getUtf8Str(title));
		}else{
			holder.title.setVisibility(View.GONE);
		}
		//解析时间
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = null;
		try {
			// Replacing 'T' and '/' lets both ISO-style and slash-separated server times match the
			// pattern; any other layout fails to parse and leaves date null.
			String time = data.getDatetime().replace("T", " ").replace("/", "-");
			date = sdf.parse(time);
		} catch (
				ParseException e) {
			e.printStackTrace();
		}
		// When parsing fails, timeTV is cleared, so a recycled row shows no time of another.
		String times = date == null ? "" : date.getTime() + "";
		if (!TextUtils.isEmpty(times)) {
			String timestr = DateUtil.getDescriptionTimeFromTimestamp(date.getTime());
			holder.timeTV.setText(timestr);
		} else {
			holder.timeTV.setText("");
		}
		//播放视频
		holder.VideoIMG.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				String url = Constants_Api.BaseNoURL + data.getUrl().replace("../..","/EC");

				Intent intent = new Intent(context, PlayerVideoActivity.class);
				intent.putExtra("VIDEOURL", url);
				context.startActivity(intent);

			}
		});

		List<AllLikeBean> likeDatas = data.getPrlist();

		// When the like list is non-empty, the icon and text are shown; the text is built from the
		// names below.
		if(likeDatas.size()!=0){
			holder.praisePeople.setVisibility(View.VISIBLE);
			holder.icon.setVisibility(View.VISIBLE);
			if (likeDatas.size() ==0) {
				String parise = likeDatas.get(0).getTeaName();
				holder.praisePeople.setText(parise);
			}else {


				// Likes with an empty name are dropped, and each remaining name gets a suffix
				// chosen by userType "T" or "P" (other types get none), separated by commas. For
				// example, A/T, ""/P, B/P gives A plus the T suffix, then a comma, then B plus the
				// P suffix.
				StringBuilder sb = new StringBuilder();
				List<AllLikeBean> hasData = new ArrayList<>();
				for (int i = 0; i < likeDatas.size(); i++) {

					if (!TextUtils.isEmpty(likeDatas.get(i).getTeaName())) {
						hasData.add(likeDatas.get(i));
					}
				}
					for (int i = 0; i < hasData.size(); i++) {
						sb.append(hasData.get(i).getTeaName());
						if ("T".equals(hasData.get(i).getUserType())) {
							sb.append("\u8001\u5e08");
						} else if ("P".equals(hasData.get(i).getUserType())) {
							sb.append("\u5bb6\u957f");
						}
						if (i != hasData.size()-1) {
							sb.append(",");
						}
					}

				holder.praisePeople.setText(sb);
			}
		}else{
			holder.praisePeople.setVisibility(View.GONE);
			holder.icon.setVisibility(View.GONE);

		}
		final String serid = data.getSerID();
		// These final copies are captured by the click handlers below; changePosition is the
		// position at bind time, not at click time.
		final int changePosition = position;
		final String userid = data.getUserid();
		final List<CommitBean> commentInfoList = processData(data.getAclist());

		if(commentInfoList.size()==0){
			holder.lv.setVisibility(View.GONE);
		}else{
			holder.lv.setVisibility(View.VISIBLE);
			// A new CommentAdapter is created on every bind, so the comment list always reflects
			// this post.
			CommentAdapter commentAdapter = new CommentAdapter(commentInfoList, context);
			holder.lv.setAdapter(commentAdapter);
		}
		// For a reply row, getSerID is its parent comment's SerID and getUserSerID is the
		// replier's, as set in processData.
		holder.lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				listener.onCommitClick(serid,commentInfoList.get(position).getUserSerID(),commentInfoList.get(position).getUserName(),"",commentInfoList.get(position).getSerID(),changePosition);
			}
		});

		holder.ivShowPop.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				if (listener != null) {
					// isVideo is true only for modular "2", and the teacher name is passed with
					// the suffix but no space, unlike the displayed name.
					listener.onShowMoreClick(holder.ivShowPop,serid,DecodeUtil.getUtf8Str(title),userid,changePosition, "2".equals(data.getModular()),data.getTeaName() + "\u8001\u5e08");
				}
			}
		});

		String fileType = data.getModular();// 1图片,2视频,3语音,4空（文字）
		// A modular value outside "1" to "4" matches no case, so the media views keep the
		// visibility from the holder's previous bind.
		switch (fileType) {
			case "1":
				holder.typeTX.setText("\u56fe\u6587\u6d3b\u52a8");
				holder.typeTX.setTextColor(context.getResources().getColor(R.color.noticeT));
				holder.typeView.setBackgroundResource(R.color.noticeT);
				String url = data.getUrl();
				// The regex escape splits on a literal '|', so "a.jpg|b.jpg" yields two entries
				// and uses the grid. A string without a pipe, including an empty one, yields one
				// entry.
				final String[] urlArray = url.split("\\|");
				if (urlArray.length == 1) {
					holder.onePIC.setVisibility(View.VISIBLE);
					holder.gridView.setVisibility(View.GONE);
					holder.voice.setVisibility(View.GONE);
					holder.VideoIMG.setVisibility(View.GONE);
					url = url.replace("../..", "/EC");
					// For example "../../up/a.jpg" becomes BaseURL +
					// "EC/apps/PreImg.ashx?preimg=/EC/up/a.jpg&height=400&mode=H"; the viewer
					// still gets the unmodified urlArray.
					url = Constants_Api.BaseURL+"EC/apps/PreImg.ashx?preimg=" + url+"&height=400&mode=H";
					Glide.with(context)
							.load(url)
							.centerCrop()
							.diskCacheStrategy(DiskCacheStrategy.SOURCE)
							.error(R.drawable.bgimage)
							.into(holder.onePIC);
					holder.onePIC.setOnClickListener(new View.OnClickListener() {
						@Override public void onClick(View v) {
							Intent intent = new Intent(context, PhotoVPagerActivity.class);
							Bundle bundle = new Bundle();
							// A single image always opens at index 0.
							bundle.putInt("position", 0);
							bundle.putStringArray("img", urlArray);
							intent.putExtras(bundle);
							context.startActivity(intent);
						}
					});
				} else {
					holder.onePIC.setVisibility(View.GONE);
					holder.gridView.setVisibility(View.VISIBLE);
					holder.voice.setVisibility(View.GONE);
					holder.VideoIMG.setVisibility(View.GONE);
					ItemGradAdapter morePicAdapter = new ItemGradAdapter(urlArray, context,"","",20);
					holder.gridView.setAdapter(morePicAdapter);
					holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							Intent intent = new Intent(context, PhotoVPagerActivity.class);
							Bundle bundle = new Bundle();
							// The grid's tapped position selects which of urlArray's images the
							// viewer opens first.
							bundle.putInt("position", position);
							bundle.putStringArray("img", urlArray);
							intent.putExtras(bundle);
							context.startActivity(intent);
						}
					});
				}
				break;
			case "2":
				holder.typeTX.setText("\u89c6\u9891\u6d3b\u52a8");
				holder.typeTX.setTextColor(context.getResources().getColor(R.color.zhengzhi));
				holder.typeView.setBackgroundResource(R.color.zhengzhi);
				holder.onePIC.setVisibility(View.GONE);
				holder.gridView.setVisibility(View.GONE);
				holder.voice.setVisibility(View.GONE);

				DisplayMetrics dm = new DisplayMetrics();
				((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
				int width = dm.widthPixels - DensityUtil.dip2px(context,30);
				Drawable vdDrawable = context.getResources().getDrawable(R.drawable.vdimg);

				// 按图片宽高比计算视频封面高度，不超过最大高度
				int maxHeight = DensityUtil.dip2px(context, 220);
				// The float division keeps the aspect ratio from truncating. For example, width
				// 990 with a 300x200 drawable gives 660, which is then capped at 220dp. If the
				// drawable width is 0, the result is Infinity and is cast to Integer.MAX_VALUE,
				// which the cap then reduces.
				int height = (int) ((float) width / vdDrawable.getMinimumWidth() * vdDrawable.getMinimumHeight());
				if (height > maxHeight) {
					height = maxHeight;
				}

				// Replacing the params with RelativeLayout.LayoutParams assumes VideoIMG's parent
				// is a RelativeLayout.
				holder.VideoIMG.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,height));
				holder.VideoIMG.setVisibility(View.VISIBLE);
				holder.VideoIMG.setImageResource(R.drawable.vdimg);

				break;
			case "3":
				holder.typeTX.setText("\u8bed\u97f3\u6d3b\u52a8");
				holder.typeTX.setTextColor(context.getResources().getColor(R.color.xinxi));
				holder.typeView.setBackgroundResource(R.color.xinxi);
				holder.onePIC.setVisibility(View.GONE);
				holder.gridView.setVisibility(View.GONE);
				holder.voice.setVisibility(View.VISIBLE);
				holder.VideoIMG.setVisibility(View.GONE);
				// The voice URL swaps "../.." for "/EC" and is prefixed with BaseNoURL, not
				// BaseURL.
				String urlstr = Constants_Api.BaseNoURL + data.getUrl().replace("../..","/EC");
				holder.voice.setOnClickListener(new PlayerMeidaVoice(context,urlstr,holder.voicePlay));
				break;
			case "4":
				holder.typeTX.setText("\u6587\u5b57\u6d3b\u52a8");
				holder.typeTX.setTextColor(context.getResources().getColor(R.color.read));
				holder.typeView.setBackgroundResource(R.color.read);
				holder.onePIC.setVisibility(View.GONE);
				holder.gridView.setVisibility(View.GONE);
				holder.voice.setVisibility(View.GONE);
				holder.VideoIMG.setVisibility(View.GONE);
				break;
		}


	}

	@Override public int getItemCount() {
		return datas.size();
	}

	public List<ClassWorkBean> getDatas() {
		return datas;
	}

	/**
	 * Page 1 clears the list before adding, which replaces the content; other pages append to it.
	 */
	public void setDatas(int page,List<ClassWorkBean> datas) {
		if (page ==1){
			this.datas.clear();
		}
		this.datas.addAll(datas);
	}

	/**
	 * Receives comment taps and more-menu taps; changePosition and position are the adapter
	 * positions at bind time.
	 */
	public interface OnClassCircleClickManagerListener {
		void onCommitClick(String serid, String userSerID, String userName, String sendUserName, String serID, int changePosition);

		void onShowMoreClick(View v, String serid, String title, String userid, int position, boolean isVideo,String teacherName);
	}
	static class ViewHolder extends RecyclerView.ViewHolder {
		@Bind(R.id.icon) ImageView icon;
		@Bind(R.id.praisePeople) TextView praisePeople;
		@Bind(R.id.userTX) CircleImageView userTX;
		@Bind(R.id.userName) TextView userName;
		@Bind(R.id.typeView) View typeView;
		@Bind(R.id.typeTX) TextView typeTX;
		@Bind(R.id.title) TextView title;
		@Bind(R.id.onePIC) ImageView onePIC;
		@Bind(R.id.VideoIMG) ImageView VideoIMG;
		@Bind(R.id.iv_show_pop) ImageView ivShowPop;
		@Bind(R.id.gridView) NoScollGridView gridView;
		@Bind(R.id.voice_play) ImageView voicePlay;
		@Bind(R.id.voice) RelativeLayout voice;
		@Bind(R.id.timeTV) TextView timeTV;
		@Bind(R.id.lv) NoScollListView lv;

		public ViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

	// 将评论及其回复展开为一个列表
	private List<CommitBean> processData(List<CommitBean> aclist) {
		// Each top-level comment is followed by its replies in order, so A with two replies and
		// then B gives A, A.r1, A.r2, B. Each reply is copied into a new CommitBean that carries
		// the parent's SerID and its own id as RealSerID. getAclist1 must return non-null for
		// every comment.
		List<CommitBean> datas = new ArrayList<>();
		for (int i=0; i<aclist.size(); i++) {
			datas.add(aclist.get(i));
			if (aclist.get(i).getAclist1().size()>0) {

				for (int j=0; j<aclist.get(i).getAclist1().size(); j++) {
					CommitBean data = new CommitBean();
					CommitBeanChild reply = aclist.get(i).getAclist1().get(j);
					data.setUserName(reply.getUserName());
					data.setReUsername(reply.getSendUserName());
					data.setSerID(aclist.get(i).getSerID());
					data.setUserSerID(reply.getUserSerID());
					data.setReMsg(reply.getReMsg());
					data.setRealSerID(reply.getSerID());
					datas.add(data);
				}
			}
		}
		return datas;

	}
}
