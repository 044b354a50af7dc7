package org.afree.graphics.geom;

import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * Replacement for AFreeChart (not served): a font family, a Typeface style and a size in pixels.
 */
public class Font
{
    private final String name;
    private final int style;
    private final int size;

    public Font(String name, int style, int size)
    {
        this.name = name;
        this.style = style;
        this.size = size;
    }

    /**
     * Sets this font on a paint.
     */
    public void apply(Paint paint)
    {
        paint.setTypeface(Typeface.create(name, style));
        paint.setTextSize(size);
    }
}
