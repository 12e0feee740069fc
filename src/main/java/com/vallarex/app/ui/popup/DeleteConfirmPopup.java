/*
 * Focusable, full-width confirmation popup: the caller's listener runs on the delete button, while
 * the cancel button and a touch released above the box dismiss it. An optional title is shown in
 * delete_title.
 */
package com.vallarex.app.ui.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.vallarex.app.chuanda.R;

/**
 * 确认窗口
 */
public class DeleteConfirmPopup extends PopupWindow {

    private Button deleteButton;

    private Button cancelButton;

    /**
     * Package-visible so OutsideTouchListener can find the box inside it.
     */
    View contentView;

    /**
     * 确认窗口构造方法
     * @param activity
     * @param deleteListener
     * @param title
     */
    public DeleteConfirmPopup(Activity activity, View.OnClickListener deleteListener, String title) {
        super(activity);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.popupwindow_delete, null);
        //绑定事件
        deleteButton = (Button) contentView.findViewById(R.id.btn_delete);
        cancelButton = (Button) contentView.findViewById(R.id.btn_cancel);
        //加载提示说明
        if(title != null){
            TextView title_view = (TextView) contentView.findViewById(R.id.delete_title);
            title_view.setText(title);
        }
        cancelButton.setOnClickListener(new CancelClickListener(this));
        //加载确认事件
        deleteButton.setOnClickListener(deleteListener);

        this.setContentView(contentView);

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        this.setFocusable(true);

        this.setAnimationStyle(R.style.PopupAnimation);

        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));

        contentView.setOnTouchListener(new OutsideTouchListener(this));

    }
}
