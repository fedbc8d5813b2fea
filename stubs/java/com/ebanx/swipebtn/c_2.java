// Stand-in for the swipe button library's state-change listener.
package com.ebanx.swipebtn;

public interface c_2 {
    void a();
}
