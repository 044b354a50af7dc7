/*
 * Runs on the handler's thread after loading: it closes the progress dialog, marks the loader
 * finished, shows the out-of-memory toast when needed, then builds the grid and releases the
 * screen lock.
 */
package com.drareren.lib.browse;

import android.widget.Toast;

import com.drareren.lib.filehandler.StringIds2;

class LoadCompleteTask implements Runnable {
    final GridLoadThread parent;
	LoadCompleteTask(GridLoadThread parent){
		super();
		this.parent = parent;
	}
	@Override
	public void run(){
		parent.activity.dismissProgress();
		parent.finished = true;
		try{
			if(parent.outOfMemory){
				Toast.makeText(parent.activity, StringIds2.MSG_ERR_OUT_OF_MEMORY_LOAD_IMAGE, Toast.LENGTH_LONG).show();
			}
		} catch (Exception ex){
			ex.printStackTrace();
		}
		parent.activity.setupThumbnailGrid();
		parent.activity.allowScreenOff();
	}

}
