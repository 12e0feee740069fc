package com.vallarex.app.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TabHost;

import java.util.ArrayList;

/**
 * A TabHost that shows one support Fragment per tab in the container given to setup. A tab's
 * fragment is added when the tab is first shown, and hidden (kept with its view) while another
 * tab shows.
 */
public class FragmentTabHost extends TabHost implements TabHost.OnTabChangeListener {
	private final ArrayList<TabInfo> tabs = new ArrayList<TabInfo>();
	private Context context;
	private FragmentManager manager;
	private int containerId;
	private TabHost.OnTabChangeListener listener;
	private TabInfo lastTab;

	static final class TabInfo {
		final String tag;
		final Class<?> clss;
		final Bundle args;
		Fragment fragment;

		TabInfo(String tag, Class<?> clss, Bundle args) {
			this.tag = tag;
			this.clss = clss;
			this.args = args;
		}
	}

	/**
	 * The content of each TabSpec: an empty view, since the fragment is the real content.
	 */
	static class EmptyTabFactory implements TabHost.TabContentFactory {
		private final Context context;

		EmptyTabFactory(Context context) {
			this.context = context;
		}

		@Override
		public View createTabContent(String tag) {
			View v = new View(context);
			v.setMinimumWidth(0);
			v.setMinimumHeight(0);
			return v;
		}
	}

	public FragmentTabHost(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * containerId is the view the fragments go into; it may be android.R.id.tabcontent itself.
	 */
	public void setup(Context context, FragmentManager manager, int containerId) {
		super.setup();
		this.context = context;
		this.manager = manager;
		this.containerId = containerId;
		if (getId() == View.NO_ID) {
			setId(android.R.id.tabhost);
		}
		super.setOnTabChangedListener(this);
	}

	@Override
	public void setOnTabChangedListener(TabHost.OnTabChangeListener l) {
		listener = l;
	}

	public void addTab(TabHost.TabSpec tabSpec, Class<?> clss, Bundle args) {
		tabSpec.setContent(new EmptyTabFactory(context));
		String tag = tabSpec.getTag();
		TabInfo info = new TabInfo(tag, clss, args);
		// A fragment kept by the manager from an earlier instance is reused; it is hidden
		// until its tab is shown.
		info.fragment = manager.findFragmentByTag(tag);
		if (info.fragment != null && !info.fragment.isHidden()) {
			manager.beginTransaction().hide(info.fragment).commit();
		}
		tabs.add(info);
		addTab(tabSpec);
	}

	/**
	 * The fragment of the tab shown now; null before any tab is shown.
	 */
	public Fragment getCurrentFragment() {
		return lastTab == null ? null : lastTab.fragment;
	}

	@Override
	public void onTabChanged(String tabId) {
		FragmentTransaction ft = doTabChanged(tabId);
		if (ft != null) {
			ft.commit();
		}
		if (listener != null) {
			listener.onTabChanged(tabId);
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (manager != null) {
			manager.executePendingTransactions();
		}
	}

	private FragmentTransaction doTabChanged(String tabId) {
		TabInfo newTab = null;
		for (TabInfo tab : tabs) {
			if (tab.tag.equals(tabId)) {
				newTab = tab;
			}
		}
		if (newTab == null || lastTab == newTab || manager == null) {
			return null;
		}
		FragmentTransaction ft = manager.beginTransaction();
		if (lastTab != null && lastTab.fragment != null) {
			ft.hide(lastTab.fragment);
		}
		if (newTab.fragment == null) {
			newTab.fragment = Fragment.instantiate(context, newTab.clss.getName(), newTab.args);
			ft.add(containerId, newTab.fragment, newTab.tag);
		} else {
			ft.show(newTab.fragment);
		}
		lastTab = newTab;
		return ft;
	}
}
