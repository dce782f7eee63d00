// Stand-in for Spotlight 2.0.x (com.takusemba:spotlight), which no registry serves. start() lays
// a dimmed layer over the activity with a hole in the shape of the current target around its
// anchor, shows the target's overlay on it and tells its listener; finish() removes the layer and
// ends the target.
package com.takusemba.spotlight;

import android.animation.TimeInterpolator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Spotlight {
    private final Activity activity;
    private final List<Target> targets;
    private final int backgroundColor;
    private SpotlightView spotlightView;
    private int current = -1;

    private Spotlight(Activity activity, List<Target> targets, int backgroundColor) {
        this.activity = activity;
        this.targets = targets;
        this.backgroundColor = backgroundColor;
    }

    public void start() {
        if (spotlightView != null || targets.isEmpty()) {
            return;
        }
        ViewGroup container = (ViewGroup) activity.getWindow().getDecorView();
        spotlightView = new SpotlightView(activity, backgroundColor);
        container.addView(spotlightView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        show(0);
    }

    public void finish() {
        if (spotlightView == null) {
            return;
        }
        Target target = targets.get(current);
        ((ViewGroup) spotlightView.getParent()).removeView(spotlightView);
        spotlightView = null;
        if (target.listener != null) {
            target.listener.onEnded();
        }
    }

    private void show(int index) {
        current = index;
        Target target = targets.get(index);
        spotlightView.setTarget(target);
        if (target.listener != null) {
            target.listener.onStarted();
        }
    }

    public static class Builder {
        private final Activity activity;
        private List<Target> targets = new ArrayList<>();
        private int backgroundColor = 0x99000000;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTargets(Target... targets) {
            this.targets = new ArrayList<>(Arrays.asList(targets));
            return this;
        }

        public Builder setTargets(List<? extends Target> targets) {
            this.targets = new ArrayList<>(targets);
            return this;
        }

        public Builder setBackgroundColorRes(int backgroundColorRes) {
            this.backgroundColor = ContextCompat.getColor(activity, backgroundColorRes);
            return this;
        }

        public Builder setDuration(long duration) {
            // Ignored; the layer appears and goes at once, with no animation.
            return this;
        }

        public Builder setAnimation(TimeInterpolator interpolator) {
            // Ignored, as no animation runs here.
            return this;
        }

        public Spotlight build() {
            return new Spotlight(activity, targets, backgroundColor);
        }
    }

    private static class SpotlightView extends FrameLayout {
        private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int backgroundColor;
        private Target target;

        SpotlightView(Context context, int backgroundColor) {
            super(context);
            this.backgroundColor = backgroundColor;
            setWillNotDraw(false);
            setClickable(true);
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            holePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        void setTarget(Target target) {
            this.target = target;
            removeAllViews();
            if (target.overlay != null) {
                if (target.overlay.getParent() != null) {
                    ((ViewGroup) target.overlay.getParent()).removeView(target.overlay);
                }
                addView(target.overlay, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(backgroundColor);
            if (target != null && target.anchor != null) {
                int[] anchorAt = new int[2];
                int[] selfAt = new int[2];
                target.anchor.getLocationInWindow(anchorAt);
                getLocationInWindow(selfAt);
                PointF center = new PointF(
                        anchorAt[0] - selfAt[0] + target.anchor.getWidth() / 2f,
                        anchorAt[1] - selfAt[1] + target.anchor.getHeight() / 2f);
                // Progress is fixed at 1, so the hole is drawn full size at once; the library
                // animates it up from 0 over the duration.
                target.shape.draw(canvas, center, 1f, holePaint);
            }
        }
    }
}
