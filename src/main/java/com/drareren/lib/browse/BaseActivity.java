/*
 * Shared base for the browse screens. In onCreate it reads folder, title and kind from the
 * launching intent, opens the folder database and builds the dialog factory, and onDestroy closes
 * and clears them again. Subclasses supply refresh, the file count and the paths, and override the
 * empty hooks (onKindChanged, onPageChanged, onTitleUpdated and others) that changeKind, the title
 * methods and the action-mode code call. Deletions go through the database2 store, report the
 * result with a toast, then call changeKind to reload the current page. It also holds
 * progress-dialog, screen-lock, drawer and theming helpers, and onCreateDialog maps dialog ids to
 * DialogFactory builders.
 */
package com.drareren.lib.browse;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.sqlite.SQLiteException;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.view.ActionMode;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.drareren.lib.adapter2.FileListAdapter;
import com.drareren.lib.adapter2.ThemeResources;
import com.drareren.lib.dialog.DialogFactory;
import com.drareren.lib.filehandler.DrawableIds;
import com.drareren.lib.filehandler.StringIds2;
import com.drareren.lib.filehandler.StyleIds;
import com.drareren.lib.filehandler.ViewIds;
import com.drareren.lib.filehandler.ViewableFile;
import com.drareren.lib.folderdb.DataFolderDatabase;
import com.drareren.lib.preferences.BrowserSettings;
import com.drareren.lib.sdtask.FileListTask;
import com.drareren.lib.sdtask.SelectionTask;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

/**
 * Base for the browse screens. It holds the dialog factory (dialogFactory) and the folder store
 * (database2).
 */
public abstract class BaseActivity extends ActionBarActivity {
	protected View drawer;
	protected ActionBarDrawerToggle drawerToggle;
	public DrawerLayout drawerLayout;

	LinearLayout contentLayout ;
	LinearLayout optionLayout;
	public ActionMode actionMode;
	/**
	 * Cancelled and dropped in onStop, together with folderTask.
	 */
	public SelectionTask loadTask;
	public FileListTask folderTask;
	public BrowserSettings prefs;
	public int sortType = 0;
	public String keyword ="";
	/**
	 * Created in onCreate and closed and set to null in onDestroy, so it is null before onCreate
	 * and after onDestroy.
	 */
	public DataFolderDatabase database2 = null;
	/**
	 * -1 means no folder was passed, which isFolderUnset tests for; deleteUserFolderRecord removes
	 * entries from this folder.
	 */
	public int folder = -1;
	/**
	 * Picks the fixed folder name shown by updateTitle; -1 leaves the action bar title as it is.
	 */
	public int folderIndex = -1;
	public String title = "";
	public int dataKind;
	/**
	 * 0 is local mode (isLocalMode). Any other value makes changeKind call prepareReload and
	 * onPageChanged, and makes onCreateDialog pick the alternate builders.
	 */
	public int mode = 0;
	/**
	 * Stored by changeKind; the delete methods pass it back to changeKind so the same page is
	 * reloaded.
	 */
	public int pageKind = 1;
	public boolean scrolling = false;
	public boolean closingActionMode = false;
	public DialogFactory dialogFactory = null;
	/**
	 * Set by showProgress and cleared by dismissProgress; updateProgress does nothing while it is
	 * null.
	 */
	protected ProgressDialog progressDialog = null;

	public boolean isLocalMode(){
		return 0 == mode ? true : false;
	}
	public void onSortChanged(int type)
	{
	}

	public boolean isActionModeActive(){
		return actionMode != null;
	}
	public void finishActionMode(){
		if(isActionModeActive()){
			actionMode.finish();
		}
	}


	/**
	 * Reloads the shown list. changeKind calls it as its last step, and the selection callback
	 * calls it after changing the selection.
	 */
	public abstract void refresh();


	public boolean isFolderUnset(){
		return -1 == this.folder;
	}
	public void onBeforeLoad()
	{
	}


	/**
	 * Subclasses report how many files are listed and the path of the file at an index.
	 */
	public abstract int getFileCount();
	public abstract String getFilePath(int index);

	public void onFolderChanged(int folder){
	}
	public void onKindChanged(int kind){
	}

	public void onSelectionChanged(){
	}
	public void onTitleUpdated(){
	}
	public void onActionModeEnd(){
	}
	public void applyActionBarStyle(){
		// Sets the themed header background, shows the title field unchanged, then lets the
		// subclass react through onTitleUpdated.
		int resId = ThemeResources.getHeaderResource(prefs.getDisplayDesign());
		ActionBar ab = getSupportActionBar();

		ab.setBackgroundDrawable(getResources().getDrawable(resId));
		ab.setTitle( title );
		onTitleUpdated();
	}

	public void updateTitle(){
		int resId = ThemeResources.getHeaderResource(prefs.getDisplayDesign());
		ActionBar ab = getSupportActionBar();

		ab.setBackgroundDrawable(getResources().getDrawable(resId));
		// With folderIndex -1 the current title stays. Indexes 0 to 6 each pick a fixed folder
		// name and any other index falls back to the other name, e.g. 5 shows the document name
		// and 9 the other name.
		if(-1 != folderIndex){
			ab.setTitle( 0 == folderIndex ? getString(StringIds2.STR_FOLDER_NAME_ALL)
					: 1 == folderIndex ? getString(StringIds2.STR_FOLDER_NAME_PHOTO)
					: 2 == folderIndex ? getString(StringIds2.STR_FOLDER_NAME_MOVIE)
					: 3 == folderIndex ? getString(StringIds2.STR_FOLDER_NAME_MUSIC)
					: 4 == folderIndex ? getString(StringIds2.STR_FOLDER_NAME_IMAGE)
					: 6 == folderIndex ? getString(StringIds2.STR_FOLDER_NAME_OFFICE)
					: 5 == folderIndex ? getString(StringIds2.STR_FOLDER_NAME_DOC)
					: getString(StringIds2.STR_FOLDER_NAME_OTHER) );
		}
		onTitleUpdated();
	}

	/**
	 * Freezes the current orientation and keeps the screen lit during long work; allowScreenOff
	 * undoes both, in reverse order.
	 */
	public void keepScreenOn(){
		setOrientationLock(true);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}
	public void allowScreenOff(){
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setOrientationLock(false);
	}

	public int getThumbnailSize()
	{
		int size = 0;
		// Without settings the size type defaults to 2. Types 1 to 4 map to 40, 60, 100 and 150 dp
		// and any other type gives 0, e.g. type 3 at density 1.5 gives 150 px.
		int type = null != prefs ?  prefs.getDisplayThumbnailSize() : 2;
		switch(type){
		case 1: size = dpToPx(40);break;
		case 2: size = dpToPx(60);break;
		case 3: size = dpToPx(100);break;
		case 4: size = dpToPx(150);break;
		}
		return size;
	}

	public boolean isScrolling() {
		return scrolling;
	}

	protected void dismissProgress(){
		try {
			// Only a showing dialog is dismissed and dropped. Exceptions thrown by dismiss, such
			// as for a window that is no longer attached, are swallowed.
			if(null != progressDialog){
				if(progressDialog.isShowing()){
					progressDialog.dismiss();
					progressDialog = null;
				}
			}
		} catch (IllegalArgumentException e) {
		} catch (Exception e) {
		}
	}


	public void onPageChanged(int folder, int mode){
	}

	/**
	 * Builds the platform's internal fast scroller by reflection, gives it a white, centered,
	 * anti-aliased text paint of fontSize, and installs it as the list's scroller. The list field
	 * is set last, so if the class, constructor or a private field is not found, the exception is
	 * printed and the list keeps its own scroller.
	 */
	public void attachFastScroller(AbsListView listView, Drawable drawableForThumb, int fontSize){
		Object fastScroller;
		Object mPaint;
		Field mPaintField;
		Field mFastScrollerField;
		try {
			//-- reflectionなんで、例外は全てexceptionでキャッチ
			Class<?> fastScrollerClass = Class.forName("android.widget.FastScroller");
			Constructor<?> fastScrollerConstructor =
					fastScrollerClass.getConstructor(Context.class, AbsListView.class);
			fastScroller =
					fastScrollerConstructor.newInstance(getApplicationContext(), listView);

			mPaint = new Paint();
			((Paint)mPaint).setAntiAlias(true);
			((Paint)mPaint).setTextAlign(Paint.Align.CENTER);
			((Paint)mPaint).setTextSize(fontSize);
			((Paint)mPaint).setColor(Color.WHITE);
			((Paint)mPaint).setStyle(Paint.Style.FILL_AND_STROKE);

			mPaintField = fastScrollerClass.getDeclaredField("mPaint");
			mPaintField.setAccessible(true);
			mPaintField.set(fastScroller, mPaint);

			mFastScrollerField = AbsListView.class.getDeclaredField("mFastScroller");
			mFastScrollerField.setAccessible(true);
			mFastScrollerField.set(listView, fastScroller);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void updateProgress(Integer progress)
	{
		if(null != progressDialog){
			progressDialog.setProgress(progress);
		}
	}
	/**
	 * Default menu handler that returns true, marking the item as handled; subclasses override it
	 * to receive the item's title and id from onOptionsItemSelected.
	 */
	protected boolean onItemSelect(String title, int id){
		return true;
	}


	/**
	 * Hands the folder details and the current mode to the dialog factory for the dialogs it
	 * builds later.
	 */
	public void setFolderContext(String name, String path, String[] paths, int position)
	{
		dialogFactory.setFolderContext(name, path, paths, position, mode);
	}


	public void setPendingChecks(Boolean[] status, String[] items)
	{
		dialogFactory.setPendingChecks(mode, status, items);
	}

	public boolean deleteViewableFile(String name)
	{
		ViewableFile file = new ViewableFile(name,
				database2);
		// Returns false when the file is absent, otherwise the result of the delete.
		return file.exists()?file.delete():false;
	}

	/**
	 * Removes the label entry that matches type, directory and name. An id of 0 or less means
	 * there is no entry, so nothing is deleted; the result is true in every case.
	 */
	public boolean removeFromIndex(String path, int type)
	{
		ViewableFile file = new ViewableFile(path,
				database2
		);
		int id = database2.findLabelFileId(type,
				file.getPath(),
				file.getName());
		if( id > 0)database2.deleteLabelFile(id);
		return true;
	}

	/**
	 * The tab whose kind equals the current mode is the selected one and gets toolbar variant 1
	 * with black text; every other tab gets variant 2 with white text. Each tab is 45 dp high,
	 * vertically centered, with a 2 dp right margin and 24 sp text.
	 */
	public TextView createTab(String title, int kind){
		TextView tab = new TextView(getApplicationContext());
		tab.setText(title);
		int resId = ThemeResources.getToolbarResource(prefs.getDisplayDesign(),
				kind != mode ?
						2
						:1);
		LinearLayout.LayoutParams params =
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, dpToPx(45));
		params.gravity = Gravity.CENTER_VERTICAL;
		params.rightMargin = dpToPx(2);
		tab.setBackgroundResource(resId);

		if(kind == mode){
			tab.setTextColor(Color.BLACK);
		} else {
			tab.setTextColor(Color.WHITE);
		}
		tab.setTextSize(24);
		tab.setLayoutParams(params);
		return tab;
	}

	public void applyTheme(View view, int kind){
		ThemeResources.applyRowBackground(view, prefs.getDisplayDesign(), kind);
	}

	public void loadFileInfo(String path){
		dialogFactory.loadFileInfo(path);
	}



	public void selectAll() {
	}
	public void clearSelection() {
	}
	protected void onPrepare()
	{
	}

	public void deleteUserFolder(String operation){

		try{
			// A false result is turned into an SQLiteException so that both failure paths share
			// the failure toast. On success the page is reloaded before the message naming the
			// operation appears.
			boolean success = deleteUserFolderRecord(operation);
			if(!success){
				throw new SQLiteException();
			}
			changeKind(pageKind);
			Resources r = this.getResources();
			String message = String.format(r.getString(
					StringIds2.MSG_SD_DATA_DELETE_USER_FOLDER), operation);
			Toast.makeText(this, message,
					Toast.LENGTH_LONG).show();

		} catch(SQLiteException ex){
			ex.printStackTrace();
		Toast.makeText(this, getString(
				StringIds2.MSG_SD_DATA_NO_DELETE_USER_FOLDER),
				Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Same flow as deleteUserFolder, but here the failure toast also names the operation.
	 */
	public void deleteFolder(String operation){
		try{

			boolean success = deleteFolderRecord(operation);
			if(!success){
				throw new SQLiteException();
			}
			changeKind(pageKind);
			Resources r = this.getResources();
			String message = String.format(r.getString(
					StringIds2.MSG_SD_DATA_DELETE), operation);
			Toast.makeText(this, message,
					Toast.LENGTH_LONG).show();

		} catch(SQLiteException ex){
			ex.printStackTrace();
			Resources r = this.getResources();
			String message = String.format(r.getString(
					StringIds2.MSG_SD_DATA_NO_DELETE), operation);
			Toast.makeText(this, message,
					Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * A null operation returns false, and so does a file that is still there after the delete.
	 * Otherwise the result is true once the database rows are removed.
	 */
	public boolean deleteFolderRecord(String operation){
		boolean deleted = false;
		try{
			// A null operation becomes an exception that is caught below, so the method returns
			// false.
			if(null == operation) throw new NullPointerException();

			// The database rows are removed whether or not the file delete worked.
			deleted = deleteViewableFile(operation);
			database2.deleteLabelFileByPath(operation);
			database2.deleteUserFolderFileByPath(operation);
			// A file that is still there could not be deleted, which is reported as a failure.
			if(!deleted && !new ViewableFile(operation, database2).exists()){
				deleted = true; //-- 削除するファイルが無くてもDBの登録は消している
			}
		} catch (NullPointerException ex){
			ex.printStackTrace();
		} catch (IllegalStateException ex){
			ex.printStackTrace();
		}catch(SQLiteException ex){
			ex.printStackTrace();
		}
		return deleted;
	}
	
	/**
	 * Removes the entry named operation from the user folder held in the folder field; the result
	 * is true unless the database throws SQLiteException.
	 */
	public boolean deleteUserFolderRecord(String operation){
		boolean deleted = false;
		try{
			if(null == operation) throw new NullPointerException();

		
			database2.deleteUserFolderFileByName(folder, operation);
			deleted = true;

		} catch(SQLiteException ex){
			ex.printStackTrace();
		}
		return deleted;
	}

	public void setItemPosition(int which)
	{
		dialogFactory.setItemPosition(which);
	}
	
	/**
	 * Scales by the screen density and truncates, e.g. 45 dp at density 1.5 is 67.5, which gives
	 * 67 px.
	 */
	public int dpToPx(int dp){
		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		int px = (int) (dp * displayMetrics.density);
		return px;
	}

	/**
	 * Replaces any earlier dialog reference with a new horizontal, non-cancelable bar from 0 to
	 * max; updateProgress moves it and dismissProgress closes it.
	 */
	protected void showProgress(int max){
		progressDialog = new ProgressDialog(this);
		progressDialog.setTitle("Loading...");
		progressDialog.setMax(max);
		progressDialog.setMessage(getString(StringIds2.MSG_PROGRESS_IMAGE_STAGGERED));
		progressDialog.setIndeterminate(false);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setCancelable(false);
		progressDialog.show();
	}
	protected void setOrientationLock(boolean lock){
		// Locking keeps a landscape screen in landscape and locks any other orientation as
		// portrait; unlocking hands the choice back to the system.
		if(lock){
			//現在の画面の向きにする
			if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			} else {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
		} else {
			//ロックを解除する
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		}
	}

	/**
	 * Must run after the content view is set, because it looks up the drawer views. The toggle is
	 * registered only when the layout has a drawer, and the home button is enabled so that
	 * onOptionsItemSelected can pass it to the toggle.
	 */
	public void initDrawer(){
		drawerLayout = (DrawerLayout) findViewById(ViewIds.drawer_layout);
		drawer = (View) findViewById(ViewIds.drawer);

		drawerToggle = new BaseDrawerToggle(this,
				this,
				drawerLayout,
				DrawableIds.ic_drawer,
				StringIds2.DRAWER_CONTENT_OPEN,
				StringIds2.DRAWER_CONTENT_CLOSE);

		if (drawerLayout != null) {
			drawerLayout.setDrawerListener(drawerToggle);
		}

		if (getSupportActionBar() != null) {
			try{
				getSupportActionBar().setDisplayHomeAsUpEnabled(true);
				getSupportActionBar().setHomeButtonEnabled(true);
			} catch (Exception ex){
				ex.printStackTrace();
			}
		}
	}
	//===============================
	//==ライフサイクル
	//===============================
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// The toggle exists only after initDrawer, so every use of it is guarded against null.
		if(null != drawerToggle){
			drawerToggle.onConfigurationChanged(newConfig);
		}

	}
	@Override
	public void onCreate(Bundle savedInstanceState){

		// Settings are loaded first, and the theme is set before super.onCreate because a theme
		// must be in place before the activity creates its views.
		prefs = new BrowserSettings(getApplicationContext());
		prefs.getDisplayDesign();
		setTheme(StyleIds.Theme_AppCompat_Light);
		super.onCreate(savedInstanceState);
		Bundle extras = getIntent().getExtras();
		// Missing or mistyped extras throw (a null unboxed to int, or a failed cast) and the
		// exception is swallowed. Fields read before the failure keep their new values and the
		// rest keep their defaults, e.g. without FOLDER the folderIndex is set but folder stays
		// -1, title stays empty and dataKind stays 0.
		try {
			if(null != extras){
				folderIndex = (Integer)extras.getSerializable("FOLDER_INDEX");
				folder = (Integer)extras.getSerializable("FOLDER");
				title = (String) extras.getSerializable("TITLE");
				dataKind = (Integer) extras.getSerializable("DATA_KIND");
			}

		} catch (Exception e) {
		}

		dialogFactory = new DialogFactory(this,database2);
		database2 = new DataFolderDatabase(this);
		database2.reloadFolder(1);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu){
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		if(null != drawerToggle){
			drawerToggle.syncState();
		}
	}

	@Override
	public void onDestroy(){
		// Closes the folder database and drops the held references before the platform tears the
		// activity down.
		if(null != database2){
			database2.close();
		}
		database2 = null;
		contentLayout = null;
		optionLayout = null;
		actionMode = null;
		prefs = null;
		dialogFactory = null;
		super.onDestroy();
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// The drawer toggle sees the item first and consumes the home button; any other item goes
		// to onItemSelect with its title and id.
		if(null != drawerToggle){
			if (drawerToggle.onOptionsItemSelected(item)) {
				return true;
			}
		}
		return onItemSelect(item.getTitle().toString(), item.getItemId());
	}

	@Override
	public void onPause(){
		super.onPause();
	}

	@Override
	public void onSaveInstanceState(Bundle outState){
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onStart(){
		super.onStart();
	}
	@Override
	public void onStop(){
		// Background loads are cancelled when the screen stops, and the adapter's image cache is
		// cleared after the platform stop.
		if(null != loadTask){
			loadTask.cancel(true);
		}
		loadTask = null;

		if(null != folderTask){
			folderTask.cancel(true);
		}
		folderTask = null;
		super.onStop();
		FileListAdapter.clearImageCache();
	}

	/**
	 * The subclass sees the new kind first. Only in a non-local mode is a reload prepared and the
	 * page change reported, and refresh runs in every mode.
	 */
	public void changeKind(int kind)
	{
		//-- ページ遷移
		pageKind = kind;
		onKindChanged(kind);

		if(0 != this.mode){
			prepareReload();
			onPageChanged(folder, mode);
		}


		//-- reload本体
		refresh();

	}
	public void prepareReload(){

	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Hands the factory the current store before any dialog is built.
		dialogFactory.setDataStore(database2);
		Dialog dialog = null;
		// Unknown ids return null. Ids 1001, 1010 and 1900 choose between two builders by mode:
		// local mode gets the first and any other mode the second.
		switch (id)
		{
		case  1:
			dialog = dialogFactory.createDisplayModeDialog(dataKind);
			break;
		case 2:
			dialog = dialogFactory.createFileInfoDialog();
			break;
		case 3:
			dialog = dialogFactory.createSortByDialog();
			break;
		case 4:
			dialog = dialogFactory.createSortByTypeDialog();
			break;
		case 1001:
			dialog = isLocalMode() ? dialogFactory.createImageMenuDialog() : dialogFactory.createImageMenuWithReleaseDialog();
			break;
		case 1010:
			dialog = isLocalMode() ? dialogFactory.createImageLabelMenuDialog() : dialogFactory.createImageFullMenuDialog();
			break;
		case 1002:
			dialog = dialogFactory.createUserFolderMenuDialog();
			break;
		case 1003:
			dialog = dialogFactory.createExtensionDialog();
			break;
		case 1004:
			dialog = dialogFactory.createLabelActionDialog();
			break;
		case 1011:
			dialog = dialogFactory.createUserFolderDeleteMenuDialog();
			break;
		case 1012:
			dialog = dialogFactory.createUserFolderFileMenuDialog();
			break;
		case 1020:
			dialog = dialogFactory.createUserFolderImageMenuDialog();
			break;
		case 1021:
			dialog = dialogFactory.createUserFolderActionDialog();
			break;
		case 1100:
			dialog = dialogFactory.createDeleteFilesDialog();
			break;
		case 1101:
			dialog = dialogFactory.createDeleteFolderDialog();
			break;
		case 1901:
			dialog = dialogFactory.createFileOnlyMenuDialog();
			break;
		case 1900:
			dialog = isLocalMode() ? dialogFactory.createLabelMenuDialog() : dialogFactory.createImageMenuWithReleaseAltDialog();
			break;
		case 1902:
			dialog = dialogFactory.createFileMenuDialog();
			break;
		}
		return dialog;
	}
}
