/*
 * Hosts two pages in a ViewPager: recommendations at index 0 and favourites at index 1, with a
 * search icon and two custom tab buttons. The TabPageIndicator is kept at zero height, and page
 * changes reach onPageSelected through it. Tab clicks and page selections both call updateTabs to
 * swap backgrounds and text colours. Selecting page 0 rebuilds the recommend rows from cached
 * videos. Selecting page 1 reloads favourites only when the recommend fragment's loaded flag is
 * set, and then clears that flag.
 */
package com.vallarex.app.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallarex.app.chuanda.R;
import com.vallarex.app.community.TabPagerAdapter;
import com.vallarex.app.framework.util.ScreenUtil;
import com.vallarex.app.ui.extendviews.ViewPagerCompat;
import com.vallarex.app.ui.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 优品页，包含推荐和收藏
 *
 */
@SuppressLint("ValidFragment")
public class ProductTabFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

    protected ViewPagerCompat viewPager;
    private View rootView;

    private RelativeLayout tabLeft;
    private RelativeLayout tabRight;

    private TextView titleLeft;
    private TextView titleRight;

    /**
     * Still drives page changes even though onCreateView gives it zero height.
     */
    private TabPageIndicator tabIndicator;

    /**
     * 推荐
     */
    private RecommendFragment2 recommendFragment = null;

    /**
     * 收藏
     */
    private FavoritesFragment favoritesFragment = null;

    /**
     * 初始化搜索按钮
     */
    private void setupSearch(View root) {
        root.findViewById(R.id.iv_search).getLayoutParams().width = ScreenUtil.getIconSize();
        root.findViewById(R.id.iv_search).getLayoutParams().height = ScreenUtil.getIconSize();
        root.findViewById(R.id.iv_search).setOnClickListener(new ProductTabSearchClickListener(this));
    }

    /**
     * true gives the left tab its drawable and dark text, and the right tab no background and
     * white text; false does the reverse.
     */
    void updateTabs(boolean leftTabSelected) {
        if (leftTabSelected) {
            tabLeft.setBackgroundResource(R.drawable.tab_left_button);
            tabRight.setBackgroundResource(0);
            titleLeft.setTextColor(getResources().getColor(R.color.text_dark));
            titleRight.setTextColor(getResources().getColor(R.color.white));
        } else {
            tabLeft.setBackgroundResource(0);
            tabRight.setBackgroundResource(R.drawable.tab_right_button);
            titleLeft.setTextColor(getResources().getColor(R.color.white));
            titleRight.setTextColor(getResources().getColor(R.color.text_dark));
        }
    }

    /**
     * 初始化tabs
     */
    private void initTabs() {
        setupSearch(rootView);

        tabLeft = (RelativeLayout)rootView.findViewById(R.id.tab_0);
        tabLeft.setOnClickListener(new ProductTabLeftClickListener(this));
        tabRight = (RelativeLayout)rootView.findViewById(R.id.tab_1);
        tabRight.setOnClickListener(new ProductTabRightClickListener(this));
        titleLeft = (TextView)rootView.findViewById(R.id.title_0);
        titleRight = (TextView)rootView.findViewById(R.id.title_1);
    }

    /**
     * 初始化view pager
     */
    private void initPager() {
        viewPager = (ViewPagerCompat) rootView.findViewById(R.id.pager);
        tabIndicator = (TabPageIndicator)rootView.findViewById(R.id.pagerindicator);
        // The add order fixes the indices the tab listeners and onPageSelected rely on: 0 is
        // recommendations and 1 is favourites.
        List<BaseFragment> fragments = new ArrayList<BaseFragment>();
        //加载推荐列表
        recommendFragment = new RecommendFragment2();
        recommendFragment.setTitle("推荐");
        //加载收藏
        favoritesFragment = new FavoritesFragment();
        favoritesFragment.setTitle("收藏");
        // The favourites page needs the indicator so that its empty-state button can switch to
        // page 0.
        favoritesFragment.setTabIndicator(tabIndicator);

        fragments.add(recommendFragment);
        fragments.add(favoritesFragment);
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(tabPagerAdapter);
        // This fragment listens through the indicator rather than the pager itself.
        tabIndicator.setViewPager(viewPager, 2);
        tabIndicator.setOnPageChangeListener(this);
    }

    @Override
    public void refresh() {
        // Each child is refreshed only once initPager has created it.
        if(recommendFragment != null) {
            recommendFragment.refresh();
        }
        if(favoritesFragment != null) {
            favoritesFragment.refresh();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //初始化视图
        rootView = inflater.inflate(R.layout.youpin_fragment, null);
        // initTabs must run first so the tab views exist before any page selection, and initPager
        // must run before the margin calls that use viewPager.
        initTabs();
        initPager();
        viewPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.page_margin_width));
        viewPager.setPageMarginDrawable(R.color.white);
        rootView.findViewById(R.id.pagerindicator).getLayoutParams().height = 0;

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Returning to recommendations re-renders them from cached videos; no request is sent.
        if (position == 0) {
            updateTabs(true);
            recommendFragment.refresh();
        } else {
            // Each time the loaded flag is set, this causes at most one favourites reload, since
            // the flag is cleared right after.
            if (recommendFragment != null && recommendFragment.isLoaded()) {
                favoritesFragment.refresh();
                recommendFragment.setLoaded(false);
            }
            updateTabs(false);
        }
    }


}
