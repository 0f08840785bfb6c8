// Small replacement for the elasticviews library, which no registry here serves: the view shrinks
// to the given scale in the first half of the duration, springs back in the second, and then the
// finish listener runs.
package com.skydoves.elasticviews;

import android.view.View;
import android.view.animation.OvershootInterpolator;

public class ElasticAnimation {
    private final View view;
    private float scaleX = 0.9f;
    private float scaleY = 0.9f;
    private int duration = 400;
    private ElasticFinishListener listener;

    public ElasticAnimation(View view) {
        this.view = view;
    }

    public ElasticAnimation setScaleX(float scaleX) {
        this.scaleX = scaleX;
        return this;
    }

    public ElasticAnimation setScaleY(float scaleY) {
        this.scaleY = scaleY;
        return this;
    }

    public ElasticAnimation setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public ElasticAnimation setOnFinishListener(ElasticFinishListener listener) {
        this.listener = listener;
        return this;
    }

    public void doAction() {
        view.animate().scaleX(scaleX).scaleY(scaleY).setDuration(duration / 2).withEndAction(new Runnable() {
            @Override
            public void run() {
                view.animate().scaleX(1f).scaleY(1f).setDuration(duration / 2)
                        .setInterpolator(new OvershootInterpolator()).withEndAction(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.onFinished();
                                }
                            }
                        });
            }
        });
    }
}
