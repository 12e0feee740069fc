/*
 * Binds grid cells for an image picker. Each cell first shows a placeholder, then the image at
 * basePath/name, or at the plain name when there is no base path. In mode 1 the select mark is
 * hidden and a tap picks a single image. In other modes the mark and a dark overlay show whether
 * the lower-cased path is in ImageActivity's shared selection, and a tap toggles it through
 * ImageSelectClickListener.
 */
package com.vallarex.app.community;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.vallarex.app.activity.ImageActivity;
import com.vallarex.app.chuanda.R;
import com.vallarex.app.ui.imageSelect.CommonAdapter;
import com.vallarex.app.ui.imageSelect.ViewHolder;

import java.util.List;

public class ImageSelectAdapter extends CommonAdapter {

    int selectMode;
    private String basePath;

    Activity activity;
    Handler handler;

    public ImageSelectAdapter(Context context, List<String> datas, int layoutId, String basePath, int selectMode, Handler handler)
    {
        super(context, datas, layoutId);
        this.basePath = basePath;
        this.selectMode = selectMode;
        this.activity = (Activity)context;
        this.handler = handler;
    }

    @SuppressLint("NewApi")
    public void bindImage(final ViewHolder holder, final String imagePath)
    {
        holder.setImageResource(R.id.id_item_image, R.drawable.default_image);
        final ImageView selectView = (ImageView) holder.getView(R.id.id_item_select);
        final ImageView imageView = (ImageView) holder.getView(R.id.id_item_image);
        String path = imagePath;
        if(basePath != null){
            path = basePath +"/"+path;
        }
        holder.setImageByUrl(R.id.id_item_image, path);
        // Cells are recycled, so the filter and the select mark are reset before the selection
        // check reapplies them.
        imageView.setColorFilter(null);
        if(selectMode == 1){
            selectView.setVisibility(View.GONE);
        } else {
            holder.setImageResource(R.id.id_item_select, R.drawable.picture_unselected);
            // Paths are compared in lower case, so "/A.jpg" and "/a.jpg" count as the same
            // selection.
            if (ImageActivity.selectedPaths.contains(path.toLowerCase())) {
                selectView.setImageResource(R.drawable.pictures_selected);
                imageView.setColorFilter(Color.parseColor("#77000000"));
            }
        }
        imageView.setOnClickListener(new ImageSelectClickListener(this, path, selectView, imageView));
    }

    @Override
    public void convert(ViewHolder helper, Object item) {
        bindImage(helper, (String)item);
    }

}
