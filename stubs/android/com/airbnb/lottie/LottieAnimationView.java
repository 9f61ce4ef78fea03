// Stand-in for Lottie's animation view (a renderer, not rebuilt): a plain ImageView that shows its
// drawable and keeps the speed it is given.
package com.airbnb.lottie;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class LottieAnimationView extends ImageView {
    private float speed = 1f;

    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getSpeed() {
        return speed;
    }

    /**
     * Only stored; nothing animates, unlike Lottie.
     */
    public void setSpeed(float speed) {
        this.speed = speed;
    }
}
