/*
 * Builds a pie chart of file counts per category from an int array the caller passes in. The
 * constructor first fills the dataset field from the counts through loadData, then builds the
 * chart from that dataset and hands it to setChart. Category names come from string resources, and
 * the same strings key both the dataset values and the section colours, so the two must stay in
 * step.
 */
package com.drareren.data_folder.e;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;

import com.drareren.data_folder.R;
import com.drareren.lib.image.ImageUtils;

import org.afree.chart.AFreeChart;
import org.afree.chart.ChartFactory;
import org.afree.chart.labels.StandardPieSectionLabelGenerator;
import org.afree.chart.plot.PiePlot;
import org.afree.data.general.DefaultPieDataset;
import org.afree.data.general.PieDataset;
import org.afree.graphics.SolidColor;
import org.afree.graphics.geom.Font;

/**
 * ファイル種類ごとの割合をパイチャートとして表現するクラス
 */
public class FileCountPieChart extends ChartView {
	Context context;
    PieDataset dataset;
    /**
     * Counts per category. Only indexes 1 through 7 are read, so the array needs at least eight
     * entries and index 0 is ignored.
     */
    private int[] counts;
    
    public FileCountPieChart(Context context, int[] counts) {
        super(context);
        this.context = context;
        this.counts = counts;
        // Must run before createChart, because it sets the dataset field that createChart is
        // given.
        loadData();
        final AFreeChart chart = createChart(dataset);
        setChart(chart);
    }
    
    /**
     * チャートをつくります
     */
    private AFreeChart createChart(PieDataset dataset) {        
        // The flags after the dataset turn on the legend and tooltips and leave URLs off.
        AFreeChart chart = ChartFactory.createPieChart(
        		context.getString(R.string.TITLE_FILE_COUNT_PIE_GRAPH),
                dataset,
                true,
                true, 
	            false);
        chart.getTitle().setToolTipText("A title tooltip!");
        
        PiePlot plot = (PiePlot) chart.getPlot();
        
        plot.setLabelFont(new Font("SansSerif", Typeface.NORMAL, ImageUtils
				.dpToPx(context, 12)));
        plot.setNoDataMessage("No data available");
        plot.setCircular(true);
        plot.setLabelGap(0.02);
        
        // Each label shows the section key followed by its count in parentheses.
        plot.setLabelGenerator(
                new StandardPieSectionLabelGenerator("{0}({1})"));

        // Section paints are looked up by key, so a colour applies only when its string matches a
        // key that loadData added.
        plot.setSectionPaintType(context.getString(R.string.STR_CAP_DATA_PHOTO),
				new SolidColor(Color.argb(255, 0x8D, 0xA4, 0xBA)));
		plot.setSectionPaintType(context.getString(R.string.STR_CAP_DATA_MOVIE),
				new SolidColor(Color.argb(255, 0xC8, 0xC8, 0x64)));
		plot.setSectionPaintType(context.getString(R.string.STR_CAP_DATA_MUSIC),
				new SolidColor(Color.argb(255, 0xDC, 0x96, 0xAA)));
		plot.setSectionPaintType(context.getString(R.string.STR_CAP_DATA_IMAGE),
				new SolidColor(Color.argb(255, 0x64, 0xC8, 0x78)));
		plot.setSectionPaintType(context.getString(R.string.STR_CAP_DATA_DOC),
				new SolidColor(Color.argb(255, 0xDC, 0xDC, 0xDC)));
		plot.setSectionPaintType(context.getString(R.string.STR_CAP_DATA_OFFICE),
				new SolidColor(Color.argb(255, 0xB4, 0xF0, 0xFF)));
		plot.setSectionPaintType(context.getString(R.string.STR_CAP_DATA_OTHER),
				new SolidColor(Color.argb(255, 0x90, 0x90, 0x90)));
        return chart;
    }

    
    /**
     * グラフ用にデータをロードします
     */
    public void loadData() {
    	DefaultPieDataset dataset = new DefaultPieDataset();
    	
        // Photo takes counts[1], and the other six categories follow in order up to counts[7].
        dataset.setValue(context.getString(R.string.STR_CAP_DATA_PHOTO), counts[1]);
        dataset.setValue(context.getString(R.string.STR_CAP_DATA_MOVIE), counts[2]);
        dataset.setValue(context.getString(R.string.STR_CAP_DATA_MUSIC), counts[3]);
        dataset.setValue(context.getString(R.string.STR_CAP_DATA_IMAGE), counts[4]);
        dataset.setValue(context.getString(R.string.STR_CAP_DATA_DOC), counts[5]);
        dataset.setValue(context.getString(R.string.STR_CAP_DATA_OFFICE), counts[6]);
        dataset.setValue(context.getString(R.string.STR_CAP_DATA_OTHER), counts[7]);

        
        this.dataset = dataset;
    }
    
}
