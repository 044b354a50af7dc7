package org.afree.data.general;

import java.util.List;

/**
 * Replacement for AFreeChart (not served): keyed values of a pie chart, in insertion order.
 */
public interface PieDataset
{
    List<Comparable> getKeys();

    Number getValue(Comparable key);
}
