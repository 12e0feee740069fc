/*
 * Hosts two tabs in a ViewPager: the recommended feed (RecommendFragment3) at index 0 and the
 * follow feed (RecommendFragment) at index 1, with custom tab buttons and a search icon. The
 * buttons and the pager stay in step both ways. The tab click listeners restyle the tabs and move
 * the pager, and onPageSelected restyles the tabs after a swipe. Selecting a page also refreshes
 * feeds, and the follow feed refreshes only when the recommended feed's loaded flag is set, which
 * is then cleared. refresh passes on to both child fragments once they exist.
 */
package com.vallarex.app.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallarex.app.community.TabPagerAdapter;
import com.vallarex.app.chuanda.R;
import com.vallarex.app.framework.util.ScreenUtil;
import com.vallarex.app.ui.extendviews.ViewPagerCompat;
import com.vallarex.app.ui.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class HomeFragment extends BaseFragment implements OnPageChangeListener {

	private View rootView;
	private RelativeLayout leftTab;
	private RelativeLayout rightTab;
	private TextView leftTitle;
	private TextView rightTitle;

	/**
	 * Both child fragments are created in initPager and stay null until onCreateView has run,
	 * which refresh checks for.
	 */
	private RecommendFragment followFragment = null;
	private RecommendFragment3 recommendFragment = null;

	private TabPageIndicator pagerIndicator;
	protected ViewPagerCompat viewPager;

	@SuppressLint("NewApi")
	private void initSearch(View view) {
		view.findViewById(R.id.iv_search).getLayoutParams().width = ScreenUtil.getIconSize();
		view.findViewById(R.id.iv_search).getLayoutParams().height = ScreenUtil.getIconSize();
		view.findViewById(R.id.iv_search).setOnClickListener(new HomeSearchClickListener(this));
		// 窗口透明度
		view.findViewById(R.id.navigation).getBackground().setAlpha(245);
	}

	/**
	 * isLeft true gives the left tab its selected background and dark text and clears the right
	 * tab's background, and false is the mirror image. Resource 0 removes the background.
	 */
	void updateTabs(boolean isLeft) {
		if (isLeft) {
			leftTab.setBackgroundResource(R.drawable.tab_left_button);
			rightTab.setBackgroundResource(0);
			leftTitle.setTextColor(getResources().getColor(R.color.text_dark));
			rightTitle.setTextColor(getResources().getColor(R.color.white));
		} else {
			leftTab.setBackgroundResource(0);
			rightTab.setBackgroundResource(R.drawable.tab_right_button);
			leftTitle.setTextColor(getResources().getColor(R.color.white));
			rightTitle.setTextColor(getResources().getColor(R.color.text_dark));
		}
	}

	private void initViews() {
		this.initSearch(this.rootView);
		leftTab = (RelativeLayout) this.rootView.findViewById(R.id.tab_0);
		leftTab.setOnClickListener(new LeftTabClickListener(this));
		rightTab = (RelativeLayout) this.rootView.findViewById(R.id.tab_1);
		rightTab.setOnClickListener(new RightTabClickListener(this));
		leftTitle = (TextView) this.rootView.findViewById(R.id.title_0);
		rightTitle = (TextView) this.rootView.findViewById(R.id.title_1);
	}
	/**
	 * 
	  * 初始化viewPager
	 */
	private void initPager() {
		viewPager = (ViewPagerCompat) this.rootView.findViewById(R.id.pager);
		pagerIndicator = (TabPageIndicator) this.rootView.findViewById(R.id.pagerindicator);
		// The order of this list is the page order: index 0 is the recommended feed and index 1
		// the follow feed. onPageSelected and the tab listeners rely on this order.
		List<BaseFragment> tabFragments = new ArrayList<BaseFragment>();
		recommendFragment = new RecommendFragment3();
		recommendFragment.setTitle("推荐");
		followFragment = new RecommendFragment();
		followFragment.setTitle("关注");
		followFragment.setIndicator(pagerIndicator);

		tabFragments.add(recommendFragment);
		tabFragments.add(followFragment);
		TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getChildFragmentManager(),
				tabFragments);
		viewPager.setAdapter(tabPagerAdapter);
		pagerIndicator.setViewPager(viewPager, 2);
		// The page-change listener is registered on the indicator, which holds the pager, and
		// selections arrive in onPageSelected below.
		pagerIndicator.setOnPageChangeListener(this);
	}

	@Override
	public void refresh() {
		//如果推荐Fragment已加载,则刷新
		if(recommendFragment !=null ) {
			recommendFragment.refresh();
		}
		if(followFragment !=null ) {
			followFragment.refresh();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		this.rootView = inflater.inflate(R.layout.chuanda_fragment, null);
		this.initViews();
		// initPager assigns viewPager, so it must run before the margin calls below.
		this.initPager();

		viewPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.page_margin_width));
		//设定ViewPage中间的颜色。
		viewPager.setPageMarginDrawable(R.color.white);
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
	public void onPageSelected(int index) {
		// Index 0 is the recommended tab. Selecting it re-marks follow status in that feed.
		if (index == 0) {
			updateTabs(true);
			recommendFragment.refresh();
		} else {
			// 如果推荐Fragment已加载
			if(recommendFragment !=null && recommendFragment.isLoaded()){
				followFragment.refresh();
				recommendFragment.setLoaded(false);
			}
			updateTabs(false);
		}
	}
}
