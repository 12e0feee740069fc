/*
 * Supplies banner pages for the auto-scrolling pager, with images from one of two sources chosen
 * by mode. Mode 1 treats each item as a local file path and decodes it at once. Mode 2 treats it
 * as a URL: it tags the page's image and progress bar with it and starts a load, whose result
 * BannerImageHandler applies by finding those tags in the pager. Every page forwards taps to
 * clickHandler.
 */
package com.vallarex.app.community;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.vallarex.app.chuanda.R;
import com.vallarex.app.follow.UrlImageLoader;
import com.vallarex.app.ui.autoscrollviewpager.AutoScrollAdapter;
import com.vallarex.app.ui.autoscrollviewpager.AutoScrollViewPager;

import java.util.List;

public class ImagePagerAdapter extends AutoScrollAdapter {
    private Context context;
    private List<String> items;

    AutoScrollViewPager pager;
    /**
     * Any mode other than 1 or 2 leaves a recycled view's image and progress bar as they were.
     */
    private int mode;
    Handler clickHandler;

    /**
     * Bound to this adapter, so load results are looked up in this adapter's pager.
     */
    private Handler imageHandler = new BannerImageHandler(this);

    public ImagePagerAdapter(Context context, List<String> items, int mode, Handler clickHandler, AutoScrollViewPager pager) {
        this.context = context;
        this.items = items;
        this.mode = mode;
        this.clickHandler = clickHandler;
        this.pager = pager;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImagePagerViewHolder viewHolder;
        if(convertView == null) {
            viewHolder = new ImagePagerViewHolder(this);
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.imageview_adapter, null);
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.image_src);
            viewHolder.progressBar = (ProgressBar) convertView.findViewById(R.id.image_progressBar);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ImagePagerViewHolder)convertView.getTag();
        }
        if(mode == 1){
            viewHolder.progressBar.setVisibility(View.GONE);
            // decodeFile returns null when the file cannot be decoded, which leaves the image view
            // empty.
            Bitmap bmp = BitmapFactory.decodeFile(items.get(position));
            viewHolder.imageView.setImageBitmap(bmp);
        } else if(mode == 2){
            if(items.get(position)!=null){
                // Clearing the bitmap first stops a recycled page from showing the previous banner
                // while the new one loads.
                viewHolder.imageView.setImageBitmap(null);
                viewHolder.imageView.setTag(items.get(position));
                viewHolder.progressBar.setVisibility(View.VISIBLE);
                viewHolder.progressBar.setTag(items.get(position)+"_ProgressBar");
                UrlImageLoader.loadBitmapWithSize(items.get(position), imageHandler, 0, 0);
            }
        }
        convertView.setOnClickListener(new BannerClickListener(this));
        return convertView;
    }

    @Override
    public int getCount() {
        return items.size();
    }
}
