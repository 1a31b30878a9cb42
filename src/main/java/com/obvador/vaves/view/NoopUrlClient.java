/*
 * A WebViewClient whose request-based override always returns false, so the WebView loads every
 * navigation itself. Only code in this package can construct it.
 */
package com.obvador.vaves.view;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class NoopUrlClient extends WebViewClient {

    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return false;
    }

    NoopUrlClient() {
    }

}
