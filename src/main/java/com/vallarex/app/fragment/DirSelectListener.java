package com.vallarex.app.fragment;

import com.vallarex.app.ui.imageSelect.ImageFloder;

/**
 * Callback implemented by the host of ImageDirFragment; it is told which image folder was picked.
 */
public interface DirSelectListener {
    public void onFolderSelected(ImageFloder info);
}
