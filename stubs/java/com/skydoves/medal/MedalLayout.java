// Stand-in for the medal library's MedalLayout: a plain FrameLayout.
package com.skydoves.medal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MedalLayout extends FrameLayout {
    public MedalLayout(Context context) {
        super(context);
    }

    public MedalLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
