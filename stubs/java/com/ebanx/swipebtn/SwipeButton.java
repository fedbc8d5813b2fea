// Stand-in for the swipe button library's SwipeButton view.
package com.ebanx.swipebtn;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Unlike the library's layout with a draggable inner button, this is a bare TextView with no thumb
 * or animation.
 */
public class SwipeButton extends TextView {
    private boolean active;
    private OnStateChangeListener listener;
    private float downX;

    public SwipeButton(Context context) {
        super(context);
    }

    public SwipeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        this.listener = listener;
    }

    public boolean isActive() {
        return active;
    }

    public void expandButton() {
        active = true;
    }

    public void collapseButton() {
        active = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP
                && event.getX() - downX >= getWidth() * 0.7f) {
            active = true;
            if (listener != null) {
                listener.onStateChange(active);
            }
        }
        return true;
    }
}
