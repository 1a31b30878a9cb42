/*
 * A WebChromeClient whose only override is an empty progress callback. Its package-private
 * constructor limits creation to this package.
 */
package com.obvador.vaves.view;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class ProgressChromeClient extends WebChromeClient {
   // Progress updates are ignored.
   public void onProgressChanged(WebView view, int newProgess) {
   }

   ProgressChromeClient() {
   }
}
