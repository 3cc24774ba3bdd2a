/*
 * A dialog with a title, a WebView that renders an HTML string, and one button that dismisses it.
 */
package com.mimedex.hxxt.widget.dialog;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.mimedex.hxxt.R;

public class WebDialog extends BaseDialog {

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.title)
    TextView textView;
    @BindView(R.id.positiveButton)
    Button button;

    public WebDialog(Context context) {
        super(context);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_webview;
    }

    public void setTextTitle(String title) {
        textView.setText(title);
    }

    public void setWebContent(String url) {
        // The argument is HTML markup, not a URL: it is trimmed and rendered with no base URL, so
        // relative links and images in it do not resolve, and a null argument throws on trim.
        webView.loadDataWithBaseURL(null, url.trim(), "text/html", "UTF-8", null);
    }
}
