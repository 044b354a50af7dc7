package org.afree.chart.plot;

import android.graphics.Canvas;
import android.graphics.Paint;

import org.afree.graphics.geom.RectShape;

/**
 * Replacement for AFreeChart (not served): the drawing area of a chart, with the message shown
 * when there is nothing to draw.
 */
public abstract class Plot
{
    private String noDataMessage;

    public void setNoDataMessage(String message)
    {
        this.noDataMessage = message;
    }

    public abstract void draw(Canvas canvas, RectShape area);

    protected void drawNoDataMessage(Canvas canvas, RectShape area, Paint paint)
    {
        if (noDataMessage != null)
        {
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataMessage, (float) (area.getX() + area.getWidth() / 2),
                    (float) (area.getY() + area.getHeight() / 2), paint);
        }
    }
}
