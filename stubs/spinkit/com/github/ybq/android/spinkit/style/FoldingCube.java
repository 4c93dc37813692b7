/*
 * Stand-in for SpinKit's FoldingCube loading drawable (com.github.ybq:Android-SpinKit), which no
 * registry serves: a plain square in one colour that the room list shows while it loads. It does not
 * animate.
 */
package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class FoldingCube extends Drawable {
    private final Paint paint = new Paint();

    public FoldingCube() {
        paint.setColor(0xFFFF6F00);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRect(getBounds(), paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
