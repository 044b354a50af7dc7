/*
 * The chart comes from outside through setChart, which schedules a redraw; each draw takes its
 * bounds from the view's current width and height.
 */
package com.drareren.data_folder.e;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import org.afree.chart.AFreeChart;
import org.afree.graphics.geom.RectShape;

/**
 * A view that draws its chart over its whole area.
 */
public class ChartView extends View {

	private AFreeChart chart;

	public ChartView(Context context) {
		super(context);
	}

	public void setChart(AFreeChart chart) {
		this.chart = chart;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Before setChart is called, or after null is passed, only the base view is drawn.
		if (chart != null) {
			chart.draw(canvas, new RectShape(0, 0, getWidth(), getHeight()));
		}
	}
}
