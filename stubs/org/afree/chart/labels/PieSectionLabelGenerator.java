package org.afree.chart.labels;

import org.afree.data.general.PieDataset;

/**
 * Replacement for AFreeChart (not served): the label text of one pie section.
 */
public interface PieSectionLabelGenerator
{
    String generateSectionLabel(PieDataset dataset, Comparable key);
}
