/*
 * Holds one mutable double, starting at zero, with a fixed ChartView reference.
 */
package com.drareren.data_folder.e;

class DoubleHolder{
	final ChartView view;
	private double value;
	DoubleHolder(ChartView v){
		view = v;
		value = 0;
	}

	public double getValue() {
		return value;
	}
	public void setValue(double value) {
		this.value = value;
	}
}
