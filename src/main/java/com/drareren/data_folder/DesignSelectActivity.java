/*
 * Lets the user page through design previews and store one as the app's display design. onCreate
 * reads the stored design through BrowserSettings, styles the action bar and title from it, and
 * attaches the banner helper to the root layout. onStart styles the decision button, and onResume
 * builds the pager and its circle indicator at the stored design's page. The decision button opens
 * a yes/no dialog whose yes handler saves the current page plus one and finishes. designStore,
 * designPager and bannerHelper are shared with the listener classes and lifecycle methods, so
 * onCreate must run before any of them.
 */
package com.drareren.data_folder;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drareren.data_folder.ad.AdManager;
import com.drareren.data_folder.adapter.DesignPagerAdapter;
import com.drareren.lib.preferences.BrowserSettings;
import com.viewpagerindicator.CirclePageIndicator;

public class DesignSelectActivity extends ActionBarActivity
{
      
    /**
     * Root layout handed to AdManager, so it must be found before setupBanner runs, as onCreate
     * does.
     */
    private RelativeLayout designLayout;
    
    /**
     * Created in setupBanner; onResume, onPause and onWindowFocusChanged use it without a null
     * check.
     */
    private AdManager bannerHelper;
    
    /**
     * Looked up again on each setupViewPager call; DesignConfirmYesListener reads its current
     * item.
     */
    ViewPager designPager; 
    /**
     * Cleared in onPause so the next onResume builds and attaches a fresh adapter.
     */
    DesignPagerAdapter pagerAdapter = null;
    
    /**
     * Holds the chosen design number: read by this activity and written by
     * DesignConfirmYesListener.
     */
    public BrowserSettings designStore;
    
    /**
     * Called when the activity is first created.
     * @param savedInstanceState If the activity is being re-initialized after 
     * previously being shut down then this Bundle contains the data it most 
     * recently supplied in onSaveInstanceState(Bundle). <b>Note: Otherwise it is null.</b>
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // The theme is set before super.onCreate and setContentView so the inflated layout and
        // action bar use it.
        setTheme(R.style.Theme_AppCompat);
        super.onCreate(savedInstanceState);
              
        setContentView(R.layout.ac_design_select);

        //テーマ追加
        designStore = new BrowserSettings(this.getApplicationContext());

        // designLayout must be set before setupBanner, which passes it to AdManager.
        designLayout = (RelativeLayout)findViewById(R.id.DesignLayout);

        // Needs designStore, so the store is created first.
        applyCurrentDesign();

        // ActionBarにキャンセル矢印をつける
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        setupBanner();
    }

    @Override
    public void onStart()
    {
        // Runs on every start so the button follows the stored design; designStore exists from
        // onCreate.
        setupDecisionButton(designStore.getDisplayDesign());

        super.onStart();
    }


    @Override
    public void onResume()
    {

        // pagerAdapter is null after every onPause, so each resume attaches a new adapter and
        // moves the indicator back to the stored design's page.
        setupViewPager();

        // bannerHelper was created by setupBanner in onCreate.
        bannerHelper.startIconLoading();

        super.onResume();
    }




    @Override
    public void onPause() 
    {
        // Dropping the adapter makes setupViewPager build a new one on the next resume.
        pagerAdapter = null;

        bannerHelper.stopIconLoading();

        super.onPause();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

    }  
    
    
    /**
     * On every focus change, gained or lost, the helper is stopped and shown at the bottom; it is
     * started again only when the window has focus.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        bannerHelper.stopIconLoading();
        bannerHelper.showIconLayout(Gravity.BOTTOM);
        if (hasFocus) {
            bannerHelper.startIconLoading();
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

        // Every selected item, including the up arrow enabled in onCreate, finishes the activity;
        // itemId is read but does not choose a branch, and false is returned.
        itemId = item.getItemId();

     
        finish();

        return ret;
    }
    

    public void applyCurrentDesign()
    {
        // Reads the stored design number and passes it straight to applyDesignStyle.
        int designType = designStore.getDisplayDesign();

        applyDesignStyle(designType);
    }
      
    /**
     * Designs 2, 3 and 4 each get their own action-bar background; any other number, such as 1 or
     * 0, takes the default case. Design 4 shares the default's title text and frame and differs
     * only in the action-bar drawable.
     */
    public void applyDesignStyle(int type)
    {
        TextView designText = (TextView)findViewById(R.id.DesignTitleTextView);
        ActionBar actionBar = getSupportActionBar(); 
        
        // 背景画像をセット
        actionBar.hide();
        actionBar.setTitle(this.getString(R.string.TITLE_BAR_CHANGE_DESIGN_TEXT));
        
        switch(type)
        {
            case 2:
                
                actionBar.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.bnr_metal003));

                designText.setText(this.getString(R.string.TAB_DESIGN_TITLE_METALLIC));
                designText.setBackgroundResource(R.drawable.bnr_metal005);
                
                break;
                
            case 3:
                
                actionBar.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.bnr_top_pop));

                designText.setText(this.getString(R.string.TAB_DESIGN_TITLE_POP));
                designText.setBackgroundResource(R.drawable.btn_bar_yellow);
                
                break;
                
            case 4:

                actionBar.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.bar05));
              
                designText.setText(this.getString(R.string.TAB_DESIGN_TITLE_STANDARD));
                designText.setBackgroundResource(R.drawable.frame011b);
                
                break;
                
            default:

                actionBar.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.bar01a));
              
                designText.setText(this.getString(R.string.TAB_DESIGN_TITLE_STANDARD));
                designText.setBackgroundResource(R.drawable.frame011b);
                
                break;
        }        

        // The bar, hidden before the title and background change, is shown again after every case.
        actionBar.show();

    }

    public void setupBanner()
    {
        bannerHelper = new AdManager(this,designLayout);
        bannerHelper.showIconLayout(Gravity.BOTTOM);
    }

    /**
     * Only designs 2 and 3 have their own button image; any other number, 4 included, uses
     * frame07. Each call sets a new click listener, replacing the previous one.
     */
    public void setupDecisionButton(int designType)
    {
        Button button  = (Button)findViewById(R.id.DesicionButton);
          
        // 画像を設定
        switch(designType)
        {
            case 2:
                button.setBackgroundResource(R.drawable.bnr_metal005);
                break;
            case 3:
                button.setBackgroundResource(R.drawable.btn_bar008);
                break;
            default:
                button.setBackgroundResource(R.drawable.frame07);
                break;
        }

        button.setOnClickListener(new DesignConfirmClickListener(this));

    }

	public void setupViewPager()
    {
        // Stored designs start at 1 and pages at 0, so design 3 selects page 2;
        // DesignConfirmYesListener adds the 1 back.
        int designType = designStore.getDisplayDesign() - 1;
     
       // Find the ViewPager in the layout
        this.designPager = (ViewPager) findViewById(R.id.viewpagerDegign);
        
        // Only a missing adapter is created and attached; an existing one keeps its pages.
        if(pagerAdapter == null)
        {
            // Create our PagerAdapter
            this.pagerAdapter = new DesignPagerAdapter(this,getSupportFragmentManager());
            
            // Attach the adapter
            this.designPager.setAdapter(pagerAdapter);   
       	}
        
        // Find the CirclePageIndicator within our layout
        CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.indicatorDesign);
        
        // Assign the view pager to the indicator
        indicator.setViewPager(designPager);
        
        // Let's ensure that the indicator shows the currently viewed item
        indicator.setCurrentItem(designType);
        
        // Registered on the indicator, which took over the pager's page-change callback in
        // setViewPager and passes events on.
        indicator.setOnPageChangeListener(new DesignPageChangeListener(this));
    }  
    
    /**
     * Yes saves the current page as the design and finishes; No and the back key leave the stored
     * design unchanged.
     */
    public void showConfirmDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);


        // ダイアログの設定
        builder.setTitle(this.getString(R.string.TITLE_BAR_CHANGE_DESIGN_TEXT));      //タイトル
        builder.setMessage(this.getString(R.string.DLG_MSG_CONFIRM_DESIGN_DESICION)); //内容

        // ボタンの設定
        builder.setPositiveButton(this.getString(R.string.BTN_YES), new DesignConfirmYesListener(this));
        builder.setNegativeButton(this.getString(R.string.BTN_NO), new DesignConfirmNoListener(this));
        
        //戻るボタンでダイアログキャンセルを可能にする
        builder.setCancelable(true);
        
        // ダイアログの作成と表示
        builder.create().show();        
    }    
}
