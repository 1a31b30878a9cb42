package com.obvador.vaves.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Custom ViewPager subclass supporting enabling/disabling horizontal swiping.
 */
public final class CustomViewPager extends ViewPager {

    private boolean pagingEnabled;
    /**
     * Created here but never read or filled by this class.
     */
    public Map<Integer, View> viewCache;

    /**
     * Constructor initializing the custom ViewPager with paging enabled by default.
     * @param context The Context the view is running in.
     * @param attrs The attributes of the XML tag that is inflating the view.
     */
    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.viewCache = new LinkedHashMap<>();
        // Checked after super() runs, because the super call must come first.
        Intrinsics.checkNotNullParameter(context, "context");
        enablePagingByDefault();
    }

    /**
     * Enables horizontal paging by default.
     */
    private void enablePagingByDefault() {
        pagingEnabled = true;
    }

    /**
     * Intercepts touch events to handle paging based on enabled state.
     * @param event The MotionEvent being intercepted.
     * @return True if the event is consumed, false otherwise.
     */
    public boolean onInterceptTouchEvent(MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // When paging is disabled, touch events are never intercepted, so child views still
        // receive them.
        boolean z = pagingEnabled && super.onInterceptTouchEvent(event);
        return z;
    }

    /**
     * Processes touch events for paging when enabled.
     * @param event The MotionEvent to process.
     * @return True if the event is consumed, false otherwise.
     */
    public boolean onTouchEvent(MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Returns false while disabled, so the pager neither scrolls nor consumes the touch.
        boolean z = pagingEnabled && super.onTouchEvent(event);
        return z;
    }

    /**
     * Sets whether horizontal paging is enabled.
     * @param enabled True to enable paging, false to disable.
     */
    public void setPagingEnabled(boolean enabled) {
        // Takes effect on the next touch event; a drag already in progress is not undone.
        pagingEnabled = enabled;
    }
}
