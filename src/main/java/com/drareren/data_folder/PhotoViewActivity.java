/*
 * Full-screen viewer that pages through image paths read from BrowserSettings, starting at the
 * index passed in the intent, with close, rotate and zoom icons and delete and share menu actions.
 * currentIndex, filePaths, viewPager and pagerAdapter are shared with the listener classes. The
 * page-change listener updates the index and title, and the delete dialog's confirm handler
 * removes the path, rebuilds the pager, deletes the file and database rows, and sets a DELETED
 * result. The database opens in onCreate and closes in onDestroy.
 */
package com.drareren.data_folder;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.ImageView;

import com.drareren.lib.filehandler.FileOpener;
import com.drareren.lib.filehandler.FolderIntents;
import com.drareren.lib.folderdb.DataFolderDatabase;
import com.drareren.lib.preferences.BrowserSettings;

import java.util.ArrayList;
import java.util.Arrays;

public class PhotoViewActivity extends ActionBarActivity 
{
	
    /**
     * Zero-based index into filePaths; comes from the DATA_INDEX extra, which reads as 0 when
     * absent.
     */
    protected int currentIndex;
    
    protected String filePath;
    /**
     * Opened in onCreate with type 0 and closed in onDestroy; deleteImageData checks that it is
     * still open.
     */
    public DataFolderDatabase database = null;
    
    MenuItem menuItem;
    /**
     * Raw list of path strings; it is a new ArrayList because the fixed-size list from
     * Arrays.asList cannot remove the entries the delete handler drops.
     */
    protected ArrayList filePaths = null;
    protected String title;
    
    BrowserSettings settings;
    
    HackyViewPager viewPager;
    PhotoPagerAdapter pagerAdapter;



    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);

        // The overlay feature has to be requested before setContentView; it lets the action bar
        // float over the photo.
        supportRequestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        
        this.setContentView(R.layout.photoview_pager);
        
        ActionBar actionBar = getSupportActionBar(); 
        if(actionBar != null)
        {
            actionBar.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.ab_bg_black));
            actionBar.setDisplayShowHomeEnabled(false);
        }
        
        getWindow().setBackgroundDrawable(this.getResources().getDrawable(R.drawable.bg_black));
         
        Bundle bundle = this.getIntent().getExtras();
        
        if(bundle != null)
        {
            this.title = (String)bundle.getSerializable("TITLE");
        
            if(filePath == null)
            {
                this.filePath = (String)bundle.getSerializable("FILE_PATH");
            }
            
            this.currentIndex = bundle.getInt("DATA_INDEX");        
        }
    
        if(database == null)
        {
            database = new DataFolderDatabase(this);
            
            database.setDatabaseType(0);
            database.open();            
        }
        
        settings = new BrowserSettings(this.getApplicationContext());
        
        // ファイルパスを取得
        this.filePaths = new ArrayList(Arrays.asList(settings.getFilePaths()));
                  
        // setupPager needs filePaths, so the list is loaded first.
        setupPager(currentIndex);
    }
   
    @Override
    public void onPause() 
    {           
    	super.onPause();
    }  

    @Override
    public void onDestroy()
    {
        database.close();
        super.onDestroy();
    }

    @Override
    public void onStart() 
    {
        // updateTitle indexes filePaths directly, so currentIndex must lie inside the list.
        updateTitle(this.currentIndex);

        // Listeners are bound on every start; each new listener replaces the one set before.
        bindCloseButton();
        bindRotateButton();
        bindMinusButton();
        bindPlusButton();

        
        super.onStart();
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        boolean ret = false;
        
        ret = super.onCreateOptionsMenu(menu);
        
        // The string resource ids also serve as menu item ids, which onOptionsItemSelected matches
        // in its switch.
        menuItem = menu.add(0, R.string.BTN_DELETE, 0,this.getString(R.string.BTN_DELETE)).setIcon(android.R.drawable.ic_menu_delete);
        MenuItemCompat.setShowAsAction(menuItem, MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
        
        menuItem = menu.add(0, R.string.DLG_TITLE_SHARE, 0,this.getString(R.string.DLG_TITLE_SHARE)).setIcon(R.drawable.abc_ic_menu_share_holo_dark);
        MenuItemCompat.setShowAsAction(menuItem, MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
        
        return ret;
    }  
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean ret = false;
        int itemId = -1;
        
        itemId = item.getItemId();
        
        switch(itemId)
        {
            case R.string.BTN_DELETE:
                // ダイアログを表示
                showDeleteDialog();
                break;
            
            case R.string.DLG_TITLE_SHARE:
                
                // Opens the path at the index kept by the page-change listener, chosen by its file
                // extension through FolderIntents.
                FolderIntents.openByExtension(this, (String)this.filePaths.get(this.currentIndex));
                
                break;        
            
            default:
                break;
        
        }

        // False is returned for every item, handled or not.
        return ret;
    }

    public void bindCloseButton()
    {
        ImageView button = (ImageView)findViewById(R.id.CloseImageView);
        button.setOnClickListener(new PhotoCloseClickListener(this));
    }
    
    public void bindRotateButton()
    {
        ImageView button = (ImageView)findViewById(R.id.rotateImageView);
        button.setOnClickListener(new PhotoRotateClickListener(this));
    }
    
    public void bindMinusButton()
    {
        ImageView button = (ImageView)findViewById(R.id.minusImageView);
        button.setOnClickListener(new PhotoZoomOutClickListener(this));
    }

    public void bindPlusButton()
    {
        ImageView button = (ImageView)findViewById(R.id.plusImageView);
        button.setOnClickListener(new PhotoZoomInClickListener(this));
    }

    /**
     * The title is the text after the last slash: a/b/c.jpg shows c.jpg, and a path without
     * slashes is shown whole.
     */
    public void updateTitle(int position)
    {
        ActionBar actionBar = getSupportActionBar(); 
        
        if(actionBar != null)
        {         
        	String fileName[] = ((String)this.filePaths.get(position)).split("/");
        	
            actionBar.setTitle(fileName[fileName.length-1]);   
        }
    }
    
    /**
     * A new adapter on every call makes the pager reload its pages from the current filePaths,
     * which the delete handler relies on after removing a path. The parameter, not the field,
     * picks the page.
     */
    public void setupPager(int currentIndex)
    {
        // Set the View Pager Adapter
    	viewPager = (HackyViewPager) findViewById(R.id.view_pager);
        pagerAdapter = new PhotoPagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);
        
        viewPager.setCurrentItem(currentIndex, true);
        
        // Attached after the first setCurrentItem, so the first page's title comes from onStart,
        // not from this listener.
        viewPager.setOnPageChangeListener(new PhotoPageChangeListener(this));
    }

    
    /**
     * Yes runs PhotoDeleteConfirmListener on the current index; No and the back key leave
     * everything unchanged.
     */
    public void showDeleteDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        
        // ダイアログの設定
        builder.setTitle(this.getString(R.string.BTN_DELETE));      //タイトル
        builder.setMessage(this.getString(R.string.MSG_DELETE_CONFIRM)); //内容
        
        // ボタンの設定
        builder.setPositiveButton(this.getString(R.string.BTN_YES), new PhotoDeleteConfirmListener(this));
        builder.setNegativeButton(this.getString(R.string.BTN_NO), new PhotoDeleteCancelListener(this));
        
        //戻るボタンでダイアログキャンセルを可能にする
        builder.setCancelable(true);
        
        // ダイアログの作成と表示
        builder.create().show();        
    }
    
    /**
     * A fresh Intent carries the DELETED flag; each call replaces the result set before.
     */
    public void setResultDeleted(boolean deleted)
    {
        Intent data = new Intent();
        Bundle bundle = new Bundle();
        
        // データを設定
        bundle.putBoolean("DELETED", deleted);
        
        // 追加したデータをIntentに設定
        data.putExtras(bundle);
        
        setResult(RESULT_OK, data);             
    }    
    
    /**
     * Returns false without acting when the activity is finishing or the database is closed.
     * Otherwise it deletes the file, then removes the path's label and user-folder rows, and
     * returns true even if the file could not be removed. A null path, an illegal state or an
     * SQLite error is caught and logged, and the value reached so far is returned.
     */
    public boolean deleteImageData(String filePath)
    {
        boolean ret = false;

        try
        {
            // DBが開いているか？
            // データベースを開いていること
            if(!this.isFinishing() && this.database.isOpen(this.database.getDatabase()))
            {               
                if(filePath == null)
                {
                    throw new NullPointerException();
                }                
                
                ret = deleteImageFile(filePath);

                this.database.deleteLabelFileByPath(filePath);
                
                this.database.deleteUserFolderFileByPath(filePath);
                
                if(ret != true)
                {
                    // ファイルの削除に失敗しても成功扱いとする
                    ret = true;
                }
            }
        }

        catch(NullPointerException e)
        {
            e.printStackTrace();
        }
        catch(IllegalStateException e)
        {
            e.printStackTrace();
        }
        catch(SQLiteException e)
        {
            e.printStackTrace();
        }       

        return ret;
    }   
    
    /**
     * Returns false when no file exists at the path, otherwise what FileOpener.delete reports.
     */
    public boolean deleteImageFile(String filePath)
    {
        boolean ret = false;
        
        FileOpener file = new FileOpener(filePath);
        
        if(file.exists())
        {
            ret = file.delete();
        }
        
        return ret;
    }    
}
