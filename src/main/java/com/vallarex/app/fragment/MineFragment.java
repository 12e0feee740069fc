/*
 * Builds the user's own page: a header showing the login state, and a two-page pager holding a
 * DoyenListFragment and a FavoriteFragment. onCreateView finds the views, binds click listeners
 * and calls initPager. onResume re-reads the current user, sets the pager's touch mode and
 * refreshes both child pages. Tab taps, pager swipes and child messages all end up here:
 * updateTabs restyles the headers, and PagerResizeHandler resizes the pager when a child posts
 * message 1000 or 2000. logout picks the sign-out service by the user's source, and its listeners
 * call back into refreshUserInfo and refresh.
 */
package com.vallarex.app.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.login.LoginService;
import com.vallarex.app.VallarexApp;
import com.vallarex.app.chuanda.R;
import com.vallarex.app.community.TabPagerAdapter;
import com.vallarex.app.follow.UrlImageLoader;
import com.vallarex.app.ui.extendviews.ViewPagerCompat;
import com.vallarex.app.ui.scrollView.CustomScrollView;
import com.vallarex.app.ui.scrollView.ScrollViewListener;
import com.vallarex.app.ui.viewpagerindicator.TabPageIndicator;
import com.vallarex.service.store.dao.UserDao;
import com.vallarex.service.store.db.User;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

import java.util.ArrayList;
import java.util.List;

import org.kymjs.aframe.ui.widget.RoundImageView;

/**
 * "Mine" fragment hosting the follow and favorite lists.
 */
public class MineFragment extends BaseFragment implements ViewPager.OnPageChangeListener, ScrollViewListener {
    // Page controls.
    private TabPageIndicator pagerIndicator;
    /**
     * Shared with FavoriteFragment and with the click, logout and resize handlers, which read it
     * directly.
     */
    protected ViewPagerCompat pager;
    private View rootView;
    private DoyenListFragment followFragment;
    private FavoriteFragment favFragment = null;
    private int selectedIndex = 0;

    // Header and tab controls.
    private CustomScrollView scrollView;
    /**
     * Holds loadingText while the header is in view; it is hidden when no user is logged in.
     */
    private RelativeLayout userTab;
    /**
     * Takes loadingText once the page is scrolled past userTab, and is visible only then.
     */
    private RelativeLayout userTopLayout;
    private RelativeLayout userInfo;
    private LinearLayout loadingText;
    private RoundImageView userImage;

    private RelativeLayout followTab;
    private RelativeLayout favTab;

    private TextView followTitle;
    private TextView favTitle;

    // User state.
    UMSocialService socialService;
    /**
     * userDao and socialService are created in onCreateView; the logout listeners use them.
     */
    UserDao userDao;
    /**
     * Copy of VallarexApp.getCurrentUser taken in onCreateView and refreshUserInfo; the logout
     * listeners and onScrollChanged read it.
     */
    User currentUser;

    // Handlers.
    private Handler handler = new PagerResizeHandler(this);

    /**
     * Child pages in pager order: index 0 is the follow list and index 1 is favorites.
     */
    private List<BaseFragment> fragments = new ArrayList<BaseFragment>();

    private void bindViews() {
        // tab_0 and tab_1 stand for pager pages 0 and 1; rootView must already be inflated.
        rootView.findViewById(R.id.opt_button).setOnClickListener(new LoginClickListener(this));
        rootView.findViewById(R.id.settingImage).setOnClickListener(new SettingClickListener(this));

        followTab = (RelativeLayout)rootView.findViewById(R.id.tab_0);
        followTab.setOnClickListener(new FollowTabClickListener(this));

        favTab = (RelativeLayout)rootView.findViewById(R.id.tab_1);
        favTab.setOnClickListener(new FavTabClickListener(this));

        followTitle = (TextView)rootView.findViewById(R.id.title_0);
        favTitle = (TextView)rootView.findViewById(R.id.title_1);
    }

    // Auth state.
    final void logout() {
        // With no current user this does nothing. Source 5 signs out through the Alibaba login
        // service. Other sources go through the Umeng social service, with source 4 mapped to SINA
        // and source 3 to QQ.
        if (VallarexApp.getCurrentUser() != null) {
            int userFrom = VallarexApp.getCurrentUser().getUserSource();
            if (userFrom == 5) {
                final LoginService loginService = AlibabaSDK.getService(LoginService.class);
                loginService.logout(activity, new LogoutListener(this));
            } else {
                SHARE_MEDIA platform = null;
                if (userFrom == 4) {
                    platform = SHARE_MEDIA.SINA;
                } else if (userFrom == 3) {
                    platform = SHARE_MEDIA.QQ;
                }

                // The listener is given userFrom so that it clears cached QQ data only for source
                // 3, after the authorization is removed.
                socialService.deleteOauth(activity, platform, new SsoLogoutListener(this, userFrom));
            }
        }
    }

    /**
     * Highlights one tab and dims the other. The active tab gets its background and a white title;
     * the other loses its background (resource 0) and gets text_light. It does not move the pager;
     * callers do that.
     */
    void updateTabs(boolean isFollowTab) {
        if (isFollowTab) {
            followTab.setBackgroundResource(R.drawable.menu_left_button);
            favTab.setBackgroundResource(0);

            followTitle.setTextColor(getResources().getColor(R.color.white));
            favTitle.setTextColor(getResources().getColor(R.color.text_light));
        } else {
            followTab.setBackgroundResource(0);
            favTab.setBackgroundResource(R.drawable.menu_right_button);

            followTitle.setTextColor(getResources().getColor(R.color.text_light));
            favTitle.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Re-reads the current user and redraws the header for the logged-out or logged-in state.
     * userInfo and userTab are found in onCreateView, so this must run after it.
     */
    final void refreshUserInfo() {
        currentUser = VallarexApp.getCurrentUser();
        userImage = (RoundImageView) rootView.findViewById(R.id.user_image);

        TextView userName = (TextView) rootView.findViewById(R.id.username);
        TextView userMemo = (TextView) rootView.findViewById(R.id.usermemo);
        TextView loginTitle = (TextView) rootView.findViewById(R.id.login_title);

        // Hiding userTab when logged out fits onScrollChanged, which also does nothing without a
        // user.
        if (currentUser==null) {
            userInfo.setBackgroundResource(R.drawable.no_login);
            userImage.setImageResource(R.drawable.user_ico);
            userName.setVisibility(View.GONE);
            userMemo.setVisibility(View.GONE);
            rootView.findViewById(R.id.username_layout).setVisibility(View.GONE);
            loginTitle.setText("登录");
            userTab.setVisibility(View.GONE);
        } else {
            userInfo.setBackgroundResource(R.drawable.setting_logo);
            rootView.findViewById(R.id.username_layout).setVisibility(View.VISIBLE);
            UrlImageLoader.showThumbnail(userImage, currentUser.getIco());
            userName.setVisibility(View.VISIBLE);
            userName.setText(currentUser.getUsername());
            // A memo that is null or only whitespace is hidden rather than shown blank.
            if (currentUser.getUserMemo()==null||"".equals(currentUser.getUserMemo().trim())) {
                userMemo.setVisibility(View.GONE);
            } else {
                userMemo.setVisibility(View.VISIBLE);
                userMemo.setText(currentUser.getUserMemo());
            }
            loginTitle.setText("退出");
            userTab.setVisibility(View.VISIBLE);
        }
    }

    // Initialization.
    private void initPager() {
        // Clearing first keeps exactly two pages if this runs again. FavoriteFragment gets both
        // the pager and the handler so it can size the pager; DoyenListFragment gets only the
        // handler.
        fragments.clear();
        followFragment = new DoyenListFragment();
        followFragment.setTitle("关注");
        followFragment.setHandler(handler);
        fragments.add(followFragment);

        favFragment = new FavoriteFragment();
        favFragment.setTitle("收藏");
        favFragment.setPager(pager);
        favFragment.setParentHandler(handler);
        fragments.add(favFragment);

        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager(), fragments);
        pager.setAdapter(adapter);
        // A logged-out user starts with touch mode set to true; onResume and the logout listeners
        // later set it from the current user.
        if (currentUser == null) {
            pager.setViewTouchMode(true);
        }
        // Page 0 is selected first, and updateTabs(true) styles the headers to match.
        pagerIndicator.setViewPager(pager, 0);
        this.updateTabs(true);
        pagerIndicator.setOnPageChangeListener(this);
    }

    /**
     * Pins loadingText to the top while the page is scrolled. Once y passes userTab's top,
     * loadingText moves into userTopLayout, which is shown; scrolling back moves it into userTab
     * again. For example, with userTab's top at 400, y = 401 moves it up and y = 400 moves it
     * back. The parent checks stop the view being removed and added again on every scroll event.
     */
    @Override public void onScrollChanged(CustomScrollView scrollView, int x, int y, int oldx, int oldy) {
        if (currentUser != null) {
            int topY = userTab.getTop();
            if (topY < y) { // Move the header text to the top.
                if (loadingText.getParent() != this.userTopLayout) {
                    userTab.removeView(loadingText);
                    userTopLayout.addView(loadingText);
                    userTopLayout.setVisibility(View.VISIBLE);
                }
            } else {
                if (this.loadingText.getParent() != this.userTab) {
                    userTopLayout.removeView(loadingText);
                    userTab.addView(loadingText);
                    userTopLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Each child is refreshed only once it exists; FavoriteFragment ignores the call while it is
     * loading.
     */
    @Override public void refresh() {
        if (followFragment != null) {
            followFragment.refresh();
        }
        if (favFragment != null) {
            favFragment.refresh();
        }
    }

    @Override public void onPageScrollStateChanged(int state) {}

    @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    /**
     * Page 0 asks PagerResizeHandler, through message 1000, to fit the pager to the follow page.
     * Any other page lets FavoriteFragment size the pager from its list.
     */
    @Override public void onPageSelected(int position) {
        if (position == 0) {
            this.updateTabs(true);
            handler.sendEmptyMessage(1000);
        } else {
            this.updateTabs(false);
            favFragment.updateListHeight();
        }
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.my_fragment, null);
        this.userDao = new UserDao(activity);
        this.socialService = UMServiceFactory.getUMSocialService("com.umeng.login");

        this.userTab = (RelativeLayout) this.rootView.findViewById(R.id.user_tab);
        this.pager = (ViewPagerCompat) this.rootView.findViewById(R.id.pager);
        this.pagerIndicator = (TabPageIndicator) this.rootView.findViewById(R.id.pagerindicator);
        // currentUser is read before initPager, which checks it to set the pager's first touch
        // mode.
        this.currentUser = VallarexApp.getCurrentUser();
        bindViews();
        this.pager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.page_margin_width));
        this.pager.setPageMarginDrawable(R.color.white);

        // Zero height keeps the indicator out of view; the tab_0 and tab_1 headers act as tabs,
        // while the indicator still forwards page changes to onPageSelected.
        this.pagerIndicator.getLayoutParams().height = 0;

        this.userTopLayout = (RelativeLayout) this.rootView.findViewById(R.id.userTopLayout);
        this.userInfo = (RelativeLayout) this.rootView.findViewById(R.id.user_info);
        this.scrollView = (CustomScrollView) this.rootView.findViewById(R.id.scrollView);
        this.loadingText = (LinearLayout) this.rootView.findViewById(R.id.loading_text);
        this.scrollView.setScrollViewListener(this);
        this.initPager();

        return this.rootView;
    }

    @Override public void onResume() {
        super.onResume();
        // Runs on every return to this page, so a login or logout done in another activity shows
        // up here.
        refreshUserInfo();
        if (this.pager != null) {
            if (currentUser == null) {
                pager.setViewTouchMode(true);
            } else {
                pager.setViewTouchMode(false);
            }
        }
        refresh();
    }
}
