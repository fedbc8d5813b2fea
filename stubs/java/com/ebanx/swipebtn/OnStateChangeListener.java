// Stand-in for the swipe button library's state-change listener.
package com.ebanx.swipebtn;

public interface OnStateChangeListener {
    void onStateChange(boolean active);
}
