/*
 * Shows the image given by the imagePath argument in a square clipping view and hands the result
 * to the host, which must implement CropListener. OkClickListener sends the clipped bitmap to
 * onCropped. AgainClickListener calls onReselect with imageType, which also decides whether the
 * again button is visible.
 */
package com.vallarex.app.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallarex.app.chuanda.R;
import com.vallarex.app.ui.imageSelect.ClipSquareImageView;
import com.vallarex.app.ui.imageSelect.ImageLoader;
import com.vallarex.app.ui.imageSelect.ImageLoader.Type;

public class ImageCropFragment extends BaseFragment {

    ClipSquareImageView cropView;
    CropListener cropListener;
    private TextView againButton;
    private String imagePath;
    
    /**
     * Defaults to 1 when there are no arguments, which hides the again button.
     */
    int imageType = 1;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
        	// Casting at attach fails at once with a ClassCastException when the host lacks
        	// CropListener, instead of at the first click.
        	cropListener = (CropListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + "must implement OnImageCroppingSelected");
        }
    }
    @Override
    public  View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState){
        View rootView=inflater.inflate(R.layout.imagecropping_fragment,null);
        cropView=(ClipSquareImageView)rootView.findViewById(R.id.clipSquareIV);
        againButton = (TextView)rootView.findViewById(R.id.again_button);
        if(getArguments()!=null){
        	imagePath = getArguments().getString("imagePath");
        	// Bundle.getInt returns 0 for a missing key, so arguments without imageType show the
        	// again button.
        	imageType = getArguments().getInt("imageType");
            Bitmap bmp = ImageLoader.getInstance(3, Type.LIFO).decodeFile(imagePath,cropView);
            cropView.setImageBitmap(bmp);
        }
        // Only type 0 offers reselecting; for example, type 1 hides the again button.
        if(imageType == 0) {
        	againButton.setVisibility(View.VISIBLE);
        } else {
        	againButton.setVisibility(View.GONE);
        }
        
        againButton.setOnClickListener(new AgainClickListener(this));
        rootView.findViewById(R.id.ok_button).setOnClickListener(new OkClickListener(this));
        return rootView;

    }
}
