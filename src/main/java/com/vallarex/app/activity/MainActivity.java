/*
 * Runs the app's main screen: a FragmentTabHost with four tabs (HomeFragment, ProductTabFragment,
 * DarenFragment, MineFragment), a press-back-twice exit, and an update dialog. onCreate builds the
 * tabs through initTabs and addTab, sizes the tab bar, and posts message 1000 to its handler when
 * ConfigManager holds a Version. Each tab change refreshes the shown BaseFragment when a user is
 * signed in, and updates the unread dot. onNewIntent can switch tabs from a "currentTab" extra.
 */
package com.vallarex.app.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.vallarex.app.VallarexApp;
import com.vallarex.app.analytics.event.EventTracker;
import com.vallarex.app.chuanda.R;
import com.vallarex.app.follow.ToastUtil;
import com.vallarex.app.fragment.BaseFragment;
import com.vallarex.app.fragment.DarenFragment;
import com.vallarex.app.fragment.HomeFragment;
import com.vallarex.app.fragment.MineFragment;
import com.vallarex.app.fragment.OnSelectTabListener;
import com.vallarex.app.fragment.ProductTabFragment;
import com.vallarex.app.fragment.Reloadable;
import com.vallarex.app.framework.util.ScreenUtil;
import com.vallarex.app.manager.ConfigManager;
import com.vallarex.app.manager.MessageManager;
import com.vallarex.app.ui.FragmentTabHost;
import com.vallarex.service.store.model.Version;

import java.util.Timer;

@SuppressLint("NewApi")
public class MainActivity extends BaseActivity implements
		TabHost.OnTabChangeListener, OnSelectTabListener, Reloadable {
	private FragmentTabHost tabHost;
	private int currentTab = 0;
	private TabWidget tabWidget;
	/**
	 * addTab overwrites this on every call, so after initTabs it holds the dot of the fourth tab,
	 * index 3.
	 */
	private ImageView unreadDot;
	private View currentTabView;
	ConfigManager configManager;
	Version version;
	/**
	 * Time in ms of the last back press that showed the exit toast; 0 until the first press.
	 */
	private long lastBackTime;
	private Handler handler = new MainActivityHandler(this);
	private AlertDialog dialog;
	private AlertDialog.Builder dialogBuilder;

	/**
	 * The builder is made once from the first Version passed in, and the dialog is created and
	 * shown once; later calls, even with another Version, do nothing. Type 0 gets cancel and
	 * confirm buttons, type 1 only confirm, and type 2 or more gets no buttons. Because
	 * setCancelable(false) is set, type 2 or more can't be closed by the user.
	 */
	final void showUpdateDialog(Version v) {
		if (dialogBuilder == null) {
			dialogBuilder = new AlertDialog.Builder(this);
			dialogBuilder.setCancelable(false);
			dialogBuilder.setTitle(v.getTitle());
			dialogBuilder.setMessage(v.getContent());
			if (v.getType().intValue() == 0) {
				dialogBuilder.setNegativeButton("取消", null);
			}
			if (v.getType().intValue() < 2) {
				dialogBuilder.setPositiveButton("确定", new UpdateDownloadListener(this));
			}
		}
		if (dialog == null) {
			dialog = dialogBuilder.create();
			dialog.show();
		}
	}

    /**
     * Each tab's indicator is a freshly inflated main_tab view whose title shows the selector
     * drawable above the text. The title string also serves as the tab spec tag.
     */
    private void addTab(String title, int resId, Class<?> clazz, Bundle bundle) {
		FrameLayout view = (FrameLayout) getLayoutInflater().inflate(R.layout.main_tab, null);
		TextView tv = (TextView) view.findViewById(R.id.tab_title);
		Drawable drawable = getResources().getDrawable(resId);
		tv.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
		tv.setText(title);
		unreadDot = (ImageView) view.findViewById(R.id.tab_dot);
		tabHost.addTab(tabHost.newTabSpec(title).setIndicator(view), clazz, bundle);
	}

	private void initTabs() {
		tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
		tabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);
		tabHost.setOnTabChangedListener(this);

		addTab(getString(R.string.tab_chuanda),
				R.drawable.tab_chuanda_selector, HomeFragment.class, null);

		addTab(getString(R.string.tab_youpin),
				R.drawable.tab_youpin_selector, ProductTabFragment.class, null);

		addTab(getString(R.string.tab_daren),
				R.drawable.tab_daren_selector, DarenFragment.class, null);

		addTab(getString(R.string.tab_setting),
				R.drawable.tab_setting_selector, MineFragment.class, null);

		// currentTab is 0 at this point, so the first tab added (HomeFragment) is selected.
		tabHost.setCurrentTab(currentTab);
	}

	/**
	 * Cycles through the four tab indices: 0→1, 1→2, 2→3, and 3 wraps back to 0.
	 */
	private int nextTabIndex() {
		int nextTab = tabHost.getCurrentTab();
		if(nextTab==3){
			nextTab = 0;
		} else {
			nextTab = nextTab + 1;
		}
		return nextTab;
	}

	@Override
	public void reload() {
		// Index 2 is the third tab added, DarenFragment.
		tabHost.setCurrentTab(2);
	}
	
	@Override
	public void onBackPressed() {
		// Exit takes two presses within 2000 ms. Example: a press at 10000 ms shows the toast; a
		// second press at 11500 ms (1500 ≤ 2000) exits; a second press at 12500 ms (2500 > 2000)
		// shows the toast again and restarts the window.
		if (lastBackTime == 0 || System.currentTimeMillis() - lastBackTime > 2000) {
			lastBackTime = System.currentTimeMillis();
			ToastUtil.getInstance(this)
					.show("再按一次退出  " + getResources().getString(R.string.app_name));
		} else {
			// Records the index that nextTabIndex gives, not the current one, before cancelling
			// the timer and finishing.
			EventTracker.EventTracker.trackExitTab(nextTabIndex());
			exitTimer.cancel();
			finish();
		}
	}

	private final Timer exitTimer = new Timer();

	@Override
	protected void onDestroy() {
		// Ends the Timer's thread however the activity goes.
		exitTimer.cancel();
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_activity);

		initTabs();

		tabWidget = (TabWidget) findViewById(android.R.id.tabs);
		// Height comes from ScreenUtil; alpha 245 of 255 leaves the bar background slightly
		// see-through.
		tabWidget.getLayoutParams().height = ScreenUtil.getTabHeight();
        tabWidget.getBackground().setAlpha(245);

		configManager = ConfigManager.getInstance();
		version = configManager.getVersion();

		if (version != null) {
			// Only sent when a Version is configured; a zero delay still queues it after onCreate
			// returns.
			handler.sendEmptyMessageDelayed(1000, 0);
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Repeats the onBackPressed double-press rule for the back key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (lastBackTime == 0 || System.currentTimeMillis() - lastBackTime > 2000) {
				lastBackTime = System.currentTimeMillis();
				ToastUtil.getInstance(this)
						.show("再按一次退出  " +
								getResources().getString(R.string.app_name));
			} else {
				EventTracker.EventTracker.trackExitTab(nextTabIndex());
				exitTimer.cancel();
				finish();
			}
		}
		// Returns false for every key, back included.
		return false;
	}

    @Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The extra is a string; any non-empty value must parse as an int, or Integer.parseInt
		// throws NumberFormatException. The parsed value is also kept in the currentTab field.
		String tab = intent.getStringExtra("currentTab");
		if (tab != null && !"".equals(tab)) {
			currentTab = Integer.parseInt(tab);
			tabHost.setCurrentTab(currentTab);
		}

	}

	@Override
	public void onTabChanged(String tabId) {
		// This local hides the field, so switching tabs by touch leaves the currentTab field
		// unchanged.
		int currentTab = tabHost.getCurrentTab();
		currentTabView = tabHost.getCurrentTabView();
		BaseFragment currentFragment = (BaseFragment) tabHost.getCurrentFragment();
		// Refresh only runs with both a fragment and a signed-in user.
		if (currentFragment != null
				&& VallarexApp.getCurrentUser() != null) {
			currentFragment.refresh();
		}
		//未读消息处理
		if (currentTab == 3) {
			unreadDot.setVisibility(View.GONE);
		} else {
			// The dot is hidden on tab 3 and shown on other tabs while the unread count is above
			// 0. A count of 0 leaves its visibility as it was.
			long unreadCount = MessageManager.getInstance().getUnreadCount();
			if (unreadCount > 0) {
				unreadDot.setVisibility(View.VISIBLE);
			}
		}
	}

}
