/*
 * Builds the dialogs of a file-browsing screen with AlertDialog.Builder, and keeps the context
 * those dialogs need in package-private fields. The listener objects attached to the dialogs are
 * each given this factory, so they can reach those fields. Several steps depend on call order:
 * loadFileInfo must run before createFileInfoDialog, setPendingChecks before executeCheckedTask,
 * and setFolderContext before createLabelSettingDialog. executeCheckedTask and
 * assignLabelToChecked gather checked paths, store a new SelectionTask in the activity's loadTask
 * field and start it. reloadAfterChange refreshes the activity's list after such a change.
 */
package com.drareren.lib.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.drareren.lib.browse.BaseActivity;
import com.drareren.lib.filehandler.LayoutIds;
import com.drareren.lib.filehandler.StringIds2;
import com.drareren.lib.filehandler.ViewIds;
import com.drareren.lib.filehandler.ViewableFile;
import com.drareren.lib.folderdb.DataFolderDatabase;
import com.drareren.lib.sdtask.LabelTarget;
import com.drareren.lib.sdtask.SelectionTask;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * ダイアログ作成クラス
 *
 */
public class DialogFactory {

    /**
     * Screen used as the builder context and as the source of strings and inflaters in most
     * methods. A few methods instead use the Activity or BaseActivity passed to them.
     */
    BaseActivity activity;
    /**
     * Store queried for labels, user folders and sort kinds. It is replaced only through
     * setDataStore.
     */
    DataFolderDatabase dataStore;
    /**
     * Starts empty and is filled only by loadFileInfo. createFileInfoDialog passes the current
     * String at build time, and Strings are immutable, so a later loadFileInfo call does not
     * change a dialog that has already been created.
     */
    private String fileInfoMessage = "";//ファイル情報
    
	/**
	 * コンストラクタ
	 * @param ba
	 * @param ds
	 */
	public DialogFactory (BaseActivity ba, DataFolderDatabase ds) {
		activity = ba;
		dataStore = ds;
	}
	
	
	/**
	 * ファイル情報ダイアログ
	 * @return
	 */
	public Dialog createFileInfoDialog() {
		int icon = android.R.drawable.ic_dialog_info;
		String title = activity.getString(StringIds2.DLG_TITLE_FILE_INFO);
		String buttonLabel_yes = activity.getString(StringIds2.BTN_CONFIRM);
		AlertDialog.Builder alertDlgBuilder = new AlertDialog.Builder(activity);
		alertDlgBuilder.setTitle(title);
		// The message is captured now. Call loadFileInfo first, or the dialog shows an empty
		// message.
		alertDlgBuilder.setMessage(fileInfoMessage);
		alertDlgBuilder.setIcon(icon);
		// 確認ボタンの設定
		alertDlgBuilder.setNegativeButton(buttonLabel_yes, new FileInfoCloseListener(this));
		AlertDialog alertDlg = alertDlgBuilder.create();
		return alertDlg;
	}

	/**
	 * 画像表示設定
	 */
	int selectedMode;
    int displayMode;
    public Dialog createDisplayModeDialog(int index){
        CharSequence[] items1 = { 
        		activity.getString(StringIds2.DLG_IMG_DISP_LIST),
        		activity.getString(StringIds2.DLG_IMG_DISP_LIST_DETAIL),
        		activity.getString(StringIds2.DLG_IMG_DISP_THUMBNAIL),
        		activity.getString(StringIds2.DLG_IMG_DISP_STAGGERED)
        };            
        // 選択肢の並びに対応する画面表示モード値
        int[] modevalues = {0, 2, 1, 3};
        
        // Converts the stored mode into a list position through modevalues. For example, index 2
        // matches modevalues[1], so both fields become 1 and the second item is checked. If index
        // matches none of the four values, both fields keep index unchanged.
        displayMode = index;
        selectedMode = index;
        // The loop has no break, but the four values are distinct, so at most one position
        // matches.
        for (int i=0; i< modevalues.length; i++){
        	if(modevalues[i] == index){
        		displayMode = i;		//選択肢の位置に変換して保持
        		selectedMode = i;	//選択肢の位置に変換して保持
        	}
        }
        
        // The OK listener receives the same modevalues array that mapped the mode to a position
        // here, so the two must stay in the same order as items1.
        Dialog dlg = new AlertDialog.Builder(activity)
        .setSingleChoiceItems(items1, selectedMode, new DisplayModeChoiceListener(this))
        .setPositiveButton("OK", new DisplayModeOkListener(this,modevalues))
        .setNegativeButton("Cancel", new DisplayModeCancelListener(this))
        .create();
        return dlg;
    }

	
	/**
	 * ラベル一覧から選択させるダイアログを作成します。
	 */
	Boolean[] labelCheckStatus;	
	String[] labelPaths;
	/**
	 * Loads the labels of ba.folder and lists them with every box unchecked. It uses ba, not the
	 * activity field, as the builder context and for the title. The passed arrays are stored by
	 * reference, without copying.
	 */
	public Dialog createLabelSelectDialog(BaseActivity ba,DataFolderDatabase ds,
			Boolean[] checkStatus,String[] paths){
		
		//選択画像のチェック状態および画像ファイルパス一覧を保持
		labelCheckStatus = checkStatus;	
		labelPaths = paths;
		
		//ラベル読み込み
		ds.loadLabels(ba.folder);
		
		// The count is read after loadLabels, so it reflects the folder just loaded.
		int labelLength = ds.getLabelCount();
		String[] labels = new String[labelLength];
		// multiChoiceStates is shared with createUserFolderSelectDialog, createLabelSettingDialog
		// and createUserFolderSettingDialog. Each call replaces the array, so the field only holds
		// the states of the most recently built dialog.
		multiChoiceStates = new boolean[labelLength];
		
		for(int index=0;index<labelLength;index++){
			labels[index] = ds.getLabelName(index);
			multiChoiceStates[index] = false;// 初期値
		}
		
		//ダイアログ作成
		return new AlertDialog.Builder(ba)
		.setTitle(ba.getString(StringIds2.DLG_TITLE_LABEL_SETTING))
		.setMultiChoiceItems(labels,multiChoiceStates, 
				new LabelSelectCheckListener(this))
				.setPositiveButton("OK",
						new LabelSelectOkListener(this, ds,ba))
						.setNegativeButton("Cancel",
								new LabelSelectCancelListener(this,ba))
								.setOnCancelListener(new LabelSelectBackListener(this,ba)).create();
	}


	/**
	 * ラベルを入力するダイアログを作成します。
	 */
	int labelTargetId = 0 ;
	EditText labelEditView =null;
	/**
	 * Stores the label id, and the EditText the text is typed into, in fields that the OK and
	 * Cancel listeners can reach through this factory.
	 */
	public void showLabelInputDialog(int labelId,String labelName){
		
		labelTargetId = labelId;
		
		// Inflated with no parent. A fresh view, and a fresh labelEditView, is created on every
		// call.
		View dialogview = LayoutInflater.from(activity).inflate(LayoutIds.input_labeldialog, null);
		labelEditView = (EditText)dialogview.findViewById(ViewIds.dialog_edittext);
		labelEditView.setText(labelName);
		
		AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
		dialog.setView(dialogview);
		
		dialog.setPositiveButton("OK", new SaveTextListener(this));
		dialog.setNegativeButton("Cancel", new LabelInputCancelListener(this));
		
		// Back or an outside touch dismisses the dialog without calling either button listener,
		// since no cancel listener is set.
		dialog.setCancelable(true);
		dialog.create().show();
	}
    
	// リストのチェック状態を保持
	int CheckedPosition;
    Boolean[] pendingCheckedFlags;
    String[] pendingCheckedNames;
    
    
    /**
     * リストのチェック状態をセットします。
     * @param position 選択行
     * @param checked リスト
     * @param path ファイルパス一覧
     */
    public void setPendingChecks(int position,Boolean[] checked,String[] path) {
    	// The arrays are kept by reference, so later changes by the caller are seen by
    	// executeCheckedTask.
    	CheckedPosition = position;
        pendingCheckedFlags = checked;
        pendingCheckedNames = path;
	}

    
    /**
     * フォルダーに対するファイル削除
     * 確認ダイアログ
     * @param current 作業中Activity
     */
	public void showDeleteFilesConfirm(Activity current){
		// Uses the passed Activity for the context and the strings rather than the activity field.
		// The Delete button gets SelectedItemsTaskListener.
		new AlertDialog.Builder(current)
        .setMessage(current.getString(StringIds2.MSG_DELETE_CONFIRM))
        .setPositiveButton(current.getString(StringIds2.BTN_DELETE),
                new SelectedItemsTaskListener(this))
        .setNegativeButton(current.getString(StringIds2.BTN_CANCEL),
                new DeleteFilesConfirmCancelListener(this))
        .setOnCancelListener(new DeleteFilesConfirmBackListener(this)).show();
	}

  // 選択したファイル群に対して一括処理を実行する。
	public void executeCheckedTask(BaseActivity ba) {

		// 選択画像のファイルパスをリストに保持する。
		ArrayList<String> paths = new ArrayList<String>();
		// setPendingChecks must have been called, or the array fields are null. If either array is
		// empty, no task is created and ba.loadTask is left as it was.
		if (pendingCheckedFlags.length > 0 && pendingCheckedNames.length > 0) {
			int checktotal = 0;
			for (int index = 0; index < pendingCheckedFlags.length; index++) {
				if (pendingCheckedFlags[index]) {
					// Flags past the end of the name array add no path, which keeps the loop
					// within pendingCheckedNames.
					if (index < pendingCheckedNames.length) {
						paths.add(pendingCheckedNames[index]);
					}
					// checktotal counts every checked entry, including those past the end of
					// pendingCheckedNames that add no path. With 3 checked items and a 2-entry
					// pendingCheckedNames, the task gets a total of 3 but only 2 paths.
					checktotal++;
				}
			}
			
			//一括処理タスクを作成して実行
			ba.loadTask = new SelectionTask(ba,checktotal, paths, 4);
			// The new task replaces whatever ba.loadTask held and is started immediately.
			ba.loadTask.execute();
		}
	}

  // データベースが変わった場合のみ差し替える。
  public void setDataStore(final DataFolderDatabase s) {
		// Compares references, not equals, so a different store object always replaces the current
		// one.
		if (this.dataStore != s) {
			this.dataStore = s;
		}
	}

	/**
	 * 選択されているファイルの情報表示用メッセージを作成
	 */
	public void loadFileInfo( String selectedPath){
		// Fileのプロパティ
		ViewableFile fileinfo = new ViewableFile(selectedPath, dataStore);
			
		// ファイル情報
		// ・ファイル名
		String imgName = fileinfo.getName();
		
		// ・フォルダパス
		String parentPath = fileinfo.getParent();
		
		// ・ファイルサイズ
		long imgSize = fileinfo.length();

		// The quoted slashes, space and colons are literals. HH gives a 24-hour clock, and the
		// default locale and time zone apply.
		final SimpleDateFormat dateFormatter = new SimpleDateFormat(
				"yyyy'/'MM'/'dd' 'HH':'mm':'ss");
		// Date expects milliseconds since the epoch, so the value from lastModified is used as
		// such.
		final Date lastModified = new Date(fileinfo.lastModified());

			// Fills the resource pattern with the name, parent path, size and formatted time, in
			// that order. The result is only stored; createFileInfoDialog turns it into a dialog.
			fileInfoMessage = String.format(activity.getString(StringIds2.MSG_SD_DATA_PROPATY_DLG),
					imgName, parentPath, imgSize, dateFormatter.format(lastModified));
	}

	/**
	 * 画像のコンテキストメニューを選択した時の情報を保持
	 * 
	 * @param selectedFolder
	 *            選択中の画像フォルダの親
	 * @param selectedPath
	 *            選択された画像
	 * @param path
	 *            一覧
	 * @param position
	 *            選択位置
	 * @param count
	 *            画像数
	 */
	String folder = "";// バックアップフォルダ
	String selectedPath = "";// バックアップ画像
	String[] selectedPaths;// 画像一覧
	int orderId_bak = 0;
	int position = 0; // 選択画像位置
	int count = 0; // データ件数
	/**
	 * Stores the arguments as given, without checks. The path array is kept by reference.
	 */
	public void setFolderContext(String selectedFolder, String selectedPath,
			String[] path, int position, int count) {
			folder = selectedFolder;
			this.selectedPath = selectedPath;
			selectedPaths = path;
			this.position = position;
			this.count = count;
	}
	
	/**
	 * Shared by both sort dialogs. Each call overwrites it with the kind read for
	 * activity.folderIndex.
	 */
	int sortOrder;
	/**
    * フォルダ並び順選択ダイアログ
    * @return
    */
	public Dialog createSortByDialog() {
		CharSequence[] items = { 
				activity.getString(StringIds2.DLG_IMG_ORDER_DATE_NEW),
				activity.getString(StringIds2.DLG_IMG_ORDER_DATE_OLD),
				activity.getString(StringIds2.DLG_IMG_ORDER_NAME_ASC),
				activity.getString(StringIds2.DLG_IMG_ORDER_NAME_DESC),
        		activity.getString(StringIds2.DLG_IMG_ORDER_SIZE_DESC),
        		activity.getString(StringIds2.DLG_IMG_ORDER_SIZE_ASC),
		};

		// The stored kind is used directly as the checked position among the six items: newest
		// date, oldest date, name ascending, name descending, size descending, size ascending.
		sortOrder = dataStore.getFolderOrderKind(activity.folderIndex);

		Dialog dlg = new AlertDialog.Builder(activity)
        .setTitle(activity.getString(StringIds2.DLG_TITLE_DATA_LIST))
        .setSingleChoiceItems(items, sortOrder, new SortOrderChoiceListener(this))
        .setPositiveButton("OK", new SortOrderOkListener(this))
        .setNegativeButton("Cancel", new SortOrderCancelListener(this))
        .create();
        return dlg;
	}	
  
 /**
  * ユーザーフォルダ並び順選択ダイアログ
  * @return
  */
  public Dialog createSortByTypeDialog(){
	    CharSequence[] items = {
	    		activity.getString(StringIds2.DLG_IMG_ORDER_DATE_NEW),
				activity.getString(StringIds2.DLG_IMG_ORDER_DATE_OLD),
				activity.getString(StringIds2.DLG_IMG_ORDER_NAME_ASC),
				activity.getString(StringIds2.DLG_IMG_ORDER_NAME_DESC),
        		activity.getString(StringIds2.DLG_IMG_ORDER_SIZE_DESC),
        		activity.getString(StringIds2.DLG_IMG_ORDER_SIZE_ASC)
	    };
	    
		// Same list and layout as createSortByDialog, but the kind is read from the user-folder
		// setting. Opening either dialog overwrites the sortOrder left by the other.
		sortOrder = dataStore.getUserFolderOrderKind(activity.folderIndex);
	    
	    Dialog dlg = new AlertDialog.Builder(activity)
	    .setTitle(activity.getString(StringIds2.DLG_TITLE_DATA_LIST))
	    .setSingleChoiceItems(items, sortOrder,  new UserFolderSortChoiceListener(this))
	    .setPositiveButton("OK", new UserFolderSortOkListener(this))
	    .setNegativeButton("Cancel", new UserFolderSortCancelListener(this))
	    .create();
	    return dlg;
	}  
	  
  // バックアップアイテム位置
  int itemPosition_bak = 0;
  /**
   * Set through setItemPosition. The field is package-private, so the listeners built with this
   * factory can read it.
   */
  int itemPosition;
  public void setItemPosition(int position){
	  itemPosition = position;
  }
	  
  /**
   * Target of the label release and delete confirmations. showLabelDeleteConfirm sets only
   * labelId, so labelName keeps whatever the last release request stored.
   */
  int labelId = 0;
  String labelName = "";
  
  /**
   * ラベル開放確認ダイアログ
   */
  public void showLabelReleaseConfirm(int id,String name){
	  labelId = id;
	  labelName = name;
	  // The message is padded with a newline on each side. Yes and No get their own listeners.
	  new AlertDialog.Builder(activity)
   .setMessage("\n" + activity.getString(StringIds2.MSG_LABEL_RELEASE) + "\n")
   .setPositiveButton(activity.getString(StringIds2.BTN_YES),
           new LabelReleaseYesListener(this))
   .setNegativeButton(activity.getString(StringIds2.BTN_NO), new LabelReleaseNoListener(this))
   .show();
  }    
    
  /**
   * フォルダー削除確認ダイアログ
   * @param current 作業中Activity
   */
	public void showDeleteFolderConfirm(Activity current){
		// Same message and buttons as showDeleteFilesConfirm, but with folder listeners, so which
		// method is called decides what the Delete button runs.
		new AlertDialog.Builder(current)
        .setMessage(current.getString(StringIds2.MSG_DELETE_CONFIRM))
        .setPositiveButton(current.getString(StringIds2.BTN_DELETE),
                new ConfirmSelectionTaskListener(this))
        .setNegativeButton(current.getString(StringIds2.BTN_CANCEL),
                new DeleteFolderConfirmCancelListener(this))
        .setOnCancelListener(new DeleteFolderConfirmBackListener(this)).show();
	}    

    /**
     * チェックしたリストのファイルのうち、現在のラベルが設定されているものに一括処理を実行します。
     * @param ba 作業中Activity
     * @param ds データーベース
     * @param checkStatus チェック状態
     * @param checkPaths リスト
     */
	public void assignLabelToChecked(BaseActivity ba,DataFolderDatabase ds,Boolean[] checkStatus,String[] checkPaths){
		
		// Replaces the arrays stored by createLabelSelectDialog.
		labelCheckStatus = checkStatus;
		labelPaths = checkPaths;
		
		// The activity's mode serves both as the label key for the lookup and as each target's
		// type.
		int mode = ba.mode;		//ラベルモード
		ArrayList<LabelTarget> targets = new ArrayList<LabelTarget>();
		
		// Each Boolean is unboxed, so a null entry throws. labelPaths must be at least as long as
		// checkStatus. Example: flags [true, false, true] with paths A, B, C, where only A already
		// has the current label, yields one target, A.
		for(int index=0;index<labelCheckStatus.length;index++){
			if(labelCheckStatus[index]){
				ViewableFile fileinfo = new ViewableFile(labelPaths[index], ds);
				// Only files for which findLabelFileId returns a positive id become targets.
				// Unchecked files are never looked up.
				if(ds.findLabelFileId(mode,fileinfo.getPath(),fileinfo.getName())>0){
					LabelTarget target = new LabelTarget();
					
					target.path = labelPaths[index];
					target.type = mode;
					//ターゲットリストに追加
					targets.add(target);
				}
			}
		}
		//一括処理タスク実行
		ba.loadTask = new SelectionTask(activity,
				targets.size(), 3);
		// The entries are set before execute. The task runs even when no file qualified, with a
		// total of zero.
		ba.loadTask.setEntries(targets);
		ba.loadTask.execute();
	}	
	
  //名前変更対象ファイル
  String renamePath = "";
  /**
   * Path and EditText of the file being renamed, reachable by the rename listeners through this
   * factory.
   */
  EditText renameEditView= null;
  
  /**
   * 名前変更ダイアログ表示
   * @param selectedPath
   *            選択ファイルのパス
   */
    public void showRenameDialog(String selectedPath){
    	// The edit box starts with the current file name, taken from ViewableFile.
    	renamePath = selectedPath;
				ViewableFile file = new ViewableFile(selectedPath, dataStore);

				// 名前変更ダイアログ
				View view = LayoutInflater.from(activity).inflate(
						LayoutIds.input_filedialog, null);
				renameEditView = (EditText) view.findViewById(ViewIds.dialog_edittext);
				renameEditView.setText(file.getName());

				AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
				dialog.setView(view);

				dialog.setPositiveButton("OK", new RenameListener(this));
				dialog.setMessage(activity.getString(StringIds2.MSG_RENAME_CONFIRM));
				dialog.setNegativeButton("Cancel", new RenameCancelListener(this));
				
				dialog.setCancelable(true);
				dialog.create().show();    	
    }
      
    //ラベルモード定義
    boolean[] labelModes;
	/**
	 * ラベル設定ダイアログを作成します。
	 */
	public Dialog createLabelDialog(int lmode){

		// One box per extension row, read from static members of DataFolderDatabase. A box is
		// checked when that extension's folder index equals lmode. For example, lmode 2 with
		// folder indexes 0, 2, 2 gives unchecked, checked, checked.
		int labelLength = DataFolderDatabase.extensionRowCount;
		String[] labels = new String[labelLength]; 
		labelModes = new boolean[labelLength]; //選択状態を保持させる配列
		for(int index=0;index<labelLength;index++){
			labels[index] = DataFolderDatabase.getExtensionName(index);
			labelModes[index] = DataFolderDatabase.getExtensionFolderIndex(index) == lmode;
		}

		Dialog dlg = new AlertDialog.Builder(activity).setTitle(activity.getString(StringIds2.DLG_TITLE_LABEL_SETTING))
				.setMultiChoiceItems(labels, labelModes, new ExtensionFolderCheckListener(this))
				.setPositiveButton("OK", new ExtensionFolderOkListener(this))
				.setNegativeButton("Cancel", new ExtensionFolderCancelListener(this)).create();
		return dlg;
	}      
    
	/**
	 * ユーザーフォルダを選択・設定します。
	 */
	//リストのチェック状態を保持
	Boolean[] folderCheckedFlags;
	String[] folderCheckedPaths;
    /**
     * Lists the store's user folders with every box unchecked. Unlike createLabelSelectDialog, it
     * loads nothing first. The OK, Cancel and back listeners all get ds and ba.
     */
    public Dialog createUserFolderSelectDialog(BaseActivity ba, DataFolderDatabase ds,Boolean[] checkStatus,String[] checkPaths){

	    //リストのチェック状態を保持
		folderCheckedFlags = checkStatus;
		folderCheckedPaths = checkPaths;
		
		int userfolderLength = ds.getUserFolderCount();
		String[] userfolders = new String[userfolderLength];
		multiChoiceStates = new boolean[userfolderLength];


		for(int index=0;index<userfolderLength;index++){
			userfolders[index] = ds.getUserFolderName(index);
			multiChoiceStates[index] = false;// 初期値
		}

	    //ダイアログ作成
		return new AlertDialog.Builder(ba)
            .setTitle(ba.getString(StringIds2.DLG_TITLE_USER_FOLDER_SETTING))
	       .setMultiChoiceItems(userfolders, multiChoiceStates, new UserFolderSelectCheckListener(this))
	       .setPositiveButton("OK", new UserFolderSelectOkListener(this,ds,ba))
	       .setNegativeButton("Cancel", new UserFolderSelectCancelListener(this,ba))
	       .setOnCancelListener(new UserFolderSelectBackListener(this,ba)).create();
	}	

    // ---	コンテキストメニュー関連 ここから-----
    /**
     * 画像用コンテキストメニューを生成します。
     * (画像表示、他アプリで画像表示、画像共有、ラベル追加、ユーザーフォルダ登録、名前変更、削除、画像の情報)
     */
    public Dialog createImageMenuDialog(){
		// setItems reports the tapped entry by its index, so ContextMenuListener depends on this
		// exact order. Adding or moving an entry shifts every action after it.
		CharSequence[] menu = { 
				activity.getString(StringIds2.DLG_IMG_CLICK_DISP_IMAGE),
				activity.getString(StringIds2.DLG_IMG_CLICK_DISP_OTHER_APP),
				activity.getString(StringIds2.DLG_IMG_CLICK_SHARE),
				activity.getString(StringIds2.DLG_IMG_CLICK_LABEL_SET),
				activity.getString(StringIds2.DLG_IMG_CLICK_USER_FOLDER),
				activity.getString(StringIds2.DLG_IMG_CLICK_CHANGE),
				activity.getString(StringIds2.DLG_IMG_CLICK_DELETE),
				activity.getString(StringIds2.DLG_IMG_CLICK_FILE_INFO)
		};

        Dialog dlg = new AlertDialog.Builder(activity)
        .setItems(menu ,new ContextMenuListener(this)).create();
        return dlg;
    }
    
	/** 
	 * ラベル削除確認ダイアログ
	 */
	public void showLabelDeleteConfirm(int id) {

		// Only the id is stored. The Delete button's listener receives this factory.
		labelId = id;

		new AlertDialog.Builder(activity)
				.setMessage("\n" + activity.getString(StringIds2.MSG_LABEL_DELETE)
						+ "\n")
				.setPositiveButton(activity.getString(StringIds2.BTN_DELETE),
						new LabelDeleteListener(this))
				.setNegativeButton(activity.getString(StringIds2.BTN_CANCEL),
						new LabelDeleteCancelListener(this)).show();
	}

    
    /**
     * 画像用コンテキストメニューを生成します。
     * (ラベル開放を含む)
     */
    public Dialog createImageMenuWithReleaseDialog(){
		// Same as createImageMenuDialog, with label release inserted at index 4, which moves the
		// user-folder, rename, delete and info entries one place later.
		CharSequence[] menu = { 
				activity.getString(StringIds2.DLG_IMG_CLICK_DISP_IMAGE),
				activity.getString(StringIds2.DLG_IMG_CLICK_DISP_OTHER_APP),
				activity.getString(StringIds2.DLG_IMG_CLICK_SHARE),
				activity.getString(StringIds2.DLG_IMG_CLICK_LABEL_SET),
				activity.getString(StringIds2.DLG_IMG_CLICK_LABEL_RELEASE),
				activity.getString(StringIds2.DLG_IMG_CLICK_USER_FOLDER),
				activity.getString(StringIds2.DLG_IMG_CLICK_CHANGE),
				activity.getString(StringIds2.DLG_IMG_CLICK_DELETE),
				activity.getString(StringIds2.DLG_IMG_CLICK_FILE_INFO)
		};

        Dialog dlg = new AlertDialog.Builder(activity)
        .setItems(menu ,new ExtendedContextMenuListener(this)).create();
        return dlg;
    }
    
    /**
     * ユーザーフォルダ内画像用コンテキストメニューを生成します。
     * (画像表示、他アプリで画像表示、画像共有、ユーザーフォルダ登録、ユーザーフォルダからの削除、
     * ユーザーフォルダデータの削除、画像の情報)
     */
    public Dialog createUserFolderMenuDialog(){
		// User-folder menu with seven entries. UserFolderMenuListener depends on this order.
		CharSequence[] menu = { 
				activity.getString(StringIds2.DLG_IMG_CLICK_DISP_IMAGE),
				activity.getString(StringIds2.DLG_IMG_CLICK_DISP_OTHER_APP),
				activity.getString(StringIds2.DLG_IMG_CLICK_SHARE),
				activity.getString(StringIds2.DLG_IMG_CLICK_USER_FOLDER),
				activity.getString(StringIds2.DLG_IMG_CLICK_USER_FOLDER_DELETE),
				activity.getString(StringIds2.DLG_IMG_CLICK_USER_FOLDER_DELETE_FILE),
				activity.getString(StringIds2.DLG_IMG_CLICK_FILE_INFO)
		};

        Dialog dlg = new AlertDialog.Builder(activity)
        .setItems(menu ,new UserFolderMenuListener(this)).create();
        return dlg;
    }
	    
    /**
     * コンテキストメニューを生成します。
     * (画像表示、他アプリで画像表示、画像共有、ユーザーフォルダデータの削除、画像の情報)
     */
    public Dialog createFileMenuDialog(){
		// Five-entry menu without label or rename entries. FileMenuListener depends on this order.
		CharSequence[] menu = { 
				activity.getString(StringIds2.DLG_IMG_CLICK_DISP_IMAGE),
				activity.getString(StringIds2.DLG_IMG_CLICK_DISP_OTHER_APP),
				activity.getString(StringIds2.DLG_IMG_CLICK_SHARE),
				activity.getString(StringIds2.DLG_IMG_CLICK_USER_FOLDER_DELETE_FILE),
				activity.getString(StringIds2.DLG_IMG_CLICK_FILE_INFO)
		};

        Dialog dlg = new AlertDialog.Builder(activity)
        .setItems(menu ,new FileMenuListener(this)).create();
        return dlg;
    }	    
    
    /**
     * コンテキストメニューを生成します。
     * (画像表示なし)
     */
    public Dialog createLabelMenuDialog(){
		// Has no display entry, so each shared action sits one index lower than in
		// createImageMenuDialog.
		CharSequence[] menu = { 
				activity.getString(StringIds2.DLG_IMG_CLICK_DISP_OTHER_APP),
				activity.getString(StringIds2.DLG_IMG_CLICK_SHARE),
				activity.getString(StringIds2.DLG_IMG_CLICK_LABEL_SET),
				activity.getString(StringIds2.DLG_IMG_CLICK_USER_FOLDER),
				activity.getString(StringIds2.DLG_IMG_CLICK_CHANGE),
				activity.getString(StringIds2.DLG_IMG_CLICK_DELETE),
				activity.getString(StringIds2.DLG_IMG_CLICK_FILE_INFO)
		};

        Dialog dlg = new AlertDialog.Builder(activity)
        .setItems(menu ,new ShortContextMenuListener(this)).create();
        return dlg;
    }	
    
    /**
     * コンテキストメニューを生成します。
     * (画像表示なし、ラベル開放を含む)
     */
    public Dialog createImageMenuWithReleaseAltDialog(){
		// The no-display variant with label release at index 3.
		CharSequence[] menu = { 
				activity.getString(StringIds2.DLG_IMG_CLICK_DISP_OTHER_APP),
				activity.getString(StringIds2.DLG_IMG_CLICK_SHARE),
				activity.getString(StringIds2.DLG_IMG_CLICK_LABEL_SET),
				activity.getString(StringIds2.DLG_IMG_CLICK_LABEL_RELEASE),
				activity.getString(StringIds2.DLG_IMG_CLICK_USER_FOLDER),
				activity.getString(StringIds2.DLG_IMG_CLICK_CHANGE),
				activity.getString(StringIds2.DLG_IMG_CLICK_DELETE),
				activity.getString(StringIds2.DLG_IMG_CLICK_FILE_INFO)
		};

        Dialog dlg = new AlertDialog.Builder(activity)
        .setItems(menu ,new ExtendedShortContextMenuListener(this)).create();
        return dlg;
    }	    
    
    /**
     * コンテキストメニューを生成します。
     * (画像表示なし、ユーザーフォルダ用)
     */
    public Dialog createUserFolderImageMenuDialog(){
		// No-display variant of createUserFolderMenuDialog, so every index is one lower.
		CharSequence[] menu = { 
				activity.getString(StringIds2.DLG_IMG_CLICK_DISP_OTHER_APP),
				activity.getString(StringIds2.DLG_IMG_CLICK_SHARE),
				activity.getString(StringIds2.DLG_IMG_CLICK_USER_FOLDER),
				activity.getString(StringIds2.DLG_IMG_CLICK_USER_FOLDER_DELETE),
				activity.getString(StringIds2.DLG_IMG_CLICK_USER_FOLDER_DELETE_FILE),
				activity.getString(StringIds2.DLG_IMG_CLICK_FILE_INFO)
		};

        Dialog dlg = new AlertDialog.Builder(activity)
        .setItems(menu ,new UserFolderImageMenuListener(this)).create();
        return dlg;
    }	    
    
    /**
     * コンテキストメニューを生成します。
     * (画像表示なし、ユーザーフォルダデータの削除のみ)
     */
    public Dialog createFileOnlyMenuDialog(){
		// Four entries: other app, share, delete user-folder data and file info.
		CharSequence[] menu = { 
				activity.getString(StringIds2.DLG_IMG_CLICK_DISP_OTHER_APP),
				activity.getString(StringIds2.DLG_IMG_CLICK_SHARE),
				activity.getString(StringIds2.DLG_IMG_CLICK_USER_FOLDER_DELETE_FILE),
				activity.getString(StringIds2.DLG_IMG_CLICK_FILE_INFO)
		};

        Dialog dlg = new AlertDialog.Builder(activity)
        .setItems(menu ,new MinimalMenuListener(this)).create();
        return dlg;
    }	        
	    
	    /**
	     * ラベル変更・削除選択肢を提供します。
	     * @return
	     */
	    public Dialog createLabelActionDialog(){

			// Two entries, change and delete, indexed from zero for LabelActionListener.
			CharSequence[] menu = { 
					activity.getString(StringIds2.DLG_LABEL_CLICK_CHANGE),
					activity.getString(StringIds2.DLG_LABEL_CLICK_DELETE),
			};
			
	        Dialog dlg = new AlertDialog.Builder(activity)
	        .setItems(menu,new LabelActionListener(this)).create();
	        return dlg;
	    }    
	    
	    /**
	     * ユーザーフォルダ変更・選択肢を提供します。
	     * @return
	     */
	    public Dialog createUserFolderActionDialog(){

			// One entry, so UserFolderActionListener only ever receives index 0.
			CharSequence[] menu = { 
					activity.getString(StringIds2.DLG_USER_FOLDER_CLICK_CHANGE),
			};
			
	        Dialog dlg = new AlertDialog.Builder(activity)
	        .setItems(menu,new UserFolderActionListener(this)).create();
	        return dlg;
	    }        
	    
	    /**
	     * コンテキストメニュー(ラベル設定/ユーザーフォルダ登録/画像削除)
	     */
	    public Dialog createImageLabelMenuDialog(){

			CharSequence[] menu = { 
					activity.getString(StringIds2.DLG_IMG_CLICK_LABEL_SET),
					activity.getString(StringIds2.DLG_IMG_CLICK_USER_FOLDER),
					activity.getString(StringIds2.DLG_IMG_CLICK_DELETE)
			};

	        // Back dismissal goes to ImageLabelMenuBackListener, which is separate from the item
	        // listener.
	        Dialog dlg = new AlertDialog.Builder(activity)
	        .setItems(menu ,new MainMenuListener(this)).setOnCancelListener(new ImageLabelMenuBackListener(this)).create();
	        return dlg;
	    }	    
	    
	    /**
	     * コンテキストメニュー(ラベル設定/ラベル開放/ユーザーフォルダ登録/画像削除)
	     */
	    public Dialog createImageFullMenuDialog(){

			CharSequence[] menu = { 
					activity.getString(StringIds2.DLG_IMG_CLICK_LABEL_SET),
					activity.getString(StringIds2.DLG_IMG_CLICK_LABEL_RELEASE),
					activity.getString(StringIds2.DLG_IMG_CLICK_USER_FOLDER),
					activity.getString(StringIds2.DLG_IMG_CLICK_DELETE)
			};

	        // Unlike the other menus, this one is built with FileDialogBuilder, which is given
	        // both this factory and the activity.
	        Dialog dlg = new FileDialogBuilder(this,activity)
	        .setItems(menu ,new ActionMenuListener(this)).setOnCancelListener(new ImageFullMenuBackListener(this)).create();
	        return dlg;
	    }	        
	    
	    // メニューアイテム選択(ユーザーフォルダ登録、ユーザーフォルダから削除、ユーザーフォルダーデータ削除)
	    public Dialog createUserFolderDeleteMenuDialog(){

			CharSequence[] menu = { 
					activity.getString(StringIds2.DLG_IMG_CLICK_USER_FOLDER),
					activity.getString(StringIds2.DLG_IMG_CLICK_USER_FOLDER_DELETE),
					activity.getString(StringIds2.DLG_IMG_CLICK_USER_FOLDER_DELETE_FILE)
			};

	        // Three entries with a separate back listener.
	        Dialog dlg = new AlertDialog.Builder(activity)
	        .setItems(menu ,new UserFolderDeleteMenuListener(this)).setOnCancelListener(new UserFolderDeleteMenuBackListener(this)).create();
	        
	        return dlg;
	    }	    
	        
	    
	    public Dialog createUserFolderFileMenuDialog(){

			CharSequence[] menu = { 
					activity.getString(StringIds2.DLG_IMG_CLICK_USER_FOLDER_DELETE_FILE)
			};

	        // A single entry, user-folder data deletion, with a separate back listener.
	        Dialog dlg = new AlertDialog.Builder(activity)
	        .setItems(menu ,new UserFolderFileMenuListener(this)).setOnCancelListener(new UserFolderFileMenuBackListener(this)).create();
	        
	        return dlg;
	    }	    
	    
	    
	    public Dialog createExtensionDialog(){

			// A single extension entry, handled by ExtensionMenuListener.
			CharSequence[] menu = { 
					activity.getString(StringIds2.DLG_FOLDER_CLICK_EXTENSION)
			};

	        Dialog dlg = new AlertDialog.Builder(activity)
	        .setItems(menu ,new ExtensionMenuListener(this)).create();
	        
	        return dlg;
	    }	    	    
	    
		/**
		 * Builds the confirmation without showing it, unlike showDeleteFilesConfirm, and adds a
		 * title. Dismissal by back calls neither button listener.
		 */
		public Dialog createDeleteFilesDialog(){
			Dialog dlg = null;
			
			AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
			dialogBuilder.setTitle(activity.getString(StringIds2.DLG_TITLE_CONFIRM));
			dialogBuilder.setMessage(activity.getString(StringIds2.MSG_DELETE_CONFIRM));
			dialogBuilder.setPositiveButton(activity.getString(StringIds2.BTN_DELETE), new DeleteFileListener(this));
			dialogBuilder.setNegativeButton(activity.getString(StringIds2.BTN_CANCEL), new DeleteFileCancelListener(this));
			dialogBuilder.setCancelable(true);
			dlg = dialogBuilder.create();
			
			return dlg;
		}	  
		
		/**
		 * Same as createDeleteFilesDialog, but with the user-folder message and listeners.
		 */
		public Dialog createDeleteFolderDialog(){
			Dialog dlg = null;
			
			AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
			dialogBuilder.setTitle(activity.getString(StringIds2.DLG_TITLE_CONFIRM));
			dialogBuilder.setMessage(activity.getString(StringIds2.MSG_DELETE_USER_FOLDER_CONFIRM));
			dialogBuilder.setPositiveButton(activity.getString(StringIds2.BTN_DELETE), new DeleteUserFolderFileListener(this));
			dialogBuilder.setNegativeButton(activity.getString(StringIds2.BTN_CANCEL), new DeleteUserFolderFileCancelListener(this));
			dialogBuilder.setCancelable(true);
			dlg = dialogBuilder.create();
			
			return dlg;
		}	         
		    
		    // 検索ダイアログ
		    EditText searchEditView = null;
		    CheckBox checkWord = null;
		    CheckBox checkCase = null;
		    
		    /**
		     * Inflates a fresh view every time, so the search text starts empty, the first box
		     * checked and the second unchecked, whatever the previous search used.
		     */
		    public void showSearchDialog(){
		    	View dialogview = LayoutInflater.from(activity).inflate(LayoutIds.input_and_search_dialog, null);
		    	
		    	searchEditView = (EditText)dialogview.findViewById(ViewIds.dialog_edittext);
		    	searchEditView.setText("");
		    	
		    	checkWord = (CheckBox)dialogview.findViewById(ViewIds.dialog_check);
		    	checkWord.setChecked(true);
		    	
		    	checkCase = (CheckBox)dialogview.findViewById(ViewIds.dialog_check2);
		    	checkCase.setChecked(false);
		    	AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
		    	
		    	dialog.setView(dialogview);
		    	// ＯＫが押された時の処理
		    	dialog.setPositiveButton("OK", new SearchListener(this));
		    	
		    	dialog.setNegativeButton("Cancel", new SearchCancelListener(this));
		    	
		    	dialog.setCancelable(true);
		    	dialog.create().show();
		    }	    
		    
		    /**
		     * A single button, labelled with BTN_CHANGE, with RenameFailCloseListener.
		     */
		    public void showRenameFailMessage(){
		    	new AlertDialog.Builder(activity)
		    	.setMessage(activity.getString(StringIds2.MSG_ERR_FAIL_RENAME_FILE))
		    	.setPositiveButton(activity.getString(StringIds2.BTN_CHANGE),
		    			new RenameFailCloseListener(this))
		    			.show();
		    }
		    
		    // 複数選択ダイアログのチェック状態
		    boolean[] multiChoiceStates;
		    
			/**
			 * ラベル設定ダイアログ
			 * @return
			 */
		    public Dialog createLabelSettingDialog() {
			    	// Labels are reloaded for activity.folder first, so the count and names match
			    	// that folder.
			    	dataStore.loadLabels(activity.folder);
			    	
		    		int length = dataStore.getLabelCount();
			    	String[] labels = new String[length];
			    	multiChoiceStates = new boolean[length];
			    	
					for(int index=0;index<length;index++){
						
						labels[index] = dataStore.getLabelName(index); 
						
						// This local labelId hides the field of the same name, so the field set by
						// the confirmation dialogs is not changed here.
						int labelId = dataStore.getLabelId(index); 
						
						ViewableFile fileinfo = new ViewableFile(selectedPath, dataStore);
						// Each box starts checked and is cleared when findLabelFileId gives 0 for
						// this label and the file at selectedPath. setFolderContext must therefore
						// have set selectedPath before this dialog is built.
						multiChoiceStates[index] = true;//初期値
						
						// 選択ファイルにラベルが未設定ならチェックを外す
						if(dataStore.findLabelFileId(labelId,fileinfo.getPath(),fileinfo.getName())==0){
							multiChoiceStates[index] = false;
						}
						//debugging
						Log.v("label", String.format("LabelName=%s, LabelID=%d, Path=%s, Name=%s",labels[index],labelId,fileinfo.getParent(),fileinfo.getName()));
					}
					
					Dialog dlg = new AlertDialog.Builder(activity)
			        .setTitle(activity.getString(StringIds2.DLG_TITLE_LABEL_SETTING))
			        .setMultiChoiceItems(labels,multiChoiceStates, new LabelSettingCheckListener(this))
			        .setPositiveButton("OK", new LabelSettingOkListener(this))
			        .setNegativeButton("Cancel", new LabelSettingCancelListener(this)).create();
					return dlg;
			}    
			
		    
			/**
			 * ユーザーフォルダを設定するダイアログを作成します。
			 * @return
			 */
		    public Dialog createUserFolderSettingDialog() {
		    	
		    	// Lists user folders with every box unchecked. Unlike createLabelSettingDialog, it
		    	// does not look up which folders already hold the selected file.
		    	int userfold_length = dataStore.getUserFolderCount();
		    	String[] userfolders = new String[userfold_length];

		    	multiChoiceStates = new boolean[userfold_length];
		    	
				for(int index=0;index<userfold_length;index++){
					userfolders[index] = dataStore.getUserFolderName(index); 
					
					multiChoiceStates[index] = false;//初期値
				}
				
				Dialog dlg = new AlertDialog.Builder(activity)
		        .setTitle(activity.getString(StringIds2.DLG_TITLE_USER_FOLDER_SETTING))
		        .setMultiChoiceItems(userfolders,multiChoiceStates, new UserFolderSettingCheckListener(this))
		        .setPositiveButton("OK", new UserFolderSettingOkListener(this))
		        .setNegativeButton("Cancel", new UserFolderSettingCancelListener(this)).create();
				return dlg;
		    }    
		    
			/**
			 * 選択コンテキストメニュー実行時処理
			 */
			public void reloadAfterChange() {
				// 画像リロード
				if (activity.mode != 0) {
					// Only when mode is non-zero is the folder reloaded, with prepareReload first
					// and then onPageChanged. refresh runs in both cases.
					activity.prepareReload();
					activity.onPageChanged(
							activity.folder, activity.mode);
				}

				// リスト更新表示
				activity.refresh();
			}    
}
