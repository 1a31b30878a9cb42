/*
 * Turns one-finger drags into a two-axis offset, rotated by an angle that arrives through
 * OrientationSource.Listener, and reports it to a RotationListener. onTouch feeds every event to a
 * GestureDetector that calls back into this class. onDown records the start point, each onScroll
 * turns the step since the last point into density-independent units, rotates it and adds it to
 * offset, and single taps go on to the listener. The same offset object is passed on every call.
 */
package app.touch;

import android.content.Context;
import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

final class RotationTouchListener extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener,
        OrientationSource.Listener {
    public interface RotationListener {
        void onRotationChanged(PointF offset);

        default boolean onSingleTapUp(MotionEvent event) {
            return false;
        }
    }

    private final GestureDetector gestureDetector;
    private final RotationListener listener;
    private final PointF lastPoint;
    private final float density;
    private final PointF offset;
    /**
     * volatile so that a value written by setAngle on another thread is seen by onScroll.
     */
    private volatile float angle;

    public RotationTouchListener(Context context, RotationListener listener, float density) {
        this.lastPoint = new PointF();
        this.offset = new PointF();
        this.listener = listener;
        this.density = density;
        this.gestureDetector = new GestureDetector(context, this);
        // Starts at 3.1415927 radians, where cos is -1 and sin is about 0: until setAngle runs, a
        // 10-pixel step to the right at density 2 adds 5 to offset.x, and a downward step lowers
        // offset.y.
        this.angle = 3.1415927F;
    }

    @Override
    public void setAngle(float[] matrix, float angle) {
        // The incoming angle is stored negated, and the matrix argument is not used.
        this.angle = -angle;
    }

    @Override
    public boolean onDown(MotionEvent event) {
        this.lastPoint.set(event.getX(), event.getY());
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent start, MotionEvent current, float dx, float dy) {
        // The detector's distance arguments are replaced by the distance from lastPoint, divided
        // by density, so each call applies only the step since the previous event.
        dx = (current.getX() - this.lastPoint.x) / this.density;
        dy = (current.getY() - this.lastPoint.y) / this.density;
        this.lastPoint.set(current.getX(), current.getY());
        float rotation = this.angle;
        float cos = (float)Math.cos((double)rotation);
        float sin = (float)Math.sin((double)rotation);
        PointF offset = this.offset;
        // Rotate the drag by the current angle; the vertical offset is clamped to [-45, 45].
        offset.x -= cos * dx - sin * dy;
        float y = Math.min(45.0F, offset.y + (dx * sin + dy * cos));
        offset.y = Math.max(-45.0F, y);
        // The listener receives the live offset object, which later scrolls keep changing.
        this.listener.onRotationChanged(this.offset);
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        return this.listener.onSingleTapUp(event);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return this.gestureDetector.onTouchEvent(event);
    }
}
