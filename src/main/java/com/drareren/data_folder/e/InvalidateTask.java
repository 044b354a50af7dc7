/*
 * Runnable that, when run, calls invalidate on the ChartView it was built with.
 */
package com.drareren.data_folder.e;

class InvalidateTask implements Runnable{
	final ChartView view;
	InvalidateTask(ChartView v){
		view = v;
	}
	@Override
	public void run(){
		view.invalidate();
	}
}
