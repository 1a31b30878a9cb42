/*
 * A WebChromeClient that overrides nothing, so every callback keeps the platform's default
 * behaviour.
 */
package com.obvador.vaves.view;

import android.webkit.WebChromeClient;

public final class EmptyChromeClient extends WebChromeClient {
    EmptyChromeClient() {
    }
}
