/*
 * Draws only the title and the plot, with no background, border or legend, unlike AFreeChart,
 * which draws those too.
 */
package org.afree.chart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import org.afree.chart.plot.Plot;
import org.afree.chart.title.TextTitle;
import org.afree.graphics.geom.RectShape;

/**
 * Replacement for AFreeChart (not served): a title above a plot.
 */
public class AFreeChart
{
    private final TextTitle title;
    private final Plot plot;

    public AFreeChart(String title, Plot plot)
    {
        this.title = new TextTitle(title);
        this.plot = plot;
    }

    public TextTitle getTitle()
    {
        return title;
    }

    public Plot getPlot()
    {
        return plot;
    }

    /**
     * Draws the title at the top of the area and the plot below it.
     */
    public void draw(Canvas canvas, RectShape area)
    {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize((float) Math.max(12, area.getHeight() / 20));
        paint.setTextAlign(Paint.Align.CENTER);
        float titleHeight = paint.getTextSize() * 1.5f;
        if (title.getText() != null)
        {
            canvas.drawText(title.getText(), (float) (area.getX() + area.getWidth() / 2),
                    (float) area.getY() + paint.getTextSize(), paint);
        }
        plot.draw(canvas, new RectShape(area.getX(), area.getY() + titleHeight, area.getWidth(),
                area.getHeight() - titleHeight));
    }
}
