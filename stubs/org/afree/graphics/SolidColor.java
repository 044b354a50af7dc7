package org.afree.graphics;

/**
 * Replacement for AFreeChart (not served): one ARGB colour.
 */
public class SolidColor implements PaintType
{
    private final int color;

    public SolidColor(int color)
    {
        this.color = color;
    }

    public int getColor()
    {
        return color;
    }
}
