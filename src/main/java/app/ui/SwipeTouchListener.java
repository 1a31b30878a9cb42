package app.ui;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

/**
 * A touch listener that detects single taps and long presses on RecyclerView items.
 */
public final class SwipeTouchListener implements RecyclerView.OnItemTouchListener {

    /**
     * The gesture detector for handling touch events.
     */
    private final GestureDetector gestureDetector;

    /**
     * The listener for receiving item click and long click events.
     */
    private final OnItemClickListener listener;

    /**
     * Creates a new instance of the SwipeTouchListener class.
     *
     * @param context  the context in which the listener is used
     * @param recyclerView the RecyclerView whose items are looked up on long press
     * @param listener the listener for receiving item click and long click events
     */

    public SwipeTouchListener(Context context, RecyclerView recyclerView, OnItemClickListener listener) {
        // Only context and recyclerView are checked. A null listener is allowed, and the callbacks
        // below check for it.
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");

        this.listener = listener;
        // The inner listener keeps a reference back to this object so that a long press can reach
        // the listener through getListener.
        this.gestureDetector = new GestureDetector(context, new GestureListener(recyclerView, this));

    }

    /**
     * Returns the item click listener of the given touch listener.
     *
     * @param touchListener the touch listener to read from
     * @return the listener, possibly null
     */
    public static final OnItemClickListener getListener(SwipeTouchListener touchListener) {
        return touchListener.listener;
    }

    /**
     * Ignores touch events on the RecyclerView.
     *
     * @param rv the RecyclerView that received the touch event
     * @param e the touch event
     */
    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        Intrinsics.checkNotNullParameter(rv, "rv");
        Intrinsics.checkNotNullParameter(e, "e");
    }

    /**
     * Reports a click on the touched item when the gesture detector recognizes a tap.
     *
     * @param rv the RecyclerView that received the touch event
     * @param e the touch event
     * @return always false, so the touch event is never intercepted
     */
    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        Intrinsics.checkNotNullParameter(rv, "rv");
        Intrinsics.checkNotNullParameter(e, "e");
        // The item is looked up before the detector sees the event. Every event is fed to the
        // detector, including events outside any child.
        View item = rv.findChildViewUnder(e.getX(), e.getY());
        // The detector returns true only on the up event of a single tap, because onSingleTapUp
        // consumes it. The click fires on that event.
        if (this.gestureDetector.onTouchEvent(e) && item != null && this.listener != null) {
            this.listener.onItemClick(item, rv.getChildAdapterPosition(item));
        }

        // Returning false keeps the RecyclerView scrolling and lets the detector see the whole
        // gesture.
        return false;
    }

    /**
     * A method called when the ability of the RecyclerView to intercept touch events changes.
     *
     * @param isDisallowIntercept true if the ability of the RecyclerView to intercept touch events is disallowed, false otherwise
     */
    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean isDisallowIntercept) {
    }

    /**
     * A listener for receiving item click and long click events.
     */
    public interface OnItemClickListener {
        void onItemClick(View item, int position);

        void onItemLongClick(View item, int position);
    }

    /**
     * A gesture listener for detecting single taps and long presses.
     */
    public static final class GestureListener extends GestureDetector.SimpleOnGestureListener {

        final RecyclerView recyclerView;
        final SwipeTouchListener swipeTouchListener;

        GestureListener(RecyclerView recyclerView, SwipeTouchListener swipeTouchListener) {
            this.recyclerView = recyclerView;
            this.swipeTouchListener = swipeTouchListener;
        }

        /**
         * A method called when a long press gesture is detected.
         *
         * @param e the motion event
         */
        @Override
        public void onLongPress(MotionEvent e) {
            Intrinsics.checkNotNullParameter(e, "e");
            View item = this.recyclerView.findChildViewUnder(e.getX(), e.getY());
            // The long press arrives from the detector after a delay, so the listener and the item
            // under the press are checked again here.
            if (item != null && SwipeTouchListener.getListener(this.swipeTouchListener) != null) {
                SwipeTouchListener.getListener(this.swipeTouchListener).onItemLongClick(item, this.recyclerView.getChildAdapterPosition(item));
            }
        }

        /**
         * A method called when a single tap gesture is detected.
         *
         * @param e the motion event
         * @return always true, so every single tap is consumed
         */
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            Intrinsics.checkNotNullParameter(e, "e");
            // Returning true is what makes the detector report the tap back to c.
            return true;
        }
    }
}
