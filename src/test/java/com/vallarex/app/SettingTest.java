/*
 * Walks the settings login button through a full cycle. It shows the login label, opens
 * LoginActivity and signs in through the login_taobao button, then logs out. The cycle is repeated
 * with a user signed in through PlayPageTest.signIn. The label is re-read only after
 * controller.pause().resume(), so it is expected to refresh on resume, while logging out changes
 * it at once.
 */
package com.vallarex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.vallarex.app.activity.LoginActivity;
import com.vallarex.app.activity.SettingActivity;
import com.vallarex.app.chuanda.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;


/** Settings show the login state, log in through LoginActivity, log out through the trade or social SDK. */
public class SettingTest extends AppTestBase {

    @Test
    public void settingsLogInWithTradeAccountThenLogOutBothWays() {
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity settings = controller.get();
        TextView button = (TextView) settings.findViewById(R.id.setting_login);
        assertEquals("登录", button.getText().toString());

        button.performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        Robolectric.buildActivity(LoginActivity.class, intent).setup().get().findViewById(R.id.login_taobao).performClick();
        waitFor(() -> VallarexApp.getCurrentUser() != null);
        // Source 5 is the value this login path is expected to record.
        assertEquals(5, VallarexApp.getCurrentUser().getUserSource().intValue());
        controller.pause().resume();
        assertEquals("退出", button.getText().toString());

        button.performClick();
        assertNull(VallarexApp.getCurrentUser());
        assertEquals("登录", button.getText().toString());

        // Signing in outside the screen changes nothing until the resume below refreshes the
        // label.
        PlayPageTest.signIn();
        controller.pause().resume();
        assertEquals("退出", button.getText().toString());
        button.performClick();
        assertNull(VallarexApp.getCurrentUser());
        assertEquals("登录", button.getText().toString());
    }
}
