package org.afree.graphics;

/**
 * Replacement for AFreeChart (not served): how a chart section is painted.
 */
public interface PaintType
{
    int getColor();
}
