package org.afree.chart.labels;

import java.text.NumberFormat;

import org.afree.data.general.PieDataset;

/**
 * Replacement for AFreeChart (not served): labels from a format where {0} is the section key,
 * {1} its value and {2} its percentage of the dataset's total.
 */
public class StandardPieSectionLabelGenerator implements PieSectionLabelGenerator
{
    private final String format;

    public StandardPieSectionLabelGenerator(String format)
    {
        this.format = format;
    }

    public String generateSectionLabel(PieDataset dataset, Comparable key)
    {
        double value = dataset.getValue(key).doubleValue();
        double total = 0;
        for (Comparable k : dataset.getKeys())
        {
            total += Math.max(0, dataset.getValue(k).doubleValue());
        }
        double percent = total > 0 ? value / total : 0;
        return format.replace("{0}", key.toString())
                .replace("{1}", NumberFormat.getNumberInstance().format(value))
                .replace("{2}", NumberFormat.getPercentInstance().format(percent));
    }
}
