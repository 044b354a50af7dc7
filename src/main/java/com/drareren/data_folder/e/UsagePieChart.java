/*
 * Builds a pie chart of how a storage volume's space divides among file categories, other used
 * space and free space. The constructor stores the path and the byte sizes per category, then
 * calls loadData to build the dataset, and then builds the chart from that dataset for setChart.
 * Each section value is a fraction of the volume's total megabytes. Sections at or below one
 * percent are left out.
 */
package com.drareren.data_folder.e;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;

import com.drareren.data_folder.R;
import com.drareren.lib.filehandler.StorageUtils;
import com.drareren.lib.image.ImageUtils;

import org.afree.chart.AFreeChart;
import org.afree.chart.ChartFactory;
import org.afree.chart.labels.StandardPieSectionLabelGenerator;
import org.afree.chart.plot.PiePlot;
import org.afree.data.general.DefaultPieDataset;
import org.afree.data.general.PieDataset;
import org.afree.graphics.SolidColor;
import org.afree.graphics.geom.Font;

public class UsagePieChart extends ChartView {
	
	Context context;
	PieDataset dataset; 
	/**
	 * Byte sizes per category, read at indexes 0 through 6; every entry is subtracted when
	 * deriving the leftover used space.
	 */
	private long[] sizes;
	private String path;
	
		
	public UsagePieChart(Context context, String path, long[] sizes) {
	    super(context);  
	    this.context = context;
	    this.sizes = sizes;
	    this.path = path;
	    loadData();   
	    final AFreeChart chart = createChart(dataset);       
	    setChart(chart);
	}
	
	/**
	 * チャートをつくります
	 */
	private AFreeChart createChart(PieDataset dataset) {        
	    AFreeChart chart = ChartFactory.createPieChart(
	    		context.getString(R.string.TITLE_USE_PAR_PIE_GRAPH),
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
	    
	    // Labels show the key and, in parentheses, its percentage. The plot computes this from the
	    // values present, so dropped small sections shift the shares.
	    plot.setLabelGenerator(
	            new StandardPieSectionLabelGenerator("{0}({2})"));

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
		plot.setSectionPaintType(context.getString(R.string.STR_CAP_DATA_CACHE),
				new SolidColor(Color.argb(255, 0xC8, 0xC8, 0xC8)));
		plot.setSectionPaintType(context.getString(R.string.STR_CAP_DATA_BLANK),
				new SolidColor(Color.argb(255, 0, 0, 0)));
	    return chart;
	}
	
	/**
	 * Divides by the volume total, which it queries again on each call, and adds the section only
	 * above 0.01. On a 1000 MB volume, 8 MB gives 0.008 and is skipped, while 15 MB gives 0.015
	 * and is added. Zero or negative values are skipped too.
	 */
	private void addSection(DefaultPieDataset data, String key ,double value){
		double ratio = value / StorageUtils.totalMegabytes(path);
		if(ratio > 0.01){//全体の1%以下の項目は追加しない
			data.setValue(key, ratio);			
		}
	}
	
	/**
	 * グラフ用にデータをロードします
	 */
	public void loadData() {
		DefaultPieDataset dataset = null;
		// These two StorageUtils calls sit outside the try, so an exception from them leaves the
		// method instead of being caught.
		double blank = StorageUtils.totalMegabytes(path);
		double used = StorageUtils.usedMegabytes(path);
		// Starts as used space and then loses every category size. With 600 MB used and categories
		// summing to 500 MB, it ends at 100 MB.
		double cache = used;
		try{
			for(int i=0; i<sizes.length; i++){
				cache -= StorageUtils.bytesToMegabytes(sizes[i]);
			}
			// Free space is total minus used: 1000 MB total and 600 MB used gives 400 MB, which is
			// later added as 0.4.
			blank = blank - used;
			dataset = new DefaultPieDataset();
			
			addSection(dataset, context.getString(R.string.STR_CAP_DATA_PHOTO),
					StorageUtils.bytesToMegabytes(sizes[0]));
			addSection(dataset, context.getString(R.string.STR_CAP_DATA_MOVIE),
					StorageUtils.bytesToMegabytes(sizes[1]));
			addSection(dataset, context.getString(R.string.STR_CAP_DATA_MUSIC),
					StorageUtils.bytesToMegabytes(sizes[2]));
			addSection(dataset, context.getString(R.string.STR_CAP_DATA_IMAGE),
					StorageUtils.bytesToMegabytes(sizes[3]));
			addSection(dataset, context.getString(R.string.STR_CAP_DATA_DOC),
					StorageUtils.bytesToMegabytes(sizes[4]));
			addSection(dataset, context.getString(R.string.STR_CAP_DATA_OFFICE),
					StorageUtils.bytesToMegabytes(sizes[5]));
			addSection(dataset, context.getString(R.string.STR_CAP_DATA_OTHER),
					StorageUtils.bytesToMegabytes(sizes[6]));
			addSection(dataset, context.getString(R.string.STR_CAP_DATA_CACHE),
					cache);
			addSection(dataset, context.getString(R.string.STR_CAP_DATA_BLANK),
					blank);
			
		}catch(Exception e){
			// If the failure comes before the dataset is created, the field ends up null.
			// Otherwise it keeps the sections added so far.
			e.printStackTrace();
		}
		
		this.dataset = dataset;
	}	

	
}
