/*
 * Shows a string in a TextView with its first occurrence of a substring made tappable. A
 * ClickableSpan over that range sets the link color, turns off the underline and forwards taps to
 * the listener. The TextView is switched to LinkMovementMethod so that the span receives touches.
 */
package com.android.project.util;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

/**
 * 文字中的一段做成可点的链接
 */
public class LinkTextUtil {

    public interface OnLinkClickListener {
        void onLinkClick();
    }

    /**
     * 显示 text，其中第一处 linkText 显示为链接色，点击时回调 listener
     */
    public static void setLinkText(Context context, String text, String linkText, TextView textView,
                                   final OnLinkClickListener listener) {
        SpannableString spannable = new SpannableString(text);
        // indexOf finds only the first match. Example: text "Read terms" with linkText "terms"
        // gives a span over 5..10. When linkText is absent, start is -1 and the text is shown with
        // no link.
        int start = text.indexOf(linkText);
        if (start >= 0) {
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (listener != null) {
                        listener.onLinkClick();
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(Color.parseColor("#3F8CFF"));
                    ds.setUnderlineText(false);
                }
            }, start, start + linkText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannable);
        // Without LinkMovementMethod the ClickableSpan never receives onClick.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight stops a colored background from being drawn over the span while
        // it is pressed.
        textView.setHighlightColor(Color.TRANSPARENT);
    }
}
