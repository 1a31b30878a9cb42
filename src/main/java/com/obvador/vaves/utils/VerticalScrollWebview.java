/*
 * Limits touch gestures on the WebView to vertical motion by moving each event's x coordinate back
 * to where the finger went down. It does this in its own touch listener.
 */
package com.obvador.vaves.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

/**
 * Custom WebView to restrict horizontal scrolling by handling touch events.
 */
public class VerticalScrollWebview extends WebView implements View.OnTouchListener {

    /**
     * Holds the x of the latest ACTION_DOWN; it is reused until the next one.
     */
    private float startX;

    public VerticalScrollWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTouchListener();
    }

    private void initTouchListener() {
        setOnTouchListener(this);
        setHorizontalScrollBarEnabled(false);
    }

    public boolean onTouch(View view, MotionEvent motionEvent) {
        float x;
        // Multi-touch events are consumed here, so pinch gestures never reach the WebView.
        if (motionEvent.getPointerCount() > 1) {
            return true;
        }
        int action = motionEvent.getAction();
        if (action != 0) {
            // Up, move and cancel keep their y but take the stored x. For example, a move from x
            // 120 to x 300 at y 500 arrives as (120, 500).
            if (action == 1 || action == 2 || action == 3) {
                x = startX;
                motionEvent.setLocation(x, motionEvent.getY());
            }
        } else {
            x = motionEvent.getX();
            startX = x;
        }
        // Returning false lets the WebView handle the rewritten event as usual.
        return false;
    }
}
