package com.android.project.ui.feedback;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.os.Looper;
import android.widget.*;

import com.android.project.*;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class FeedbackJobTest extends AppTest {

    /**
     * J20: empty feedback is not sent; typed feedback is sent and the box cleared; the shown QQ
     * and WeChat contacts are copied to the clipboard.
     */
    @Test
    public void feedbackIsSentAndContactCopied() {
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        EditText edit = activity.findViewById(R.id.activity_feedback_edit);
        shadowOf(Looper.getMainLooper()).idle();
        int toasts = ShadowToast.shownToastCount();
        activity.findViewById(R.id.activity_feedback_editBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(toasts, ShadowToast.shownToastCount());

        edit.setText("水印位置不对");
        activity.findViewById(R.id.activity_feedback_editBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals("", edit.getText().toString());

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        int[][] contacts = {{R.id.activity_feedback_qqBtn, R.id.activity_feedback_qqNum},
                {R.id.activity_feedback_weixinBtn, R.id.activity_feedback_weixinNum}};
        for (int[] contact : contacts) {
            activity.findViewById(contact[0]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            String shown = ((TextView) activity.findViewById(contact[1])).getText().toString();
            assertEquals(shown, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
            assertEquals(true, ShadowToast.getTextOfLatestToast().endsWith(shown));
        }
    }
}
