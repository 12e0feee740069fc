/*
 * Opens the feedback screen, waits for at least three past questions, and checks the first
 * question and answer. A whitespace-only message must be refused with a toast and must send no
 * vk.app.feedback request; sends() counts those requests in the server log. A unique message is
 * then sent. It must appear once in the log and in the list, and the input must be cleared.
 */
package com.vallarex.app;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.vallarex.app.activity.FeedbackActivity;
import com.vallarex.app.chuanda.R;
import com.vallarex.service.store.db.Question;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Past questions and answers, empty text refused, a sent question shown. */
public class FeedbackTest extends AppTestBase {
    @Test
    public void feedbackListsPastQuestionsRefusesEmptyTextAndSends() {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.feedback_list);
        waitFor(() -> MineTest.items(list) != null && MineTest.items(list).getCount() >= 3);
        Question first = (Question) MineTest.items(list).getItem(0);
        assertEquals("视频可以下载吗？", first.getAsk());
        assertEquals("可以，在播放页点缓存，视频会在有网络时下载。", first.getAnswer());

        EditText input = (EditText) activity.findViewById(R.id.et_sugestion);
        // With null, every feedback request is counted, so the totals before and after the refused
        // send must match.
        int sent = sends(null);
        input.setText("   ");
        activity.findViewById(R.id.bt_send).performClick();
        // Idles the main looper so the toast posted by the click is visible to ShadowToast.
        ShadowLooper.idleMainLooper();
        assertEquals("输入內容不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, sends(null));

        // nanoTime makes the text unique, so requests from earlier runs can't satisfy sends(text)
        // == 1.
        final String text = "衣服尺码能标出来吗" + System.nanoTime();
        input.setText(text);
        activity.findViewById(R.id.bt_send).performClick();
        // Polls until the request is logged once and the new question also shows in the list.
        waitFor(() -> sends(text) == 1 && asks(list).contains(text));
        assertEquals("", input.getText().toString());
    }

    /** vk.app.feedback requests received, with this content when given. */
    private static int sends(String content) {
        int n = 0;
        for (Map<String, Object> r : server.requests()) {
            if ("vk.app.feedback".equals(r.get("action"))
                    && (content == null || content.equals(((Map<?, ?>) r.get("params")).get("content")))) {
                n++;
            }
        }
        return n;
    }

    private static List<String> asks(ListView list) {
        List<String> out = new ArrayList<String>();
        ListAdapter a = MineTest.items(list);
        // A null adapter gives an empty list instead of throwing.
        for (int i = 0; a != null && i < a.getCount(); i++) {
            out.add(((Question) a.getItem(i)).getAsk());
        }
        return out;
    }
}
