// Stand-in for the listener of the ViewAnimator library, which is not served here.
package com.github.florent37.viewanimator;

public interface AnimationListener {

    interface Stop {
        void onStop();
    }
}
