/*
 * Callbacks the host of ImageListFragment implements: one image chosen with its type, finishing,
 * and preview.
 */
package com.vallarex.app.fragment;

public interface ImageSelectListener {
	public void onImageSelected(String imagePath,int resultType);
	public void onFinish();
	public void onPreview();
}
