/*
 * Holds two mutable doubles, both zero at first, plus a ChartView reference fixed at construction;
 * each double has its own getter and setter.
 */
package com.drareren.data_folder.e;

class DoublePair{
	final ChartView view;
	private double first;
	private double second;
	DoublePair(ChartView v){
		view = v;
		first = 0;
		second = 0;
	}
	public double getFirst() {
		return first;
	}
	public void setFirst(double first) {
		this.first = first;
	}
	public double getSecond() {
		return second;
	}
	public void setSecond(double second) {
		this.second = second;
	}
}
