/*
 * Shows one folder's images in a grid for selection, with a bottom bar that counts picks against a
 * maximum. The folder and imageType come from the arguments. loadImages uses the folder's path
 * list if it has one, and otherwise lists the image files in its directory. The grid adapter
 * reports taps and selection changes through ImageListHandler, while the done and preview buttons
 * go to the host's ImageSelectListener. The selected count is read from the static
 * ImageActivity.sequence, which this fragment shares with that Activity.
 */
package com.vallarex.app.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallarex.app.activity.ImageActivity;
import com.vallarex.app.community.ImageSelectAdapter;
import com.vallarex.app.chuanda.R;
import com.vallarex.app.framework.util.FileUtils;
import com.vallarex.app.ui.imageSelect.ImageFloder;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ImageListFragment extends BaseFragment {

	private GridView imageGrid; 
	private ImageFloder folder = null;
	private ImageSelectAdapter gridAdapter ;
	
	private RelativeLayout bottomLayout;
	private TextView countView;
	TextView selectedCountView;
	TextView okButton;
	
	
	ImageSelectListener imageListener;
	
	/**
	 * Handed to the grid adapter so its messages reach this fragment's views and listener.
	 */
	private Handler listHandler = new ImageListHandler(this);
	
	int imageType;
	
	
	/**
	 * Accepts names ending in .jpg, .png or .jpeg in any case, so "IMG.JPG" passes and "a.gif"
	 * does not.
	 */
	class ImageFileFilter implements FilenameFilter {
        public boolean accept(File dir, String filename) {
        	if (filename.toLowerCase().endsWith(".jpg")
                    || filename.toLowerCase().endsWith(".png")
                    || filename.toLowerCase().endsWith(".jpeg"))
                return true;
			return false;
        }
    }
	
	public void loadImages(ImageFloder floder) {
		List<String> files = new ArrayList<String>();
		// dir stays null when the folder already carries a path list; otherwise it holds the
		// directory's absolute path and goes to the adapter with the listed names.
		String dir = null;
		if(floder.getImagePath() == null || floder.getImagePath().size() == 0) {
			File imageDir = new File(floder.getDir());
			dir = imageDir.getAbsolutePath();
			
			String[] imageNames = FileUtils.listFileNames(imageDir, new ImageFileFilter());
			if(imageNames!=null){
				// Arrays.asList gives a fixed-size list; a null listing keeps the empty list, so
				// the grid is blank.
				files = Arrays.asList(imageNames);
			}
		} else {
			files = floder.getImagePath();
		}
		
		gridAdapter = new ImageSelectAdapter(activity, files, R.layout.imagegrid_item, dir,imageType,listHandler);
		imageGrid.setAdapter(gridAdapter);
	}
	/**
	 * Lets the host resync after sequence changes by redrawing the grid and the counters. It needs
	 * the bottom bar views, which are only looked up when imageType is not 1.
	 */
	public void refreshCount() {
		if(gridAdapter != null) gridAdapter.notifyDataSetChanged();
		if(ImageActivity.sequence > 0){
			// For example, a sequence of 3 gives "完成 (3)", and at 0 the label is plain and the
			// button disabled.
			okButton.setText("完成"+" ("+ImageActivity.sequence+")");
		} else {
			okButton.setText("完成");
		}
		okButton.setEnabled(ImageActivity.sequence>0);
		selectedCountView.setText(""+ImageActivity.sequence);
	}
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
        	imageListener = (ImageSelectListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + "must implement OnImageSelected");
        }
    }
    
    @Override
    public  View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState){
        View rootView=inflater.inflate(R.layout.imagelist_fragment,null);
        if(getArguments()!=null){
            folder = (ImageFloder)getArguments().getSerializable("imageFloder");
            // getInt returns 0 when the key is missing, which shows the bottom bar.
            imageType = getArguments().getInt("imageType");
        }
        imageGrid = (GridView)rootView.findViewById(R.id.id_gridView);
        
        bottomLayout = (RelativeLayout)rootView.findViewById(R.id.id_bottom_ly);
        // Type 1 hides the bottom bar, so countView, selectedCountView and okButton stay null in
        // that mode.
        if(imageType == 1) {
        	bottomLayout.setVisibility(View.GONE);
        	imageGrid.setPadding(3, 0, 3, 0);
        } else {
        	bottomLayout.setVisibility(View.VISIBLE);
            countView = (TextView)rootView.findViewById(R.id.image_count);
            selectedCountView = (TextView)rootView.findViewById(R.id.image_select);
            okButton = (TextView)rootView.findViewById(R.id.ok_button);
            selectedCountView.setText(""+ImageActivity.sequence);
            ((TextView)rootView.findViewById(R.id.image_count)).setText(""+ImageActivity.maxCount);
            if(ImageActivity.sequence > 0){
    			okButton.setText("完成"+" ("+ImageActivity.sequence+")");
    		} else {
    			okButton.setText("完成");
    		}
            okButton.setEnabled(ImageActivity.sequence>0);
            okButton.setOnClickListener(new FinishClickListener(this));
        }
        
        // loadImages reads from the folder, so the imageFloder argument must be present.
        loadImages(folder);
        
        // The preview button is wired in every mode, and PreviewClickListener ignores taps while
        // nothing is selected.
        rootView.findViewById(R.id.view_button).setOnClickListener(new PreviewClickListener(this));
        return rootView;
    }
}
