/*
 * Signs up a user and opens feedback from the settings screen. Sending with an empty text must
 * show a prompt and start nothing. Sending text with a contact must empty the text box and lead to
 * the thank-you screen.
 */
package com.raldefen.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.raldefen.AppRunner;
import com.raldefen.AppTest;
import com.raldefen.R;

import org.junit.Before;
import org.junit.Test;

/** Settings > feedback; empty text is refused, sent text leads to the thank-you screen. */
public class FeedbackTest extends AppTest {

    @Before
    public void forgetEarlierMessages() throws Exception {
        AppRunner.forgetMessages();
    }

    @Test
    public void feedbackIsSentAndThanked() throws Exception {
        AppRunner.signUp("abc12345");
        MySettingActivity settings = AppRunner.start(MySettingActivity.class, new Intent());
        // Drops earlier starts so the activity AppRunner.next returns is the one this click
        // opened.
        AppRunner.forgetStarted();
        settings.findViewById(R.id.tvFeedback).performClick();
        MySettingFeedbackActivity feedback = (MySettingFeedbackActivity) AppRunner.next(settings);

        AppRunner.forgetStarted();
        feedback.findViewById(R.id.btnSend).performClick();
        // Gives the empty-send check the full idle limit to run before the message is read.
        AppRunner.idleUntil(() -> false, 1);
        assertEquals("请输入反馈信息", AppRunner.message());
        assertNull(shadowOf(feedback).getNextStartedActivity());

        EditText content = feedback.findViewById(R.id.edtContent);
        content.setText("投资列表加载慢");
        ((EditText) feedback.findViewById(R.id.edtPhone)).setText("someone@mail.test");
        feedback.findViewById(R.id.btnSend).performClick();
        // The content box is emptied once the send completes, and the test uses that as its signal
        // to continue.
        assertTrue(AppRunner.idleUntil(() -> content.getText().length() == 0, 10));
        Activity thanks = AppRunner.next(feedback);
        assertEquals(MySettingFeedbackSuccessActivity.class, thanks.getClass());
    }
}
