/*
 * Pages through image paths parsed from the mSelectedImage JSON argument, with a done button whose
 * label and enabled state follow ImageActivity.sequence. ImagePagerAdapter gets pagerHandler, and
 * its click message toggles the bottom bar through bottomVisible. PagerOkClickListener calls the
 * host's PagerListener.onFinish, and attach fails if the host does not implement PagerListener.
 */
package com.vallarex.app.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallarex.app.activity.ImageActivity;
import com.vallarex.app.community.ImagePagerAdapter;
import com.vallarex.app.chuanda.R;
import com.vallarex.app.framework.util.JsonUtil;
import com.vallarex.app.ui.autoscrollviewpager.AutoScrollViewPager;

import java.util.List;

public class ImagePagerFragment extends BaseFragment {

	private AutoScrollViewPager pager;
	PagerListener pagerListener;
	List<String> images;
	private Handler pagerHandler = new PagerHandler(this);
	
	RelativeLayout bottomLayout;
	TextView okButton;
	
	/**
	 * PagerHandler flips this flag and applies it to bottomLayout, so it must match the bar's
	 * starting visibility.
	 */
	boolean bottomVisible = true;

	/**
	 * Lets the host resync the label after sequence changes; 2 gives "完成 (2)", while 0 gives the
	 * plain label and disables the button.
	 */
	public void refreshCount() {
		if (ImageActivity.sequence > 0) {
			okButton.setText("完成" + " (" + ImageActivity.sequence + ")");
		} else {
			okButton.setText("完成");
		}
		okButton.setEnabled(ImageActivity.sequence > 0);
	}
	
	@Override
	public void onAttach(Activity activity) {
	  super.onAttach(activity);
	  try {
		  pagerListener = (PagerListener) activity;
	    } catch (ClassCastException e) {
	      throw new ClassCastException(activity.toString()
	          + "must implement OnImageView");
	    }
	}
	
	@Override
	public  View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState){
			View rootView=inflater.inflate(R.layout.imageview_fragment,null);
			if(getArguments() != null){
				String imagesJson = getArguments().getString("mSelectedImage");
				// Without this argument images stays null, and that null is passed to the adapter
				// as it is.
				if(imagesJson!=null)
					images = JsonUtil.parseList(imagesJson,String.class);
			}
			pager = (AutoScrollViewPager)rootView.findViewById(R.id.image_pager);
		    pager.setAdapter(new ImagePagerAdapter(activity, images, 1, pagerHandler, pager));
		    // The page callbacks are empty, so moving between pages changes no state here.
		    pager.setOnPageChangeListener(new OnPageChangeListener() {
				@Override
				public void onPageScrollStateChanged(int state) { }

				@Override
				public void onPageScrolled(int index, float offset, int offsetPixels) { }

				@Override
				public void onPageSelected(int index) {
				}
			 });
		    pager.setCurrentItem(0);
		    okButton = (TextView)rootView.findViewById(R.id.ok_button);
		     if(ImageActivity.sequence > 0){
		    	 okButton.setText("完成"+" ("+ImageActivity.sequence+")");
		     } else {
		    	 okButton.setText("完成");
		     }
		     okButton.setEnabled(ImageActivity.sequence>0);
		     okButton.setOnClickListener(new PagerOkClickListener(this));
		    
		    // The adapter already holds pagerHandler, so bottomLayout must be set before the first
		    // click message arrives.
		    bottomLayout = (RelativeLayout)rootView.findViewById(R.id.id_bottom_ly);
		    
			return rootView;
	}
}
