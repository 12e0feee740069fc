/*
 * List adapter for image folders. convert casts each item to ImageFloder, and bindDir writes the
 * folder's name, its first image as a thumbnail and its count in parentheses, so 12 images show
 * "(12)".
 */
package com.vallarex.app.fragment;

import android.content.Context;

import com.vallarex.app.chuanda.R;
import com.vallarex.app.ui.imageSelect.CommonAdapter;
import com.vallarex.app.ui.imageSelect.ImageFloder;
import com.vallarex.app.ui.imageSelect.ViewHolder;

import java.util.List;

class ImageDirAdapter extends CommonAdapter{
	final ImageDirFragment fragment;
	ImageDirAdapter(ImageDirFragment fragment, Context context, List dirs,int layoutId) {
		super(context,dirs,layoutId);
		this.fragment = fragment;
	}

	public void bindDir(ViewHolder helper,ImageFloder dir) {
		helper.setText(R.id.id_dir_item_name, dir.getName());
		helper.setImageByUrl(R.id.id_dir_item_image,dir.getFirstImagePath());
		helper.setText(R.id.id_dir_item_count, "("+dir.getCount()+")");
	}
	@Override
	public void convert(ViewHolder helper,Object bean){
		bindDir(helper,(ImageFloder)bean);
	}
}
