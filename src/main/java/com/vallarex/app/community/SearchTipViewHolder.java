/*
 * Keeps a suggestion row's text view, stored as the row's tag.
 */
package com.vallarex.app.community;

import android.widget.TextView;

class SearchTipViewHolder {

    TextView tipView;
}
