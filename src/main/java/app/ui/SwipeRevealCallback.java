package app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import listeners.ChatActionListener;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * A callback class that allows for swipe-to-reveal functionality for items in a RecyclerView.
 *
 * @property recyclerView the RecyclerView to attach the callback to
 * @constructor creates a new instance of the SwipeRevealCallback class
 */
public abstract class SwipeRevealCallback extends ItemTouchHelper.SimpleCallback {
    private final RecyclerView recyclerView;
    private final ChatActionListener swapListener;
    private int pendingPosition;
    private final Map<Integer, List<SwipeButton>> buttonsByPosition;
    private final PendingRemovalQueue removalQueue;

    @SuppressLint("ClickableViewAccessibility")
    private final View.OnTouchListener touchListener;

    public SwipeRevealCallback(RecyclerView recyclerView, ChatActionListener swapListener) {
        // No drag directions. 4 is ItemTouchHelper.LEFT, so only left swipes are handled.
        super(0, 4);
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(swapListener, "swapListener");
        this.recyclerView = recyclerView;
        this.swapListener = swapListener;
        // -1 means no item is currently swiped open. handleTouch ignores touches while it holds
        // that value.
        this.pendingPosition = -1;
        // Caches the buttons built for each adapter position, so getButtons runs at most once per
        // position.
        this.buttonsByPosition = new LinkedHashMap<>();
        this.removalQueue = new PendingRemovalQueue();
        final SwipeRevealCallback callback = this;
        this.touchListener = (view, event) -> handleTouch(callback, view, event);
        // This replaces any OnTouchListener already set on the RecyclerView.
        this.recyclerView.setOnTouchListener(this.touchListener);

    }

    /**
     * Draws the swipe buttons onto the canvas for a given item view.
     *
     * @param canvas The Canvas to draw the swipe buttons onto.
     * @param buttons The list of SwipeButton objects to be drawn.
     * @param itemView The item view for which the swipe buttons are to be drawn.
     * @param dX The current horizontal translation of the item view.
     */
    private void drawButtons(Canvas canvas, List<SwipeButton> buttons, View itemView, float dX) {
        // Each button is 20% of the item width, laid out right to left from the right edge of the
        // item. With a 500 px item, the first button spans 400 to 500 and the second 300 to 400.
        // The dX argument is not used.
        float buttonWidth = itemView.getWidth() * 0.2f;
        int buttonLeft = itemView.getRight();
        for (SwipeButton swipeButton : buttons) {
            float buttonRight = buttonLeft - buttonWidth;
            RectF rect = new RectF(buttonRight, itemView.getTop(), buttonLeft, itemView.getBottom());
            swipeButton.draw(canvas, rect);
            // Truncating to int can shift each later button left by up to a pixel.
            buttonLeft = (int) buttonRight;
        }
    }

    /**
     * Returns the total width of all swipe buttons.
     *
     * @param buttons A list of swipe buttons.
     * @return The total width of all the swipe buttons in pixels.
     */
    private float getTotalButtonWidth(List<SwipeButton> buttons) {
        if (buttons.isEmpty()) {
            return 0f;
        }
        // The empty case has already returned, so the throw below cannot be reached.
        List<Float> widths = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(buttons, 10));
        Iterator<SwipeButton> iterator = buttons.iterator();
        while (iterator.hasNext()) {
            widths.add(iterator.next().getWidth());
        }
        Iterator<Float> widthIterator = widths.iterator();
        if (!widthIterator.hasNext()) {
            throw new UnsupportedOperationException("Empty collection can't be reduced.");
        }
        // For widths of 48 and 48, the total is 96 px.
        float total = widthIterator.next();
        while (widthIterator.hasNext()) {
            total += widthIterator.next();
        }
        return total;
    }

    /**
     * Processes the items that are marked for removal from the RecyclerView.
     */
    private void processPendingRemovals() {
        // Each queued position gets a change notification on the adapter. If there is no adapter,
        // the positions are dropped and the queue is still drained.
        while (!this.removalQueue.isEmpty()) {
            Integer polled = (Integer) this.removalQueue.poll();
            if (polled == null) {
                break;
            }
            int position = polled;
            RecyclerView.Adapter<?> adapter = this.recyclerView.getAdapter();
            if (adapter == null) {
                continue;
            } else {
                adapter.notifyItemChanged(position);
            }

        }
    }
/**
 * Handles touch events on the RecyclerView
 * If the item is swiped to reveal hidden buttons, this function detects the position
 * of the item and performs the corresponding action
 *
 * @param callback The SwipeRevealCallback instance that holds the logic for button actions
 * @param view     The view on which the touch event occurred
 * @param event    The MotionEvent representing the touch event
 * @return true if the touch event was consumed, false otherwise
 */
    private static boolean handleTouch(SwipeRevealCallback callback, View view, MotionEvent event) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        // A touch on the list while no item is open is left to normal handling.
        int pos = callback.pendingPosition;
        if (pos < 0) {
            return false;
        }

        List<SwipeButton> buttons = callback.buttonsByPosition.get(pos);
        if (buttons != null) {
            for (SwipeButton button : buttons) {
                Intrinsics.checkNotNullExpressionValue(event, "event");
                // Every button receives the same event and position. Each one decides from the
                // tap's x position whether to fire.
                button.handleTap(event, callback.pendingPosition, callback.swapListener, callback.recyclerView);
            }
        }
        // The open item is queued for rebinding and the pending position reset before the queue is
        // processed, so any touch closes the revealed buttons.
        callback.removalQueue.enqueueUnique(callback.pendingPosition);
        callback.pendingPosition = -1;
        callback.processPendingRemovals();
        // Consumes the touch whenever an item was open, including touches that triggered no
        // button.
        return true;
    }

    /**
     * Called when the selected state of a ViewHolder changes. This method updates the pending
     * position and processes any pending removals.
     *
     * @param viewHolder  The ViewHolder whose selected state changed.
     * @param actionState The new action state of the ViewHolder.
     */
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        if (viewHolder == null) return;
        // When a different item is selected, the previously open position is queued for rebinding.
        // Because enqueueUnique does not skip -1, it can also be queued.
        int position = viewHolder.getAdapterPosition();
        int i = this.pendingPosition;
        if (i != position) {
            this.removalQueue.enqueueUnique(i);
        }
        this.pendingPosition = position;
        processPendingRemovals();
    }

    public abstract List<SwipeButton> getButtons(int i);

    /**
     * Draws the swipe buttons behind an item while it is being swiped to the left.
     * The buttons of a position are created once through {@link #getButtons(int)} and cached.
     * The horizontal displacement is limited by the total button width and combined with a limit
     * of 16% of the item width before the buttons are drawn from the right edge of the item.
     *
     * @param c The Canvas object to draw the buttons with.
     * @param recyclerView The RecyclerView containing the item being swiped.
     * @param viewHolder The ViewHolder associated with the item being swiped.
     * @param dX The current horizontal displacement of the item.
     * @param dY The current vertical displacement of the item.
     * @param actionState The current action state of the item; buttons are drawn only while swiping (1).
     * @param isCurrentlyActive Whether the item is currently being controlled by the user.
     */
    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        Intrinsics.checkNotNullParameter(c, "c");
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        int position = viewHolder.getAdapterPosition();
        View itemView = viewHolder.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "viewHolder.itemView");
        // Only left swipes (negative dX) reveal buttons. Any other state passes through to super.onChildDraw
        // unchanged.
        if (actionState == 1 && dX < 0.0f) {
            // Swiped to reveal hidden buttons on right side only
            List buttons;
            if (!this.buttonsByPosition.containsKey(position)) {
                this.buttonsByPosition.put(position, getButtons(position));
            }

             buttons = this.buttonsByPosition.get(position);
            if (buttons == null) {
                return;
            } else {
                if (buttons.isEmpty()) {
                    return;
                }
                float totalButtonWidth = getTotalButtonWidth(buttons);
                float width = itemView.getWidth() * 0.16f;
                float newDX = Math.max(-totalButtonWidth, dX);
                // dX is clamped to no further left than the total button width and then combined
                // with -16% of the item width. For a 500 px item with 96 px of buttons, the bounds
                // are -96 and -80.
                dX = kotlin.ranges.RangesKt.coerceAtMost(newDX, -width);
                this.drawButtons(c, buttons, itemView, dX);
            }

        }
        // The clamped dX is also what super.onChildDraw uses to translate the item view, so the item slides
        // only as far as computed above.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    /**
     * Called when a ViewHolder would be moved from one position to another in the list.
     * Moving items is not supported.
     *
     * @param recyclerView The RecyclerView that contains the ViewHolder being moved.
     * @param viewHolder The ViewHolder that is being moved.
     * @param target The ViewHolder that is currently in the position that viewHolder is being moved to.
     * @return always false.
     */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        Intrinsics.checkNotNullParameter(target, "target");
        return false;
    }

    /**
     * This class defines a swipe button with a given context, drawable resource ID, and color resource ID.
     * Its width is the intrinsic width of the drawable resource, or the threshold fraction
     * when the drawable cannot be loaded.
     *
     * @property context The context to use for resource resolution.
     * @property drawableRes The resource ID of the drawable to display on the button.
     * @property colorRes The resource ID of the color to use as the button background color.
     * @property marginFraction The fraction of the item width, from its right edge, a tap must fall in to trigger the button. Value is 0.16.
     * @property buttonWidth The width of the button. Calculated once in the constructor.
     */
    public static final class SwipeButton {
        private final Context context;
        private final int drawableRes;
        private final int colorRes;
        private final float marginFraction;
        private final float buttonWidth;

        public SwipeButton(Context context, int drawableRes, int colorRes) {
            Intrinsics.checkNotNullParameter(context, "context");
            this.context = context;
            this.drawableRes = drawableRes;
            this.colorRes = colorRes;
            // 0.16 is both the tap threshold and the fallback width when the drawable cannot be
            // loaded.
            this.marginFraction = 0.16f;
            Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
            // Width is in pixels from the drawable. The 0.16 fallback is a fraction used directly
            // as a width, so it makes the button almost zero wide.
            this.buttonWidth = drawable != null ? (float) drawable.getIntrinsicWidth() : 0.16f;
        }

        /**
         * Centers a rectangle within a larger rectangular area.
         *
         * @param targetRect The larger rectangular area to center the smaller rectangle within.
         * @param width The width of the rectangle to center.
         * @param height The height of the rectangle to center.
         * @return A rectangle of the given width and height, centered within the target rectangular area.
         */
        private Rect centerRect(RectF targetRect, int width, int height) {
            // For a 100 px slot from 300 to 400 and a 48 px icon, left is (300 + 400 - 48) / 2 =
            // 326.
            float left = (targetRect.left + targetRect.right - width) / 2.0F;
            float top = (targetRect.top + targetRect.bottom - height) / 2.0F;
            return new Rect((int)left, (int)top, (int)(left + width), (int)(top + height));
        }

        /**
         * Draws a swipe button with a colored background and drawable image on the canvas.
         *
         * @param canvas The canvas to draw the swipe button on.
         * @param rect The rectangle where the swipe button should be drawn onto the canvas.
         */
        public final void draw(Canvas canvas, RectF rect) {
            Intrinsics.checkNotNullParameter(canvas, "canvas");
            Intrinsics.checkNotNullParameter(rect, "rect");
            // A new Paint and a fresh drawable lookup are created on every draw.
            Paint paint = new Paint();
            paint.setColor(ContextCompat.getColor(context, this.colorRes));
            canvas.drawRect(rect, paint);

            Drawable icon = ContextCompat.getDrawable(context, drawableRes);
            if (icon != null) {
                Drawable drawable = icon;
                drawable.setBounds(centerRect(rect, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()));
                drawable.draw(canvas);
            }

        }

        /**
         * Returns the width of the button.
         *
         * @return The width of the button.
         */
        public final float getWidth() {
            return this.buttonWidth;
        }

        /**
         * Called when the user touches the list while buttons are revealed. If the event is a press
         * (ACTION_DOWN) within the threshold fraction of the item width from its right edge, where the
         * revealed button shows, notifies the swapListener
         * with the position.
         *
         * @param event The MotionEvent object representing the tap event.
         * @param position The position of the view within the RecyclerView.
         * @param swapListener The ChatActionListener notified of the button action.
         * @param itemView The View whose width the tap position is measured against.
         */
        public final void handleTap(MotionEvent event, int position, ChatActionListener swapListener, View itemView) {
            Intrinsics.checkNotNullParameter(event, "event");
            Intrinsics.checkNotNullParameter(swapListener, "swapListener");
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            // Action 0 is ACTION_DOWN. The x position is taken relative to the view receiving the
            // touch and divided by the RecyclerView width. On a 500 px list, a press at x 420 or
            // beyond (500 - 0.16 × 500) fires.
            if (event.getAction() == 0 && Math.abs(event.getX()) / itemView.getWidth() >= 1 - marginFraction) {
                swapListener.a0(position);
            }

        }
    }

    /**
     * A queue for holding positions of items that should be refreshed in a RecyclerView.
     * This queue extends LinkedList and adds unique positions to the queue, preventing duplicates.
     */
    public static final class PendingRemovalQueue extends LinkedList {
        /**
         * Holds Integer positions only. Non-Integer objects are rejected by contains, indexOf and
         * remove.
         */
        PendingRemovalQueue() {
            super();
        }

        public boolean add(Object object ) {
            // Every add path goes through the duplicate check, so each position appears in the
            // queue at most once.
            return this.enqueueUnique(((Number) object).intValue());
        }

        public final boolean contains(Object o) {
            return o instanceof Integer ? containsItem((Integer) o) : false;
        }

        public final int indexOf(Object object ) {
            return object instanceof Integer ? indexOfItem((Integer) object ) : -1;
        }

        /**
         * Enqueues a position in the PendingRemovalQueue to be processed later. If the position is already
         * in the queue, it will not be added again. Returns true if the position was successfully added,
         * false otherwise.
         *
         * @param position The position of the item to be enqueued.
         * @return True if the position was added to the queue, false otherwise.
         */
        public boolean enqueueUnique(int position) {
            // this.contains goes through the overridden contains, so the check uses Integer
            // equality.
            return this.contains(position) ? false : super.add(position);
        }

        public final int lastIndexOf(Object object ) {
            return object instanceof Integer ? lastIndexOfItem((Integer) object ) : -1;
        }

        public boolean containsItem(Integer element) {
            return super.contains(element);
        }

        public int count() {
            return super.size();
        }

        public int indexOfItem(Integer element) {
            return super.indexOf(element);
        }

        public final boolean remove(Object o) {
            // null is passed on to removeItem, which removes a null element if one is present.
            if (o != null && !(o instanceof Integer)) {
                return false;
            }
            return removeItem((Integer) o);
        }

        public final int size() {
            return count();
        }

        public int lastIndexOfItem(Integer element) {
            return super.lastIndexOf(element);
        }

        public boolean removeItem(Integer element) {
            return super.remove(element);
        }
    }

}
