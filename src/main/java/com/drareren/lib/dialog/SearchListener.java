/*
 * Turns a search into a new label and a file list. It trims the keyword, inserts it as a label for
 * the activity's folder, and picks files by a name match and/or by having no label row. It then
 * starts a FileListTask that carries the entries tagged with the new label id.
 */
package com.drareren.lib.dialog;

import android.content.DialogInterface;

import com.drareren.lib.sdtask.FileEntry;
import com.drareren.lib.sdtask.FileListTask;
import com.drareren.lib.filehandler.ViewableFile;

import java.util.ArrayList;

class SearchListener implements DialogInterface.OnClickListener{
	final DialogFactory owner;

	SearchListener(DialogFactory factory) {
		this.owner = factory;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		String keyword = this.owner.searchEditView.getText().toString().trim();
		// The returned id becomes the type of every entry added below.
		int searchId = this.owner.dataStore.insertLabel(this.owner.activity.folder, keyword);
    	ArrayList<FileEntry> newList = new ArrayList<FileEntry>();
    	int last = this.owner.activity.getFileCount();
    	// If neither box is checked, the list stays empty and the task still starts with size 0.
    	if (this.owner.checkWord.isChecked() || this.owner.checkCase.isChecked() ) {
    		for (int i = 0 ; i < last; i++) {
    			ViewableFile file = new ViewableFile(this.owner.activity.getFilePath(i), this.owner.dataStore); 
    			String fileName = file.getName().toLowerCase();
    			boolean containFlag = false;
    			if (this.owner.checkWord.isChecked()) {
    				// The match is a case-insensitive substring test: keyword "Cat" matches
    				// "mycat.png".
    				if (fileName.contains(keyword.toLowerCase()) ) {
    					int targetId = this.owner.dataStore.findLabelFileId(searchId, file.getPath(), file.getName());
    					// A file that is already linked to searchId is skipped.
    					if (targetId == 0) {
    			        	FileEntry entity = new FileEntry();
            				entity.path = this.owner.activity.getFilePath(i);
            				entity.type = searchId;
            				containFlag = true;
            				newList.add(entity);
    					}
    				}
    			}
    			// This test runs only for files the name match did not add, so no file is listed
    			// twice.
    			if (this.owner.checkCase.isChecked() && !containFlag) {
    				int labelId = this.owner.dataStore.findLabelFileIdByPath(file.getPath());
    				// A file is added when no label row exists for its path.
    				if (labelId == 0) {
    					FileEntry entity = new FileEntry();
        				entity.path = this.owner.activity.getFilePath(i);
        				entity.type = searchId;
        				newList.add(entity);
    				}
    			}
    			
    		}
    	}
		
    	this.owner.activity.folderTask = new FileListTask(this.owner.activity, newList.size(), newList, 1);
        this.owner.activity.folderTask.execute();
	}
}
