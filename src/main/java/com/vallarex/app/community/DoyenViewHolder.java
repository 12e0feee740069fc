/*
 * Holds the child views of one user row for reuse across binds. The thumbnail array always has
 * three slots, each null until filled.
 */
package com.vallarex.app.community;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.kymjs.aframe.ui.widget.RoundImageView;

class DoyenViewHolder {
    ImageView followButton;
    ImageView[] imageViews;
    TextView infoView;
    RelativeLayout layout;
    TextView nameView;
    final DarenAdapter owner;
    RoundImageView roundAvatar;
    TextView countsView;

    DoyenViewHolder(DarenAdapter darenAdapter) {
        owner = darenAdapter;
        imageViews = new ImageView[3];
    }
}
