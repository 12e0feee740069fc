/*
 * Runs the image-picking flow as a chain of fragments in one frame. onCreate scans external
 * storage for image folders and hands them as JSON to ImageDirFragment; each later step (a
 * folder's images, the crop, the preview) comes in through a listener callback and replaces the
 * frame on the back stack. Picked paths live in the static selectedPaths; onFinish returns a copy
 * of them, and onCropped saves the bitmap to the cache dir and returns its path.
 */
package com.vallarex.app.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;

import com.vallarex.app.chuanda.R;
import com.vallarex.app.fragment.CropListener;
import com.vallarex.app.fragment.DirSelectListener;
import com.vallarex.app.fragment.ImageCropFragment;
import com.vallarex.app.fragment.ImageDirFragment;
import com.vallarex.app.fragment.ImageListFragment;
import com.vallarex.app.fragment.ImagePagerFragment;
import com.vallarex.app.fragment.ImageSelectListener;
import com.vallarex.app.fragment.PagerListener;
import com.vallarex.app.framework.util.JsonUtil;
import com.vallarex.app.ui.imageSelect.ImageFloder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Image picker: folders of the external storage, then a folder's images, a preview of the picks,
 * and square cropping. Extras: "imageType" (1, the default: pick one image and crop it; any other
 * value: pick up to "maxCount" images, 0 or less meaning no limit). The result intent holds
 * "selectedPaths" (ArrayList of the picked paths, lowercased as the grid keeps them) or
 * "imagePath" (the cropped image saved as a JPEG).
 */
public class ImageActivity extends BaseActivity implements DirSelectListener, ImageSelectListener, PagerListener, CropListener {
    /**
     * These statics outlive any one activity instance, so onCreate resets them.
     */
    public static int sequence;
    public static int maxCount;
    public static List<String> selectedPaths = new ArrayList<String>();
    int imageType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);
        imageType = getIntent().getIntExtra("imageType", 1);
        maxCount = getIntent().getIntExtra("maxCount", 0);
        sequence = 0;
        // Clears picks left from an earlier run of the picker.
        selectedPaths.clear();
        List<Map<String, Object>> folders = new ArrayList<Map<String, Object>>();
        // Walks the whole tree from the storage root before the first fragment is shown.
        findFolders(Environment.getExternalStorageDirectory(), folders);
        Bundle args = new Bundle();
        args.putString("imageFloder", JsonUtil.toJson(folders));
        ImageDirFragment dirFragment = new ImageDirFragment();
        dirFragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().add(R.id.image_frame, dirFragment).commit();
    }

    /**
     * Adds every non-hidden directory under dir that holds .jpg, .jpeg or .png files, with its
     * name, image count and first image.
     */
    private void findFolders(File dir, List<Map<String, Object>> folders) {
        // listFiles gives null for an unreadable directory, and a null dir stops the walk too.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        String first = null;
        int count = 0;
        for (File file : files) {
            String name = file.getName().toLowerCase();
            // Hidden entries are skipped, and a hidden directory's whole subtree with them.
            if (name.startsWith(".")) {
                continue;
            }
            if (file.isDirectory()) {
                // A subfolder is added before its parent, since the parent is added only after its
                // loop ends: DCIM with 3 JPEGs and DCIM/Camera with 5 gives Camera (5) first, then
                // DCIM (3), as count holds only direct files.
                findFolders(file, folders);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                // first is the first match in listFiles order, which is not sorted.
                if (first == null) {
                    first = file.getAbsolutePath();
                }
                count++;
            }
        }
        // A folder whose images are only in its subfolders gets no entry of its own.
        if (count > 0) {
            Map<String, Object> folder = new HashMap<String, Object>();
            folder.put("dir", dir.getAbsolutePath());
            folder.put("name", dir.getName());
            folder.put("firstImagePath", first);
            folder.put("count", count);
            folders.add(folder);
        }
    }

    private void show(Fragment fragment, Bundle args) {
        fragment.setArguments(args);
        // On the back stack, the back key and onReselect return to the step before.
        getSupportFragmentManager().beginTransaction().replace(R.id.image_frame, fragment).addToBackStack(null).commit();
    }

    @Override
    public void onFolderSelected(ImageFloder info) {
        Bundle args = new Bundle();
        args.putSerializable("imageFloder", info);
        args.putInt("imageType", imageType);
        show(new ImageListFragment(), args);
    }

    /**
     * A single pick goes on to cropping.
     */
    @Override
    public void onImageSelected(String imagePath, int resultType) {
        Bundle args = new Bundle();
        args.putString("imagePath", imagePath);
        // The result type becomes the crop fragment's imageType.
        args.putInt("imageType", resultType);
        show(new ImageCropFragment(), args);
    }

    @Override
    public void onImageSelected(int type, String path) {
        // The other listener's order of arguments, routed to the same crop step.
        onImageSelected(path, type);
    }

    @Override
    public void onPreview() {
        Bundle args = new Bundle();
        args.putString("mSelectedImage", JsonUtil.toJson(selectedPaths));
        show(new ImagePagerFragment(), args);
    }

    @Override
    public void onFinish() {
        Intent data = new Intent();
        // A copy goes in the intent, so later changes to the static list do not touch it.
        data.putStringArrayListExtra("selectedPaths", new ArrayList<String>(selectedPaths));
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onCropped(Bitmap bitmap) {
        // The time in milliseconds makes the file name new on each crop.
        File file = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
        } catch (IOException e) {
            // If the JPEG cannot be written, the picker ends with RESULT_CANCELED and no path.
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("imagePath", file.getAbsolutePath()));
        finish();
    }

    @Override
    public void onReselect(int imageType) {
        // imageType is not used; one back-stack pop returns to the image list.
        getSupportFragmentManager().popBackStack();
    }
}
