/*
 * Cancel-button handler that closes its DeleteConfirmPopup without running the confirm listener.
 */
package com.vallarex.app.ui.popup;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final DeleteConfirmPopup popup;

    CancelClickListener(DeleteConfirmPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
