package com.vallarex.app.ui.imageSelect;

import java.io.Serializable;
import java.util.List;

/**
 * A folder of pictures on the device: its path, name, first picture and picture count. When
 * imagePath is given it lists the pictures; otherwise they are read from dir.
 */
public class ImageFloder implements Serializable {
	private String dir;
	private String firstImagePath;
	private String name;
	private int count;
	private List<String> imagePath;

	public String getDir() {
		return dir;
	}

	public String getFirstImagePath() {
		return firstImagePath;
	}

	/**
	 * Without a name of its own, the folder is named by the last part of dir.
	 */
	public String getName() {
		if (name == null && dir != null) {
			return dir.substring(dir.lastIndexOf('/') + 1);
		}
		return name;
	}

	public int getCount() {
		return count;
	}

	public List<String> getImagePath() {
		return imagePath;
	}
}
