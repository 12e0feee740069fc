package com.vallarex.app.ui.imageSelect;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.concurrent.LinkedBlockingDeque;

/**
 * Decodes local picture files at the size of the ImageView that shows them. Loads run on a few
 * worker threads, newest first (LIFO), and decoded pictures are cached.
 */
public class ImageLoader {
	public static enum Type {
		LIFO
	}

	private static ImageLoader instance;
	private final LinkedBlockingDeque<Runnable> tasks = new LinkedBlockingDeque<Runnable>();
	private final Handler uiHandler = new Handler(Looper.getMainLooper());
	private final LruCache<String, Bitmap> cache;

	private ImageLoader(int threadCount) {
		cache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				return value.getRowBytes() * value.getHeight();
			}
		};
		for (int i = 0; i < threadCount; i++) {
			Thread worker = new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						while (true) {
							tasks.takeLast().run();
						}
					} catch (InterruptedException e) {
						// the worker ends
					}
				}
			}, "ImageLoader-" + i);
			worker.setDaemon(true);
			worker.start();
		}
	}

	/**
	 * The first call fixes the thread count.
	 */
	public static synchronized ImageLoader getInstance(int threadCount, Type type) {
		if (instance == null) {
			instance = new ImageLoader(Math.max(1, threadCount));
		}
		return instance;
	}

	/**
	 * Shows the picture at path in imageView once decoded, unless the view was given another
	 * path meanwhile.
	 */
	void loadImage(final String path, final ImageView imageView) {
		imageView.setTag(path);
		Bitmap cached = cache.get(path);
		if (cached != null) {
			imageView.setImageBitmap(cached);
			return;
		}
		final int[] size = targetSize(imageView);
		tasks.add(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = decode(path, size[0], size[1]);
				if (bitmap == null) {
					return;
				}
				cache.put(path, bitmap);
				uiHandler.post(new Runnable() {
					@Override
					public void run() {
						if (path.equals(imageView.getTag())) {
							imageView.setImageBitmap(bitmap);
						}
					}
				});
			}
		});
	}

	/**
	 * Decodes the file at path, scaled down by a whole factor so that it is
	 * not much larger than imageView. Null when the file cannot be read.
	 */
	public Bitmap decodeFile(String path, ImageView imageView) {
		int[] size = targetSize(imageView);
		return decode(path, size[0], size[1]);
	}

	private static int[] targetSize(ImageView view) {
		android.util.DisplayMetrics dm = view.getContext().getResources().getDisplayMetrics();
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		int width = view.getWidth();
		if (width <= 0 && lp != null) width = lp.width;
		if (width <= 0) width = view.getMaxWidth();
		if (width <= 0 || width == Integer.MAX_VALUE) width = dm.widthPixels;
		int height = view.getHeight();
		if (height <= 0 && lp != null) height = lp.height;
		if (height <= 0) height = view.getMaxHeight();
		if (height <= 0 || height == Integer.MAX_VALUE) height = dm.heightPixels;
		return new int[]{width, height};
	}

	private static Bitmap decode(String path, int reqWidth, int reqHeight) {
		if (path == null) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		if (options.outWidth > reqWidth || options.outHeight > reqHeight) {
			sample = Math.max(1, Math.max(Math.round((float) options.outWidth / reqWidth),
					Math.round((float) options.outHeight / reqHeight)));
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}
}
