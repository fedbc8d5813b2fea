// Stand-in for the swipe button library's SwipeButton view.
package com.ebanx.swipebtn;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

public class SwipeButton extends TextView {
    public boolean a;
    private c_2 listener;
    private float downX;

    public SwipeButton(Context context) {
        super(context);
    }

    public SwipeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnStateChangeListener(c_2 listener) {
        this.listener = listener;
    }

    public void a() {
        a = true;
    }

    public void b() {
        a = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP
                && event.getX() - downX >= getWidth() * 0.7f) {
            a = true;
            if (listener != null) {
                listener.a();
            }
        }
        return true;
    }
}
