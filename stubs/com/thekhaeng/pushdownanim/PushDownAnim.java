// Small replacement for the pushdownanim library, which no registry here serves: the view shrinks
// while it is pressed, comes back when released, and its click listener runs on a click.
package com.thekhaeng.pushdownanim;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

public class PushDownAnim implements View.OnTouchListener {
    /** setScale's mode in which the value is how many dp the view shrinks by; else it is the scale. */
    public static final int MODE_STATIC_DP = 1;

    private final View view;
    private int mode = MODE_STATIC_DP;
    private float value = 6;

    @SuppressLint("ClickableViewAccessibility")
    private PushDownAnim(View view) {
        this.view = view;
        view.setOnTouchListener(this);
    }

    public static PushDownAnim setPushDownAnimTo(View view) {
        return new PushDownAnim(view);
    }

    public PushDownAnim setOnClickListener(View.OnClickListener listener) {
        view.setOnClickListener(listener);
        return this;
    }

    public PushDownAnim setScale(int mode, float value) {
        this.mode = mode;
        this.value = value;
        return this;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            float scale = value;
            if (mode == MODE_STATIC_DP && v.getWidth() > 0) {
                float shrink = value * v.getResources().getDisplayMetrics().density;
                scale = Math.max(0f, (v.getWidth() - 2 * shrink) / v.getWidth());
            }
            v.animate().scaleX(scale).scaleY(scale).setDuration(50);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            v.animate().scaleX(1f).scaleY(1f).setDuration(125);
        }
        // The touch goes on to the view, so its click listener still runs.
        return false;
    }
}
