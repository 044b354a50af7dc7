package org.afree.chart;

import org.afree.chart.plot.PiePlot;
import org.afree.data.general.PieDataset;

/**
 * Replacement for AFreeChart (not served): builds the charts the app uses. Legends, tooltips and
 * URLs are not drawn.
 */
public class ChartFactory
{
    public static AFreeChart createPieChart(String title, PieDataset dataset, boolean legend,
            boolean tooltips, boolean urls)
    {
        return new AFreeChart(title, new PiePlot(dataset));
    }
}
