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

/**
 * Supplies pages to an auto-scrolling pager. Mode 1 treats items as local file paths, and mode 2
 * treats them as image URLs loaded asynchronously.
 */
public class BannerAdapter2 extends AutoScrollAdapter {
    private Context context;
    private List<String> items;

    AutoScrollViewPager pager;
    private int mode;
    Handler clickHandler;

    private Handler imageHandler = new BannerImageHandler(this);

    public BannerAdapter2(Context context, List<String> items, int mode, Handler clickHandler, AutoScrollViewPager pager) {
        this.context = context;
        this.items = items;
        this.mode = mode;
        this.clickHandler = clickHandler;
        this.pager = pager;
    }

    @Override
    public View getView(int arg0, View arg1, ViewGroup arg2) {
        BannerViewHolder2 viewHolder;
        // A recycled page reuses the holder stored in its tag.
        if(arg1 == null) {
            viewHolder = new BannerViewHolder2(this);
            arg1 = LayoutInflater.from(arg2.getContext()).inflate(R.layout.imageview_adapter, null);
            viewHolder.imageView = (ImageView) arg1.findViewById(R.id.image_src);
            viewHolder.progressBar = (ProgressBar) arg1.findViewById(R.id.image_progressBar);
            arg1.setTag(viewHolder);
        } else {
            viewHolder = (BannerViewHolder2)arg1.getTag();
        }
        if(mode == 1){
            viewHolder.progressBar.setVisibility(View.GONE);
            // The file is decoded on the calling thread.
            Bitmap bmp = BitmapFactory.decodeFile(items.get(arg0));
            viewHolder.imageView.setImageBitmap(bmp);
        } else if(mode == 2){
            if(items.get(arg0)!=null){
                // The old bitmap is cleared and the view is retagged with the new URL before
                // loading. A late result for the previous URL then no longer finds this view.
                viewHolder.imageView.setImageBitmap(null);
                viewHolder.imageView.setTag(items.get(arg0));
                viewHolder.progressBar.setVisibility(View.VISIBLE);
                // The progress bar tag is the URL plus "_ProgressBar". BannerImageHandler uses
                // this key to hide the bar.
                viewHolder.progressBar.setTag(items.get(arg0)+"_ProgressBar");
                UrlImageLoader.loadBitmapWithSize(items.get(arg0), imageHandler, 0, 0);
            }
        }
        // Every page click sends the same message, with no page index.
        arg1.setOnClickListener(new BannerClickListener(this));
        return arg1;
    }

    @Override
    public int getCount() {
        return items.size();
    }
}
