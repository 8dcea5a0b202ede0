/* Replacement for HtmlTextView (not served): a text view whose setHtml shows the HTML rendered by android.text.Html. */
package org.sufficientlysecure.htmltextview;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class HtmlTextView extends AppCompatTextView {
    public HtmlTextView(Context context) {
        super(context);
    }

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HtmlTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressWarnings("deprecation")
    public void setHtml(String html) {
        if (html == null) {
            setText("");
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Plain Html.fromHtml here, without the real library's extra tag handling or image
            // loading.
            setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
        } else {
            setText(Html.fromHtml(html));
        }
    }
}
