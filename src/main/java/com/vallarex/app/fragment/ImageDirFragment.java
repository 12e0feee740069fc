/*
 * Lists image folders so the user can pick one. The folders arrive as JSON in the imageFloder
 * argument and are parsed into dirs. ImageDirAdapter binds each row, and a tap goes through
 * DirItemClickListener to the host, which must implement DirSelectListener.
 */
package com.vallarex.app.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.vallarex.app.chuanda.R;
import com.vallarex.app.framework.util.JsonUtil;
import com.vallarex.app.ui.imageSelect.ImageFloder;

import java.util.List;

public class ImageDirFragment extends BaseFragment {
	
	private ListView dirList;
	List<ImageFloder> dirs;
	DirSelectListener dirListener;
	
	@Override
	public void onAttach(Activity activity) {
	  super.onAttach(activity);
	  try {
		  // Casting here reports a host without DirSelectListener when the fragment is attached,
		  // not on the first tap.
		  dirListener = (DirSelectListener) activity;
	    } catch (ClassCastException e) {
	      throw new ClassCastException(activity.toString()
	          + "must implement OnArticleSelectedListener");
	    }
	}
	
	@Override
	public  View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState){
			View rootView=inflater.inflate(R.layout.imagedir_fragment,null);
			if(getArguments()!=null){
				String dirsJson = getArguments().getString("imageFloder");
				// Without this argument dirs stays null, and that null is still handed to the
				// adapter.
				if(dirsJson!=null)
					dirs = JsonUtil.parseList(dirsJson,ImageFloder.class);
			}
			dirList = (ListView)rootView.findViewById(R.id.id_list_dir);
			dirList.setAdapter(new ImageDirAdapter(this,activity, dirs, R.layout.imagelist_dir_item));
			dirList.setOnItemClickListener(new DirItemClickListener(this));
			return rootView;
	}
}
