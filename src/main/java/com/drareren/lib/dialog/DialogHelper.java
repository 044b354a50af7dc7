/*
 * Builds two input dialogs from inflated layouts. The search prompt hands its text field, activity
 * and database to SearchConfirmListener. The user-folder name prompt is prefilled with the given
 * name, and its OK press goes to InputConfirmListener. Both dialogs are cancelable and are shown
 * as soon as they are built.
 */
package com.drareren.lib.dialog;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.drareren.lib.browse.BaseActivity;
import com.drareren.lib.folderdb.DataFolderDatabase;
import com.drareren.lib.filehandler.LayoutIds;
import com.drareren.lib.filehandler.StringIds2;
import com.drareren.lib.filehandler.ViewIds;

public class DialogHelper {
	/**
	 * 検索キーワード入力ダイアログ.
	 */
	public static void showInputDialog(BaseActivity parent, final DataFolderDatabase database){
		// カスタムレイアウトを設定
		LayoutInflater inflater = LayoutInflater.from(parent);
		// The layout is inflated with no parent because the builder attaches it through setView.
		View view = inflater.inflate(LayoutIds.input_searchdialog, null);
		// The same field is handed to the OK listener, so the text is read at the moment OK is
		// pressed.
		EditText editText = (EditText) view.findViewById(ViewIds.dialog_edittext);
		// ダイアログの生成
		AlertDialog.Builder builder = new AlertDialog.Builder(parent);
		builder.setView(view );
		builder.setPositiveButton("OK", new SearchConfirmListener(editText, parent, database));
		builder.setNegativeButton("Cancel", new KeywordInputCancelListener() );
		// A cancelable dialog also closes on the back key, and neither button listener runs in
		// that case.
		builder.setCancelable(true);
		builder.create().show();
	}
	/**
	 * ラベル名入力ダイアログ.
	 */
	public static void showLabelDialog(BaseActivity parent, String labelName){
		// カスタムレイアウトを設定
		LayoutInflater inflater = LayoutInflater.from(parent);
		View view = inflater.inflate(LayoutIds.input_labeldialog, null);
		TextView textView = (TextView) view.findViewById(ViewIds.dialog_textview);
		EditText editText = (EditText) view.findViewById(ViewIds.dialog_edittext);
		// The heading uses the user-folder title string resource.
		textView.setText(parent.getString(StringIds2.DLG_TITLE_INPUT_USER_FOLDER) );
		// The field is prefilled with labelName so the current name can be edited.
		editText.setText(labelName);
		// ダイアログの生成
		AlertDialog.Builder builder = new AlertDialog.Builder(parent);
		builder.setView(view );
		// On OK, the listener stores the field text as the user-folder name for the activity's
		// sortType, then reloads and refreshes.
		builder.setPositiveButton("OK", new InputConfirmListener(parent, editText));
		builder.setNegativeButton("Cancel", new UserFolderNameCancelListener() );
		builder.setCancelable(true);
		builder.create().show();
	}
}
