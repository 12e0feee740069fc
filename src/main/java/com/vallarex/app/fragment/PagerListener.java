/*
 * Callbacks the host of ImagePagerFragment implements to learn of an image choice and of
 * finishing.
 */
package com.vallarex.app.fragment;

public interface PagerListener {
	public void onImageSelected(int type,String path);
	public void onFinish();
}
