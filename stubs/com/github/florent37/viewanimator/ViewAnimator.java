// Stand-in for the ViewAnimator library, which is not served here: the members the app calls,
// animating for real with the platform's animators.
package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

public class ViewAnimator {
    private final View[] views;
    private final List<Animator> animators = new ArrayList<>();
    private final AnimatorSet animatorSet = new AnimatorSet();

    private ViewAnimator(View[] views) {
        this.views = views;
    }

    public static ViewAnimator animate(View... views) {
        return new ViewAnimator(views);
    }

    public ViewAnimator scale(float... scale) {
        for (View view : views) {
            animators.add(ObjectAnimator.ofFloat(view, View.SCALE_X, scale));
            animators.add(ObjectAnimator.ofFloat(view, View.SCALE_Y, scale));
        }
        return this;
    }

    public ViewAnimator accelerate() {
        animatorSet.setInterpolator(new AccelerateInterpolator());
        return this;
    }

    /**
     * Without a call to duration, each animator in this stub keeps the platform's 300 ms default,
     * unlike the ViewAnimator library, which defaults to 3000 ms.
     */
    public ViewAnimator duration(long duration) {
        animatorSet.setDuration(duration);
        return this;
    }

    public ViewAnimator onStop(final AnimationListener.Stop stop) {
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                stop.onStop();
            }
        });
        return this;
    }

    public ViewAnimator start() {
        animatorSet.playTogether(animators);
        animatorSet.start();
        return this;
    }
}
