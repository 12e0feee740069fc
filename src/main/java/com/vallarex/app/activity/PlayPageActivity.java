/*
 * Shows one video's page: the player, cover image, title, up to three tag labels, an author panel
 * with a follow button, a love toggle, and product tags that appear over the player at set times.
 * onCreate binds views, then readIntent either binds a video passed in the intent at once or
 * fetches it by id, with PlayVideoCallback receiving the reply. initPlayer then builds the
 * PlayerController. bindVideo fills the page and calls requestVideoInfo for the video's products.
 * loadProductTags turns products into TagItems that a ProgressTicker on tagHandler steps through.
 * addTagView places each tag and removes it after its duration. Rotation toggles full-screen
 * layout, and onDestroy stops the ticker and releases the player.
 */
package com.vallarex.app.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.login.LoginService;
import com.vallarex.app.VallarexApp;
import com.vallarex.app.analytics.event.EventTracker;
import com.vallarex.app.chuanda.R;
import com.vallarex.app.download.DownloadManager;
import com.vallarex.app.download.OnChangeListener;
import com.vallarex.app.follow.UrlImageLoader;
import com.vallarex.app.follow.SocialHelper;
import com.vallarex.app.framework.util.AppEnum;
import com.vallarex.app.framework.util.ScreenUtil;
import com.vallarex.app.player.PlayerController;
import com.vallarex.app.player.factory.PlayerFactory;
import com.vallarex.app.ui.custom.ProductLayout;
import com.vallarex.app.ui.extendviews.FlowLayout;
import com.vallarex.app.ui.tagview.LeftTagView;
import com.vallarex.app.ui.tagview.RightTagView;
import com.vallarex.app.ui.tagview.TagInfo;
import com.vallarex.app.ui.tagview.TagItem;
import com.vallarex.app.ui.tagview.TagView;
import com.vallarex.service.api.RequestSigner;
import com.vallarex.service.store.db.User;
import com.vallarex.service.store.model.AppDoyenInfo;
import com.vallarex.service.store.model.ChuandaVideo;
import com.vallarex.service.store.model.ProductBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.kymjs.aframe.database.KJDB;
import org.kymjs.aframe.http.KJHttp;
import org.kymjs.aframe.ui.widget.RoundImageView;

public class PlayPageActivity extends BaseActivity {

    Runnable tagRunnable;
    ImageView loveImage;
    ImageView tvImage;
    PlayerController playerManager;
    /**
     * 0 means the video is not loved; any other value shows the loved icon.
     */
    int loveStatus = 1;
    KJDB database;
    Handler tagHandler = new PlayPageHandler(this);
    ChuandaVideo video;
    List<TagItem> tagList;
    /**
     * Stays 0 when no user is signed in or the user has no id.
     */
    private Long userId = new Long(0);
    private Long videoId;
    private Long cateId;
    private AppEnum.PlayType playType;
    RelativeLayout playerLayout;
    /**
     * Player layout height before any rotation, restored when the screen returns to portrait.
     */
    private int playerHeight = 0;
    private Thread playerThread = null;
    private String referPage;

    private PlayerExitListener exitListener;
    private PlayerActionCallbacks actionCallbacks;

    ProductLayout productLayout;
    RelativeLayout videoImageLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.playerpage_activity);
        navigation = (RelativeLayout) this.findViewById(R.id.navigation);
        bottomLayout = (LinearLayout) this.findViewById(R.id.ll_imageView1);
        this.findViewById(R.id.backImage).setOnClickListener(
                new CloseClickListener(this));
        // loveImage and database must be set before readIntent. When the intent carries a video,
        // readIntent calls bindVideo directly, and bindVideo uses both.
        loveImage = (ImageView) findViewById(R.id.video_love_image);
        productLayout = (ProductLayout) findViewById(R.id.product_layout);
        database = KJDB.create(this);
        User user = VallarexApp.getCurrentUser();
        if (user != null && user.getUserid() != null) {
            userId = user.getUserid();
        }
        readIntent();
        initPlayer();
        // These lookups run after readIntent and initPlayer. setFullScreen needs imageLayout and
        // videoLayout.
        videoImageLayout = (RelativeLayout) findViewById(R.id.videoImage_layout);
        imageLayout = (RelativeLayout) findViewById(R.id.image_layout);
        videoLayout = (LinearLayout) findViewById(R.id.video_layout);
        videoImageLayout.findViewById(R.id.videoImage_layout).setOnClickListener(new InlinePlayClickListener(this));
        AlibabaSDK.getService(LoginService.class).setSessionListener(new LoginSessionListener(this));
    }

    /**
     * Converts a tag's 0–1 ratios to pixels inside the player. In screen mode 1 it uses the media
     * controller header's width and height; otherwise it uses screenHeight for x and screenWidth
     * for y. Example: a header width of 900 and an xRatio of 0.25 give x = 225.
     */
    void addTagView(TagItem tagItem) {
        TagInfo tag = new TagInfo();
        tag.id = 2;
        tag.title = tagItem.title;
        int x, y;
        if (playerManager.getPlayer().getPlayerView().getScreenMode() == 1) {
            x = Math.round(playerManager.getPlayer().getMediaController()
                    .getHeaderLayout().getLayoutParams().width
                    * tagItem.xRatio);
            y = Math.round(playerManager.getPlayer().getMediaController()
                    .getHeaderLayout().getLayoutParams().height
                    * tagItem.yRatio);
        } else {
            x = Math.round(ScreenUtil.screenHeight * tagItem.xRatio);
            y = Math.round(ScreenUtil.screenWidth * tagItem.yRatio);
        }
        tag.direction = tagItem.direction;
        tag.offsetX = 5;
        tag.offsetY = 5;
        tag.type = TagInfo.Type.CustomPoint;
        tag.x = x;
        tag.y = y;
        TagView tagView = null;
        if (tag.direction == TagInfo.Direction.Right) {
            tagView = new RightTagView(PlayPageActivity.this, null);
        } else {
            tagView = new LeftTagView(PlayPageActivity.this, null);
        }

        tagView.setData(tag);
        tagView.setTagViewListener(new TagClickListener(this, tagItem.buyUrl));
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        // A right-pointing tag is shifted left by 100 dp so it ends at the point. Example: x = 225
        // with dip2px(100) = 300 gives -75, which the check below raises to 1.
        if (tag.direction == TagInfo.Direction.Right) {
            layoutParams.leftMargin = tag.x - ScreenUtil.dip2px(100);
        } else {
            layoutParams.leftMargin = tag.x;
        }
        if (layoutParams.leftMargin < 0) {
            layoutParams.leftMargin = 1;
        }
        layoutParams.topMargin = tag.y;
        playerManager.getPlayer().getPlayerView().getTagContainer()
                .addView(tagView, layoutParams);
        // The Handler is bound to the calling thread's looper. The tag is handed to
        // HideViewRunnable after tagItem.duration ms.
        new Handler().postDelayed(new HideViewRunnable(this, tagView), tagItem.duration);
    }

    private void resolveTaobaoUrl(String taobaoUrl) {
        KJHttp kjh = new KJHttp();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("taobao", taobaoUrl);
        // The Taobao URL is signed with the TAOBAO_URL key. The reply goes to NoOpVideoCallback.
        kjh.urlPost("https://api.video.example/vk_app_api/userURI",
                RequestSigner.sign(params, RequestSigner.TAOBAO_URL, "1"),
                new NoOpVideoCallback(this));
    }

    /**
     * Replaces tagList with one TagItem for each product whose start time is above 0; seconds
     * become ms by ×1000. The xy field holds two percentages joined by '&'. For example, "30&45"
     * gives xRatio 0.30 and yRatio 0.45. With no '&', or '&' first, the ratios stay unset here.
     * Dispos 0 points the tag right; any other value points it left.
     */
    void loadProductTags(List<ProductBean> productBeanList) {
        tagList = new ArrayList<TagItem>();
        for (ProductBean productBean : productBeanList) {
            if (productBean.getStartTime() != null && productBean.getStartTime() > 0) {
                TagItem tag = new TagItem();
                tag.title = productBean.getTagTitle();
                tag.y = 0;
                tag.x = 0;
                tag.startTime = productBean.getStartTime() * 1000;
                tag.duration = productBean.getDisplay() * 1000;
                if (productBean.getXy().indexOf("&") > 0) {
                    String[] xy = productBean.getXy().split("&");
                    tag.xRatio = Float.parseFloat(xy[0]) / 100;
                    tag.yRatio = Float.parseFloat(xy[1]) / 100;
                }
                if (productBean.getDispos() == 0) {
                    tag.direction = TagInfo.Direction.Right;
                } else {
                    tag.direction = TagInfo.Direction.Left;
                }
                tag.shown = false;
                tag.buyUrl = productBean.getBuyUrl();
                tagList.add(tag);
            }
        }
        // The first tick runs 1000 ms after the products arrive. tagRunnable keeps the ticker so
        // onDestroy can remove it.
        tagRunnable = new ProgressTicker(this);
        tagHandler.postDelayed(tagRunnable, 1000L);
    }

    private void setFullScreen(boolean isFullScreen) {
        navigation.setVisibility(isFullScreen ? View.GONE : View.VISIBLE);
        // userLayout is only assigned in bindVideo when the video has a user, so it is touched
        // only then; while the video is still loading there is none.
        if (video != null && video.getUserid() != null) {
            userLayout.setVisibility(isFullScreen ? View.GONE : View.VISIBLE);
        }
        productLayout.setVisibility(isFullScreen ? View.GONE : View.VISIBLE);
        if (isFullScreen) {
            imageLayout.getLayoutParams().height = RelativeLayout.LayoutParams.MATCH_PARENT;
            imageLayout.getLayoutParams().width = RelativeLayout.LayoutParams.MATCH_PARENT;
            videoLayout.setPadding(0, 0, 0, 0);
            imageLayout.setPadding(0, 0, 0, 0);
        } else {
            // Example for the normal layout with screenWidth 1080: width = round(999.0) = 999 and
            // height = round(559.44) = 559, a 0.56 aspect ratio. Padding is in raw pixels.
            imageLayout.getLayoutParams().height = Math.round(ScreenUtil.screenWidth * 0.925f * 0.56f);
            imageLayout.getLayoutParams().width = Math.round(ScreenUtil.screenWidth * 0.925f);
            videoLayout.setPadding(18, 18, 18, 18);
            imageLayout.setPadding(18, 18, 0, 0);
        }
    }

    /**
     * Packs the play type and referring page into the map used for play tracking and callbacks.
     */
    final Map<String, Object> buildPlayParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("playType", playType);
        params.put("referpage", referPage);
        return params;
    }

    /**
     * In the push branch, ScreenUtil and PlayerFactory are set up synchronously before use.
     * Otherwise a PlayBackgroundTask is started, and the player is still built here.
     */
    private void initPlayer() {
        playType = AppEnum.PlayType.recommend;
        if (playType == AppEnum.PlayType.push) {
            ScreenUtil.init(VallarexApp.getInstance());
            PlayerFactory.init();
        } else {
            new PlayBackgroundTask(this).execute();
        }
        exitListener = new PlayerExitListener(this, this, playType);
        actionCallbacks = new PlayerActionCallbacks(this);
        playerLayout = (RelativeLayout) this.findViewById(R.id.player_layout);
        // Kept so the portrait branch of onConfigurationChanged can restore the original height.
        playerHeight = playerLayout.getLayoutParams().height;
        // The player is given 90% of the screen width. Example: screenWidth 1080 gives 972.
        playerManager = PlayerFactory.create(this, playerLayout,
                exitListener, actionCallbacks,
                Math.round(ScreenUtil.screenWidth * 0.9f));
    }

    /**
     * When no "video" object is passed, the page needs "videoId" and "cateId" Long extras and
     * loads the video from the server. When a video is passed, the page is bound at once.
     */
    private void readIntent() {
        Intent intent = this.getIntent();
        playType = (AppEnum.PlayType) intent
                .getSerializableExtra("playType");
        referPage = (String) intent.getSerializableExtra("referpage");
        video = (ChuandaVideo) intent.getSerializableExtra("video");
        if (video == null) {
            videoId = (Long) intent.getSerializableExtra("videoId");
            cateId = (Long) intent.getSerializableExtra("cateId");
            loadVideoById();
        } else {
            bindVideo();
        }
    }

    /**
     * String concatenation turns a null id into the text "null" in the request. The request is
     * signed with the VIDEO_DETAIL key.
     */
    private void loadVideoById() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("videoId", videoId + "");
        params.put("cateId", cateId + "");
        KJHttp kjh = new KJHttp();
        kjh.urlPost("http://api.video.example/vk_app_api/videoURI",
                RequestSigner.sign(params, RequestSigner.VIDEO_DETAIL, "1"),
                new PlayVideoCallback(this));
    }

    /**
     * Needs video to be non-null. loveImage and database must already be set. The image box is
     * sized the same as the normal layout in setFullScreen.
     */
    final void bindVideo() {

        findViewById(R.id.share_button).setOnClickListener(
                new ShareClickListener(this));

        tvImage = (ImageView) findViewById(R.id.tv_image);
        TextView title = (TextView) findViewById(R.id.tv_title);
        FlowLayout videoTagList = (FlowLayout) this.findViewById(R.id.video_tag_list);

        this.findViewById(R.id.image_layout).getLayoutParams().height = Math
                .round(ScreenUtil.screenWidth * 0.925f * 0.56f);
        this.findViewById(R.id.image_layout).getLayoutParams().width = Math
                .round(ScreenUtil.screenWidth * 0.925f);
        // The default image shows until the cover, requested at 400×224, is loaded.
        tvImage.setImageResource(R.drawable.default_image);
        String pic = video.getBpic();
        if (pic != null) {
            UrlImageLoader.showImageSized(tvImage, pic, 400, 224);
        }
        Log.e("play", tvImage.getMeasuredWidth() + "");
        title.setText(video.getTitle());
        // Tags are only shown when the string contains '#'. A tag string without '#' clears the
        // list.
        if (video.getTags() != null && video.getTags().indexOf("#") >= 0) {
            String[] tags = video.getTags().split("#");
            addTagLabels(tags, videoTagList);
        } else {
            videoTagList.removeAllViews();
        }
        if (video.getUserid() != null) {
            TextView userView = (TextView) findViewById(R.id.user_name);
            RoundImageView userImage = (RoundImageView) findViewById(R.id.user_image);
            ImageView userFollow = (ImageView) findViewById(R.id.user_follow);
            userView.setText(video.getDoyenInfo().getUsername());
            UrlImageLoader.showThumbnail(userImage, video.getDoyenInfo().getIco());
            userLayout = (LinearLayout) findViewById(R.id.user_layout);
            userLayout.setVisibility(View.VISIBLE);
            TextView userMemo = (TextView) findViewById(R.id.user_memo);
            TextView userStatus = (TextView) findViewById(R.id.user_status);
            userMemo.setText(video.getDoyenInfo().getIntro());
            // The local follow state is copied to both the video and its author info. 0 shows the
            // follow icon, 1 shows the unfollow icon, and any other value leaves the background
            // unchanged.
            video.setFollow(SocialHelper.isFollowing(this,
                    video.getDoyenInfo().getType(), video.getDoyenInfo()
                            .getUserid()));
            video.getDoyenInfo().setFollow(video.getFollow());
            if (video.getFollow() == 0) {
                userFollow.setBackgroundResource(R.drawable.ico_follow);
            } else if (video.getFollow() == 1) {
                userFollow.setBackgroundResource(R.drawable.ico_unfollow);
            }
            String statusContent = "视频   #1#  |  播放   #2#  |  关注   #3#";
            // Each #n# placeholder is replaced by a count: #1# is the author's video count, #2#
            // the play count, #3# the fan count.
            statusContent = statusContent
                    .replace("#1#", "" + video.getDoyenInfo().getVidCount())
                    .replace("#2#", "" + video.getDoyenInfo().getVidPlay())
                    .replace("#3#", "" + video.getDoyenInfo().getFansCount());
            userStatus.setText(statusContent);
            AppDoyenInfo doyen = video.getDoyenInfo();
            // Only authors of type 39 get a follow button; for other types it is hidden.
            if (doyen.getType() == 39) {
                userFollow.setOnClickListener(new FollowClickListener(this, doyen, userFollow));
            } else {
                userFollow.setVisibility(View.GONE);
            }
            userLayout.setOnClickListener(new DarenClickListener(this, doyen));
        } else {
            findViewById(R.id.user_layout).setVisibility(View.GONE);
        }

        // Products are requested only after the video is bound, since the request uses its item
        // id.
        requestVideoInfo();
        TextView playerTitle = (TextView) findViewById(R.id.player_title);
        if (video.getCategory() != null
                && video.getCategory().getCategoryName() != null) {
            playerTitle.setText(video.getCategory().getCategoryName());
        } else {
            // Fallback title when the video has no category name.
            playerTitle.setText("教程");
        }
        loveStatus = SocialHelper.isVideoLoved(database, video.getItemId());
        if (loveStatus == 0) {
            loveImage.setBackgroundResource(R.drawable.video_unlove);
        } else {
            loveImage.setBackgroundResource(R.drawable.video_love);
        }
        findViewById(R.id.video_love_layout).setOnClickListener(new LoveClickListener(this));
    }

    /**
     * Requests the products of this video, keyed by its item id and signed with the VIDEO_PRODUCTS
     * key. ProductListCallback handles the reply.
     */
    public void requestVideoInfo() {
        KJHttp kjh = new KJHttp();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("vid", video.getItemId().toString());
        kjh.urlPost("http://api.video.example/vk_app_api/videoURI",
                RequestSigner.sign(params, RequestSigner.VIDEO_PRODUCTS, "1"),
                new ProductListCallback(this));
    }

    /**
     * A trade-SDK session appeared while a user signed in another way is on this page: the
     * signed-in user's follows and loves are fetched again from the server.
     */
    void syncSessionUser(String tradeUserId) {
        SocialHelper.syncFollows(this);
        SocialHelper.syncLoveVideos(this);
    }

    @SuppressLint("NewApi")
    public final void addTagLabels(String[] tags, FlowLayout videoTagList) {
        videoTagList.removeAllViews();
        for (int i = 0; i < tags.length; i++) {
            if((i > 2)){
                break;
            }
            if (tags[i] == null || "".equals(tags[i].trim())) {
                continue;
            }
            // Labels are built with the application context, not this activity.
            TextView textView = new TextView(VallarexApp.getInstance());
            textView.setText(tags[i]);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.rightMargin = 12;
            params.gravity = Gravity.CENTER;
            textView.setPadding(18, 6, 18, 6);
            textView.setLayoutParams(params);
            textView.setTextSize(10);
            textView.setTextColor(getResources().getColor(R.color.text_light));
            textView.setBackgroundResource(R.drawable.tag_white_button);
            final String searchValue = tags[i].trim();
            textView.setOnClickListener(new TagSearchClickListener(this, searchValue));
            videoTagList.addView(textView);
        }
    }

    @Override
    public void finish() {
        try {
            Intent intent = new Intent();
            // Any failure is reported, not thrown.
            setResult(RESULT_OK, intent);
            super.finish();
        } catch (Exception e) {
            EventTracker.EventTracker.reportError("PlayActivity|finish|" + e.getLocalizedMessage());
        }

    }

    @Override
    public void onBackPressed() {
        // The player is closed only if it exists and is active.
        if (playerManager != null) {
            if (playerManager.getPlayer() != null) {
                if (playerManager.isActive())
                    playerManager.getPlayer().close(true);
            }
        }
        // A push-opened page returns to MainActivity before finishing. Any other play type just
        // finishes.
        if (playType != AppEnum.PlayType.push) {
            this.finish();
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        try {
            super.onConfigurationChanged(newConfig);
            // If the player is still in screen mode 0 after a turn to portrait, landscape is
            // requested again; in landscape with screen mode 1, portrait is requested. The
            // player's mode decides the final orientation. Layout then follows the new
            // configuration: portrait restores playerHeight and the bottom bar; landscape hides
            // the bottom bar, fills the screen, and sets the player height to screenWidth.
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (playerManager != null) {
                    if (playerManager.getPlayer() != null
                            && playerManager.getPlayer().getPlayerView() != null
                            && playerManager.getPlayer().getPlayerView()
                            .getScreenMode() == 0) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }
                }
                bottomLayout.setVisibility(View.VISIBLE);
                setFullScreen(false);
                playerLayout.getLayoutParams().height = playerHeight;
            } else {
                if (playerManager != null) {
                    if (playerManager.getPlayer() != null
                            && playerManager.getPlayer().getPlayerView() != null
                            && playerManager.getPlayer().getPlayerView()
                            .getScreenMode() == 1) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                }
                bottomLayout.setVisibility(View.GONE);
                setFullScreen(true);
                playerLayout.getLayoutParams().height = ScreenUtil.screenWidth;
            }
        } catch (Exception e) {
            // Any exception during the switch is reported to EventTracker instead of crashing the
            // page.
            EventTracker.EventTracker.reportError("PlayActivity|onConfigurationChanged|" + e.getLocalizedMessage());
        }
    }

    private RelativeLayout navigation;
    private LinearLayout bottomLayout;
    private LinearLayout userLayout;
    private LinearLayout videoLayout;
    private RelativeLayout imageLayout;
    private boolean loaded = false;
    private OnChangeListener changeListener;
    private DownloadManager downloadManager;

    @Override
    protected void onDestroy() {
        try {
            // Stops the product-tag ticker before the player is released, so no tick reaches a
            // released player.
            tagHandler.removeCallbacks(tagRunnable);
            if (playerManager != null)
                playerManager.release();
            // The change listener is removed only when both it and the download manager are set.
            if (downloadManager != null && changeListener != null)
                downloadManager.removeOnChangeListener(changeListener);
            super.onDestroy();
        } catch (Exception e) {
            EventTracker.EventTracker.reportError("PlayActivity|onDestroy|" + e.getLocalizedMessage());
        }

    }

}
