/*
 * Places each label a fixed gap beyond the middle of its slice, with no link lines. AFreeChart's
 * pie plot, by default, sets labels in side columns joined to their slices by link lines.
 */
package org.afree.chart.plot;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import org.afree.chart.labels.PieSectionLabelGenerator;
import org.afree.chart.labels.StandardPieSectionLabelGenerator;
import org.afree.data.general.PieDataset;
import org.afree.graphics.PaintType;
import org.afree.graphics.geom.Font;
import org.afree.graphics.geom.RectShape;

/**
 * Replacement for AFreeChart (not served): draws one slice per positive value of its dataset,
 * clockwise from the top, each in its section paint and with its label beside it.
 */
public class PiePlot extends Plot
{
    private final PieDataset dataset;
    private final Map<Comparable, PaintType> sectionPaints = new HashMap<Comparable, PaintType>();
    private Font labelFont;
    private boolean circular = true;
    private double labelGap = 0.025;
    private PieSectionLabelGenerator labelGenerator = new StandardPieSectionLabelGenerator("{0}");

    public PiePlot(PieDataset dataset)
    {
        this.dataset = dataset;
    }

    public void setLabelFont(Font font)
    {
        this.labelFont = font;
    }

    public void setCircular(boolean circular)
    {
        this.circular = circular;
    }

    public void setLabelGap(double gap)
    {
        this.labelGap = gap;
    }

    public void setLabelGenerator(PieSectionLabelGenerator generator)
    {
        this.labelGenerator = generator;
    }

    public void setSectionPaintType(Comparable key, PaintType paint)
    {
        sectionPaints.put(key, paint);
    }

    @Override
    public void draw(Canvas canvas, RectShape area)
    {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (labelFont != null)
        {
            labelFont.apply(paint);
        }
        double total = 0;
        List<Comparable> keys = dataset == null ? null : dataset.getKeys();
        if (keys != null)
        {
            for (Comparable key : keys)
            {
                total += Math.max(0, dataset.getValue(key).doubleValue());
            }
        }
        if (total <= 0)
        {
            drawNoDataMessage(canvas, area, paint);
            return;
        }

        // Labels sit outside the pie, so the pie takes the inner part of the area.
        float cx = (float) (area.getX() + area.getWidth() / 2);
        float cy = (float) (area.getY() + area.getHeight() / 2);
        float rx = (float) (area.getWidth() * 0.3);
        float ry = (float) (area.getHeight() * 0.3);
        if (circular)
        {
            rx = ry = Math.min(rx, ry);
        }
        RectF oval = new RectF(cx - rx, cy - ry, cx + rx, cy + ry);
        float gap = (float) (labelGap * area.getWidth());
        float start = -90;
        for (Comparable key : keys)
        {
            double value = dataset.getValue(key).doubleValue();
            if (value <= 0)
            {
                continue;
            }
            float sweep = (float) (value / total * 360);
            PaintType section = sectionPaints.get(key);
            paint.setStyle(Paint.Style.FILL);
            // A key with no section paint is drawn gray here, whereas AFreeChart's PiePlot by
            // default takes a new colour for it from its drawing supplier.
            paint.setColor(section != null ? section.getColor() : Color.GRAY);
            canvas.drawArc(oval, start, sweep, true, paint);

            double middle = Math.toRadians(start + sweep / 2);
            float lx = (float) (cx + (rx + gap) * Math.cos(middle));
            float ly = (float) (cy + (ry + gap) * Math.sin(middle));
            paint.setColor(Color.DKGRAY);
            paint.setTextAlign(lx < cx ? Paint.Align.RIGHT : Paint.Align.LEFT);
            canvas.drawText(labelGenerator.generateSectionLabel(dataset, key), lx, ly, paint);
            start += sweep;
        }
    }
}
