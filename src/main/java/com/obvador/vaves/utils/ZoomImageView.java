/*
 * Every touch goes to a ScaleGestureDetector. Its listener clamps the running scale to 1..4 and
 * applies each step to a matrix taken over from the fitted image. Returning to scale 1 hands
 * drawing back to FIT_CENTER.
 */
package com.obvador.vaves.utils;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView that zooms its picture with a two-finger pinch, between its fitted size and four
 * times that, about the point between the fingers.
 */
public class ZoomImageView extends AppCompatImageView {

    private final Matrix zoomMatrix = new Matrix();
    private float scale = 1f;
    private final ScaleGestureDetector scaleDetector;

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // factor is the step that keeps scale within 1..4. For example, at scale 3.5 a
                // pinch of 1.5 asks for 5.25, which is clamped to 4. That gives factor = 4 / 3.5 ≈
                // 1.143, and scale ends at about 4.
                float factor = Math.max(1f, Math.min(4f, scale * detector.getScaleFactor())) / scale;
                scale *= factor;
                if (scale == 1f) {
                    setScaleType(ScaleType.FIT_CENTER);
                    return true;
                }
                // The first zoom step copies the fitted image matrix, so scaling starts from what
                // FIT_CENTER drew rather than from the identity.
                if (getScaleType() != ScaleType.MATRIX) {
                    zoomMatrix.set(getImageMatrix());
                    setScaleType(ScaleType.MATRIX);
                }
                zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(zoomMatrix);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Consuming every event, including ACTION_DOWN, keeps the rest of the gesture coming to
        // this view.
        return true;
    }
}
