package org.afree.graphics.geom;

/**
 * Replacement for AFreeChart (not served): the area a chart is drawn into.
 */
public class RectShape
{
    final double x;
    final double y;
    final double width;
    final double height;

    public RectShape(double x, double y, double width, double height)
    {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public double getX()
    {
        return x;
    }

    public double getY()
    {
        return y;
    }

    public double getWidth()
    {
        return width;
    }

    public double getHeight()
    {
        return height;
    }
}
