/*
 * Draws bitmaps delivered for the user list onto the matching views in the adapter's ListView.
 * Both handled codes carry a map with imageUrl and bitmap. For what 200 the view is looked up by
 * the URL tag alone. For what 300 the handler also reads a position and looks up a RoundImageView
 * tagged position_URL, so a URL used in several rows reaches only the one row. A missing view or a
 * null bitmap is skipped.
 */
package com.vallarex.app.community;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import java.util.HashMap;
import java.util.Map;

import org.kymjs.aframe.ui.widget.RoundImageView;

class DoyenImageHandler extends Handler {
    final DarenAdapter adapter;

    DoyenImageHandler(DarenAdapter darenAdapter) {
        adapter = darenAdapter;
    }

    @Override
    public void handleMessage(Message message) {
        switch(message.what) {
            case 200:
            {
                Map<String, Object> wrapper = (HashMap<String, Object>) message.obj;
                String imageUrl = (String)wrapper.get("imageUrl");
                Bitmap bitmap = (Bitmap)wrapper.get("bitmap");
                // Only views inside the list's current hierarchy can be found, so a result for a
                // row that has scrolled away and been retagged is dropped.
                ImageView imageView = (ImageView)adapter.listView.findViewWithTag(imageUrl);
                if( imageView != null && bitmap != null) {
                    if( imageView != null) {
                        if( imageView instanceof ImageView) {
                            imageView.setImageBitmap(bitmap);
                        } else {
                            imageView.setBackgroundDrawable(new BitmapDrawable(bitmap));
                        }
                    }
                }
                break;
            }
            case 300:
            {
                Map<String, Object> wrapper = (HashMap<String, Object>) message.obj;
                String imageUrl = (String)wrapper.get("imageUrl");
                Bitmap bitmap = (Bitmap)wrapper.get("bitmap");
                Integer position = (Integer)wrapper.get("position");
                // For example, position 4 and URL u give the tag "4_u". The row must carry exactly
                // that tag, or the lookup yields null.
                RoundImageView imageView = (RoundImageView)adapter.listView.findViewWithTag(position+"_"+imageUrl);
                if( imageView != null && bitmap != null) {
                    if( imageView != null) {
                        if( imageView instanceof ImageView) {
                            imageView.setImageBitmap(bitmap);
                        } else {
                            imageView.setBackgroundDrawable(new BitmapDrawable(bitmap));
                        }
                    }
                }
                break;
            }
            default:
                break;
        }
    }
}
