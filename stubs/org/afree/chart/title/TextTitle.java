package org.afree.chart.title;

/**
 * Replacement for AFreeChart (not served): a chart's title text and its tooltip.
 */
public class TextTitle
{
    private final String text;
    private String toolTipText;

    public TextTitle(String text)
    {
        this.text = text;
    }

    public String getText()
    {
        return text;
    }

    public void setToolTipText(String toolTipText)
    {
        this.toolTipText = toolTipText;
    }
}
