/*
 * Shows storage capacity per storage path. The screen has a titled pager fed by the SIZE and COUNT
 * arrays from the intent, progress bars filled from the same sizes, an action bar tinted for the
 * stored design and a banner helper at the bottom. onCreate reads the extras and preferences and
 * sets up the action bar and banner. onStart builds the pager and binds the SD icon, while
 * onResume and onPause start and stop the banner's icon loading. Any menu item, and the SD icon,
 * close the screen.
 */
package com.drareren.data_folder;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.drareren.data_folder.ad.AdManager;
import com.drareren.data_folder.adapter.SdCapacityPagerAdapter;
import com.drareren.data_folder.theme.ThemeResources;
import com.drareren.lib.filehandler.StorageUtils;
import com.drareren.lib.filehandler.ThumbnailHelper;
import com.drareren.lib.preferences.BrowserSettings;
import com.viewpagerindicator.TitlePageIndicator;

public class SDCapacityActivity extends ActionBarActivity
{
    /**
     * ストレージサイズ
     */
    private long[] sizes;
    
    /**
     * ファイル数
     */
    public int[] counts;
  
    private ViewPager pager;   
    private AdManager bannerHelper;
    
    public BrowserSettings designStore;    
    
    /**
     * アプリケーションフォルダを読まない設定
     */    
    boolean notReadAppFolder;
    
    /**
     * Cleared in onPause; the next setupPager, run from onStart, builds and attaches a new one.
     */
    SdCapacityPagerAdapter pagerAdapter = null;
    
    
    /**
     * Called when the activity is first created.
     * @param savedInstanceState If the activity is being re-initialized after 
     * previously being shut down then this Bundle contains the data it most 
     * recently supplied in onSaveInstanceState(Bundle). <b>Note: Otherwise it is null.</b>
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {      
        setTheme(R.style.Theme_AppCompat);
        
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.sdcapacity);
        
        //テーマ追加
        designStore = new BrowserSettings(this.getApplicationContext());
        
        StorageUtils.checkSdCard(this);
      
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Defaults to true when the key has never been saved.
        notReadAppFolder = pref.getBoolean("key_not_read_app_folder", true);
        
        Bundle bundle = getIntent().getExtras();
        
        if(bundle != null)
        {
            // A missing extra reads as null, and a wrongly typed one throws ClassCastException,
            // which is ignored; either way sizes or counts may stay null and are passed on as they
            // are.
            try
            {
                // ストレージ容量を取得
                this.sizes = (long[])bundle.getSerializable("SIZE");
                this.counts = (int[])bundle.getSerializable("COUNT");
            }
            catch(Exception e)
            {
            }
        }
        

        // designStore must exist before applyBackground reads the stored design.
        applyBackground();
        
        // ActionBarにキャンセル矢印をつける
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        setupBanner();
    }

    
    @Override
    public void onStart() 
    {
        // Runs on every start, so a pager whose adapter onPause cleared gets a new one.
        setupPager();
        
        setupListeners();
        
        super.onStart();
    }
    
    @Override
    public void onResume() 
    {
        if(bannerHelper != null)
        {
            bannerHelper.startIconLoading();            
        }

        super.onResume();
    }


    @Override
    public void onPause() 
    {
        pagerAdapter = null;

        if(bannerHelper != null)
        {
            bannerHelper.stopIconLoading();
        }
        super.onPause();
    }
    
    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }
    
    
    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        if(bannerHelper != null)
        {
            bannerHelper.stopIconLoading();
            bannerHelper.showIconLayout(Gravity.BOTTOM);
            if(hasFocus)
            {
                bannerHelper.startIconLoading();
            }
        }
    } 
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        boolean ret = false;

        ret = super.onCreateOptionsMenu(menu);
               
        return ret;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean ret = false;
        int itemId = -1;

        itemId = item.getItemId();

        // Every item, the up arrow included, finishes the screen; itemId does not choose a branch.
        finish();
        
        return ret;
    }
        
    /**
     * ActionBarの背景を設定
     */     
    public void applyBackground()
    {
        // ThemeResources maps the stored design number to the header drawable id.
        int style = ThemeResources.getHeaderResource(designStore.getDisplayDesign());
        
        //ActionBar
        ActionBar actionBar = getSupportActionBar();
        
        if(actionBar != null) 
        {
            actionBar.setBackgroundDrawable(this.getResources().getDrawable(style));
        }
        
        
    }     


	public void setupBanner()
    {
		RelativeLayout layout = (RelativeLayout)findViewById(R.id.SDCapacityLayout);
		
	    bannerHelper = new AdManager(this,layout);
	    
	    if(bannerHelper != null)
	    {
	        bannerHelper.showIconLayout(Gravity.BOTTOM);
	    }
    } 
    
    public void setupListeners()
    {
		// Progress bars are refreshed and the SD icon rebound on every start.
		showCapacityInfo();
		bindSdButton();
    }
    
    public void showCapacityInfo()
    {
        // Pairs the stored SD paths with the sizes read from the intent extras.
        ThumbnailHelper.updateProgressBars(this, designStore.getSdPaths(), sizes);
    }
    
    public void setupPager()
    {
        // Set the View Pager Adapter
    	pager = (ViewPager) findViewById(R.id.viewpagerSDCapacity);
    	
    	if(pagerAdapter == null)
        {
    	    // Receives the arrays read in onCreate, which may be null.
    	    pagerAdapter = new SdCapacityPagerAdapter(this,getSupportFragmentManager(),this.sizes,this.counts);
    	    
            // create our pager adapter
            pager.setAdapter(pagerAdapter);
        }
    	
        TitlePageIndicator indicator = (TitlePageIndicator) findViewById( R.id.indicator);
        
        indicator.setViewPager(pager);
        
        indicator.setFooterIndicatorStyle(TitlePageIndicator.IndicatorStyle.Underline);
        
        // Every setup shows the first page.
        indicator.setCurrentItem(0);
    }

    private void bindSdButton()
    {        
        ImageView button = (ImageView)findViewById(R.id.SDImageView);
        button.setOnClickListener(new SDCapacityCloseClickListener(this));
    }
}
