/*
 * Puts bitmaps that were loaded asynchronously into list views. Each message carries a map with
 * the image URL and the bitmap, and the target view is found in the adapter's list by its tag.
 * Code 200 looks up a view tagged with the URL, and code 300 looks up a RoundImageView tagged with
 * "position_url". Other codes are ignored.
 */
package com.vallarex.app.community;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import java.util.HashMap;

import org.kymjs.aframe.ui.widget.RoundImageView;

/**
 * Messages run on the looper of the thread that builds the adapter, because the Handler
 * constructor is called without a looper.
 */
class VideoImageHandler extends Handler {
    final VideoListAdapter adapter;

    VideoImageHandler(VideoListAdapter videoListAdapter) {
        adapter = videoListAdapter;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 200:
                HashMap<String,Object> map =(HashMap<String,Object>)message.obj;
                String url = (String) map.get("imageUrl");
                Bitmap bmp=(Bitmap)map.get("bitmap");
                // findViewWithTag returns null when the row that showed this URL has since been
                // rebound to another item, so a late bitmap is dropped instead of drawn into the
                // wrong row.
                ImageView imageview = (ImageView) adapter.listView.findViewWithTag(url);
                if (imageview != null && bmp != null&& imageview != null) {
                    if(imageview instanceof ImageView){
                        imageview.setImageBitmap(bmp);
                    }else{
                        BitmapDrawable bg=new BitmapDrawable(bmp);
                        imageview.setBackgroundDrawable(bg);
                    }
                }
                break;
            case 300:
                map =(HashMap<String,Object>)message.obj;
                url = (String) map.get("imageUrl");
                bmp=(Bitmap)map.get("bitmap");
                // The position from the message becomes part of the tag; e.g. position 4 and URL
                // "u" look up the tag "4_u".
                Integer position = (Integer)map.get("position");

                RoundImageView roundImageview = (RoundImageView) adapter.listView.findViewWithTag(position+"_"+url);
                if (roundImageview != null && bmp != null&& roundImageview != null) {
                    if(roundImageview instanceof ImageView){
                        roundImageview.setImageBitmap(bmp);
                    }else{
                        BitmapDrawable bg=new BitmapDrawable(bmp);
                        roundImageview.setBackgroundDrawable(bg);
                    }
                }
                break;
        }
    }
}
