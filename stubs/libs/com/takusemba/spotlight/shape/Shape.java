// Stand-in for Spotlight 2.0.x (com.takusemba:spotlight), which no registry serves: a highlight
// shape drawn around a point of the anchor.
package com.takusemba.spotlight.shape;

import android.animation.TimeInterpolator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

public interface Shape {
    void draw(Canvas canvas, PointF point, float value, Paint paint);

    long getDuration();

    TimeInterpolator getInterpolator();
}
