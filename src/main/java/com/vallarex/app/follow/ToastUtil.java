/*
 * Shows toasts through one shared instance with a dedupe rule common to all five show methods: a
 * call is dropped when its text equals the last text and no more than 2000 ms have passed since
 * the last call. lastMessage and lastShowTime are written on every call, shown or dropped, so all
 * methods share one history. The methods differ in placement (default, centre, top offset 100,
 * bottom offset 260) and in whether an icon sits before a single-line text.
 */
package com.vallarex.app.follow;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vallarex.app.chuanda.R;

/**
 * A single shared instance; each getInstance call replaces its context with the caller's
 * application context, so no activity is kept.
 */
public class ToastUtil {
	private static ToastUtil instance;
	private Context context;
	private String lastMessage = "";
	/**
	 * 0 puts the first call far past the 2000 ms window, so it always passes the time test.
	 */
	private long lastShowTime = 0;
	/**
	 * Used by show, showTop and showBottomWithIcon; showToastWithIcon takes its own duration and
	 * showBottomText always uses LENGTH_SHORT.
	 */
	private int duration = Toast.LENGTH_SHORT;
	public static ToastUtil getInstance(Context context){
		if(instance==null){
			instance = new ToastUtil();
		}
		instance.context = context.getApplicationContext();
		return instance;
	}
	
	@SuppressLint("NewApi")
	public Toast showToastWithIcon(String text,int duration){
		long currentTime = System.currentTimeMillis();
		// Stays null when the call is dropped, so the caller gets null back and must check before
		// using it.
		Toast toast = null;
		// Example with the same text: shown at t=0, dropped at t=1500 (lastShowTime becomes 1500),
		// dropped at t=3000, shown at t=5100 because 5100-3000 is over 2000.
		if(!this.lastMessage.equals(text)||currentTime - lastShowTime > 2000){
			// The empty text only builds the toast; setView then swaps in the custom layout that
			// carries the real text.
			toast = Toast.makeText(context,"", duration);
			toast.setGravity(Gravity.CENTER, 0, 0);
			// The icon goes at index 0 of the toast's own LinearLayout, ahead of the text.
			LinearLayout toastView = new LinearLayout(context);
			toast.setView(toastView);
			ImageView iconView = new ImageView(context);
			iconView.setImageResource(R.drawable.toast_icon);
			toastView.setOrientation(LinearLayout.HORIZONTAL);
			toastView.setGravity(Gravity.CENTER_HORIZONTAL);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

			params.setMargins(0, 0, 20, 0);
			// 45 by 45 and the 20 right margin are raw pixels, so the icon's on-screen size varies
			// with screen density.
			params.height = 45;
			params.width = 45;
			params.gravity = Gravity.CENTER;
			toastView.addView(iconView, 0, params);
			TextView tv = new TextView(context);
			tv.setText(text);
			ActionBar.LayoutParams tvparams = new ActionBar.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			tvparams.gravity = Gravity.CENTER;
			tv.setPadding(0, 10, 0, 10);
			tv.setLayoutParams(tvparams);
			tv.setTextColor(context.getResources().getColor(R.color.white));
			// Single line capped at 12 ems, so longer text does not wrap.
			tv.setSingleLine(true);
			tv.setMaxEms(12);
			toastView.addView(tv);
			toast.show();
		}
		this.lastMessage = text;
		this.lastShowTime = currentTime;
		return toast;
	}
	
	public void show(String text){
		long currentTime = System.currentTimeMillis();
		if(!this.lastMessage.equals(text)||currentTime - lastShowTime > 2000){
			Toast.makeText(context, text, duration).show();
		}
		this.lastMessage = text;
		this.lastShowTime = currentTime;
	}
	
	public void showTop(String text){
		long currentTime = System.currentTimeMillis();
		if(!this.lastMessage.equals(text)||currentTime - lastShowTime > 2000){
			Toast toast = Toast.makeText(context, text, duration);
			// Gravity TOP with y 100 places the toast 100 pixels below the top edge.
			toast.setGravity(Gravity.TOP, 0, 100);
			toast.show();
		}
		this.lastMessage = text;
		this.lastShowTime = currentTime;
	}
	
	@SuppressLint("NewApi")
	public void showBottomWithIcon(String text){
		long currentTime = System.currentTimeMillis();
		if(!this.lastMessage.equals(text)||currentTime - lastShowTime > 2000){
			Toast toast = Toast.makeText(context,"", duration);
			// Gravity BOTTOM with y 260 lifts the toast 260 pixels above the bottom edge.
			toast.setGravity(Gravity.BOTTOM, 0, 260);
			LinearLayout toastView = new LinearLayout(context);
			toast.setView(toastView);
			ImageView iconView = new ImageView(context);
			iconView.setImageResource(R.drawable.toast_icon);
			toastView.setOrientation(LinearLayout.HORIZONTAL);
			toastView.setGravity(Gravity.CENTER_HORIZONTAL);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

			params.setMargins(0, 0, 20, 0);
			params.height = 45;
			params.width = 45;
			params.gravity = Gravity.CENTER;
			toastView.addView(iconView, 0, params);
			TextView tv = new TextView(context);
			tv.setText(text);
			ActionBar.LayoutParams tvparams = new ActionBar.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			tvparams.gravity = Gravity.CENTER;
			tv.setPadding(0, 10, 0, 10);
			tv.setLayoutParams(tvparams);
			tv.setTextColor(context.getResources().getColor(R.color.white));
			tv.setSingleLine(true);
			tv.setMaxEms(12);
			toastView.addView(tv);
			toast.show();
		}
		this.lastMessage = text;
		this.lastShowTime = currentTime;
	}

	/**
	 * 友好的底部提示
	 * @param text
	 */
	@SuppressLint("NewApi")
	public void showBottomText(String text){
		long currentTime = System.currentTimeMillis();
		if(!this.lastMessage.equals(text)||currentTime - lastShowTime > 2000){
			// Same layout as showBottomWithIcon but with no icon view and a fixed LENGTH_SHORT
			// duration.
			Toast toast = Toast.makeText(context,"", Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.BOTTOM, 0, 260);
			LinearLayout toastView = new LinearLayout(context);
			toast.setView(toastView);
			toastView.setOrientation(LinearLayout.HORIZONTAL);
			toastView.setGravity(Gravity.CENTER_HORIZONTAL);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

			params.setMargins(0, 0, 20, 0);
			params.height = 45;
			params.width = 45;
			params.gravity = Gravity.CENTER;
			TextView tv = new TextView(context);
			tv.setText(text);
			ActionBar.LayoutParams tvparams = new ActionBar.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			tvparams.gravity = Gravity.CENTER;
			tv.setPadding(0, 10, 0, 10);
			tv.setLayoutParams(tvparams);
			tv.setTextColor(context.getResources().getColor(R.color.white));
			tv.setSingleLine(true);
			tv.setMaxEms(12);
			toastView.addView(tv);
			toast.show();
		}
		this.lastMessage = text;
		this.lastShowTime = currentTime;
	}
}
