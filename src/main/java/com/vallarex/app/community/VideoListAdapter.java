/*
 * Binds a list of videos to rows and wires up each row's actions. getView fills a possibly
 * recycled row: it shows author info with a follow button except on "6.2", "9.2" and "11.2" pages,
 * shows a delete button only on "9.2", builds up to three tag chips and starts the cover image
 * load. The listeners get the adapter and the row position, and they read videos, pageType,
 * context, db and handler from it. The callbacks change videos and then call refresh, so this list
 * is the one the list view shows.
 */
package com.vallarex.app.community;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallarex.app.VallarexApp;
import com.vallarex.app.chuanda.R;
import com.vallarex.app.download.DownloadInfo;
import com.vallarex.app.follow.UrlImageLoader;
import com.vallarex.app.framework.util.ScreenUtil;
import com.vallarex.app.ui.extendviews.CustomListView;
import com.vallarex.app.ui.extendviews.FlowLayout;
import com.vallarex.service.store.model.Category;
import com.vallarex.service.store.model.ChuandaVideo;

import java.util.ArrayList;

import org.kymjs.aframe.database.KJDB;
import org.kymjs.aframe.ui.widget.RoundImageView;

public class VideoListAdapter extends BaseAdapter {

    /**
     * Shared list that the listeners and callbacks read by position and modify; getCount treats
     * null as empty.
     */
    ArrayList<ChuandaVideo> videos;
    Context context;
    /**
     * VideoImageHandler searches it with findViewWithTag to find the row a loaded bitmap belongs
     * to.
     */
    CustomListView listView;
    KJDB db;
    /**
     * page, referKey and aaid are set only by the second constructor, and they feed the "11.2" log
     * extension.
     */
    private int page;
    String pageType;
    /**
     * May be null. The follow and delete callbacks check before sending, but the "11.2" tag path
     * does not.
     */
    Handler handler=null;

    /**
     * Passed to UrlImageLoader so loaded cover bitmaps come back to this adapter's list.
     */
    private Handler imageHandler = new VideoImageHandler(this);

    private String aaid;
    private String referKey;

    /**
     * This constructor leaves referKey and aaid null and page 0, so an "11.2" log extension built
     * from it reads "k=null&aaid=null&pg=0&pos=…".
     */
    public VideoListAdapter(Context context, ArrayList<ChuandaVideo> videos, CustomListView listView, String pageType, Handler handler) {
        this.videos = videos;
        db = KJDB.create(context);
        this.listView = listView;
        this.context=context;
        this.pageType=pageType;
        this.handler=handler;

    }
    public VideoListAdapter(Context context, ArrayList<ChuandaVideo> videos, CustomListView listView
            , String pageType, Handler handler, String referKey, int page, String aaid) {
        this.videos = videos;
        db = KJDB.create(context);
        this.listView = listView;
        this.context=context;
        this.pageType=pageType;
        this.handler=handler;
        this.aaid=aaid;
        this.referKey=referKey;
        this.page=page;
    }

    /**
     * Called by the follow and delete callbacks after they change videos.
     */
    public void refresh() {
        notifyDataSetChanged();
    }
    public void setPage(int page){
        this.page=page;
    }

    public void sendDownloadMessage(DownloadInfo downloadInfo) {
        Message message = Message.obtain();
        message.obj = downloadInfo;
        message.what = 100;
        imageHandler.sendMessage(message);
    }
    @SuppressLint("NewApi")
    public final void addTagViews(String[] tags, FlowLayout layout, int position) {
        layout.removeAllViews();
        for (int i = 0; i < tags.length; i++) {
            if (i == 3) {
                break;
            }
            if (tags[i] == null || "".equals(tags[i].trim())) {
                continue;
            }
            // Each chip is constructed with the application context but takes its text color from
            // the adapter's context.
            TextView tv = new TextView(VallarexApp.getInstance());
            tv.setText(tags[i]);
            ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(
                    ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
            layoutParams.rightMargin = 12;
            layoutParams.gravity = Gravity.CENTER;
            tv.setPadding(18, 6, 18, 6);
            tv.setLayoutParams(layoutParams);
            tv.setTextSize(10);
            tv.setTextColor(context.getResources().getColor(R.color.text_light));
            tv.setBackgroundResource(R.drawable.tag_white_button);
            // The chip shows the untrimmed text, while the listener logs and searches with the
            // trimmed text.
            final String tag=tags[i].trim();
            tv.setOnClickListener(new TagClickListener(this, position, tag));
            layout.addView(tv);
        }
    }


    @Override
    public int getCount() {
        return videos == null ? 0 : videos.size();
    }

    @Override
    public Object getItem(int position) {
        return videos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the position.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // A new holder is built on every call, but on reuse it is replaced by the one stored in
        // the view's tag.
        VideoListViewHolder holder = new VideoListViewHolder(this);
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_adapter, null);
            holder.coverImage = (ImageView) convertView.findViewById(R.id.tv_image);
            holder.titleText = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tagLayout = (FlowLayout) convertView.findViewById(R.id.video_tag_list);
            holder.coverLayout = (RelativeLayout) convertView.findViewById(R.id.image_layout);
            holder.authorLayout = (RelativeLayout)convertView.findViewById(R.id.user_layout);
            holder.nameText = (TextView) convertView.findViewById(R.id.user_name);
            holder.memoText = (TextView) convertView.findViewById(R.id.user_memo);
            holder.channelImage = (RoundImageView)convertView.findViewById(R.id.channel_image);
            holder.deleteButton = (ImageView)convertView.findViewById(R.id.delete_button);
            holder.followButton = (ImageView)convertView.findViewById(R.id.user_follow);
            convertView.setTag(holder);
        } else {
            holder = (VideoListViewHolder) convertView.getTag();
            holder.coverImage.setImageDrawable(null);
        }
        // A null title leaves the text the recycled row had before.
        if(videos.get(position).getTitle() != null) {
            holder.titleText.setText(videos.get(position).getTitle());
        }

        // The author section appears only when the video has both a user id and author info and
        // the page is not "6.2", "9.2" or "11.2"; otherwise it is hidden.
        if(videos.get(position).getUserid() != null && videos.get(position).getDoyenInfo() != null
                && !"6.2".equals(pageType) && !"9.2".equals(pageType) && !"11.2".equals(pageType)){
            holder.nameText.setText(videos.get(position).getDoyenInfo().getUsername());
            if(videos.get(position).getDoyenInfo().getIntro() != null
                    && !"".equals(videos.get(position).getDoyenInfo().getIntro())){
                holder.memoText.setVisibility(View.VISIBLE);
                holder.memoText.setText(videos.get(position).getDoyenInfo().getIntro());
            }else{
                holder.memoText.setVisibility(View.GONE);
            }
            UrlImageLoader.showThumbnail(holder.channelImage, videos.get(position).getDoyenInfo().getIco());

            holder.authorLayout.setVisibility(View.VISIBLE);
            holder.channelImage.setOnClickListener(new VideoAuthorClickListener(this, position));
            // 39 is used when the video has no category, and the value reaches the follow listener
            // as a Long.
            Integer cid = 39;
            if(videos.get(position).getCategory() != null){
                cid = videos.get(position).getCategory().getCategoryId();
            }
            Long longCid = new Long(cid);

            // A follow value of 0 shows the follow icon and 1 shows the unfollow icon; any other
            // value keeps the background the recycled row had.
            if(0 == videos.get(position).getFollow()){
                holder.followButton.setBackgroundResource(R.drawable.ico_follow);
            }else if(1 == videos.get(position).getFollow()) {
                holder.followButton.setBackgroundResource(R.drawable.ico_unfollow);
            }
            Long authorId = videos.get(position).getUserid();
            // 关注点击
            holder.followButton.setOnClickListener(new AuthorFollowClickListener(this, position, longCid, authorId));
        }else{
            holder.authorLayout.setVisibility(View.GONE);
        }


        if("9.2".equals(pageType)){
            holder.deleteButton.setVisibility(View.VISIBLE);
            holder.deleteButton.setOnClickListener(new DeleteClickListener(this, position));
        }else{
            holder.deleteButton.setVisibility(View.GONE);
        }

        Category category=videos.get(position).getCategory();

        // Tags are split only when the string contains "#", so a single tag without "#" shows no
        // chips.
        if(videos.get(position).getTags() != null){
            if(videos.get(position).getTags().indexOf("#") >= 0){
                String[] tagArray = videos.get(position).getTags().split("#");
                addTagViews(tagArray, holder.tagLayout,position);
            }else{
                holder.tagLayout.removeAllViews();
            }
        }else{
            holder.tagLayout.removeAllViews();
        }

        //################################## 图片
        holder.coverImage.getLayoutParams().height=ScreenUtil.getImageHeight();
        // The cover is sized to the full screen width and ScreenUtil's image height, then reset to
        // the default image before the new load.
        holder.coverImage.getLayoutParams().width=ScreenUtil.screenWidth;
        holder.coverImage.setImageResource(R.drawable.default_image);

        String imgUrl = videos.get(position).getHpic();

        // Tagging the view with the URL lets VideoImageHandler find it once the bitmap arrives
        // asynchronously. Without a URL the old tag is cleared, so an earlier load does not land.
        if (imgUrl != null) {
            holder.coverImage.setTag(imgUrl);
            UrlImageLoader.loadScreenBitmap(imgUrl, imageHandler);
        } else {
            holder.coverImage.setTag(null);
        }
        holder.titleText.setTag("title" + videos.get(position).getItemId());
        // ############### 视频 播放
        String logext = null;
        // Only "11.2" pages get a log extension; e.g. referKey "abc", aaid "x1", page 2 and
        // position 5 give "k=abc&aaid=x1&pg=2&pos=5".
        if("11.2".equals(pageType)){
            logext = "k="+referKey
                    +"&aaid="+aaid
                    +"&pg="+page
                    +"&pos="+position;
        }
        // The parent's context is the one later used to start the play page.
        holder.coverLayout.setOnClickListener(new PlayClickListener(this, position, logext, parent.getContext(), category));
        return convertView;
    }
}
