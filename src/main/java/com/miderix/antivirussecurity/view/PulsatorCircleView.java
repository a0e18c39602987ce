/*
 * Draws one circle from its PulsatorLayout's centre, radius and paint as read at each onDraw, so
 * changes to those fields show after the next redraw.
 */
package com.miderix.antivirussecurity.view;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

class PulsatorCircleView
        extends View {
    final PulsatorLayout layout;

    public PulsatorCircleView(PulsatorLayout layout, Context context) {
        super(context);
        this.layout = layout;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawCircle(layout.centerX, layout.centerY, layout.radius, layout.paint);
    }
}
