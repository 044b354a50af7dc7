/*
 * Top screen of the data browser: it scans the chosen storage roots on a background thread,
 * tallies per-category file counts and byte sizes, and shows them in a titled ViewPager. The
 * colon-separated SD path preference is settled first, by checkUpdateVersion, loadSdPaths or the
 * selection dialog, and sdPathsReady gates startScan. scanAllFolders walks directories
 * breadth-first through pendingDirs, and the volatile scanning flag, cleared by onPrepare or
 * onStop, ends the walk early. saveFileStats copies the tallies into preferences, and a launch
 * through ACTION_GET_CONTENT switches to pick mode, where a child's result is returned to the
 * caller.
 */
package com.drareren.data_folder;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.util.LruCache;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.widget.ImageView;
import android.widget.ListView;

import com.drareren.data_folder.adapter.DataFolderPagerAdapter;
import com.drareren.data_folder.theme.ThemeResources;
import com.drareren.lib.browse.BaseActivity;
import com.drareren.lib.cache.DiskLruCache;
import com.drareren.lib.cache.ThumbnailCache;
import com.drareren.lib.filehandler.FileOpener;
import com.drareren.lib.filehandler.FolderIntents;
import com.drareren.lib.filehandler.StorageUtils;
import com.drareren.lib.filehandler.ThumbnailHelper;
import com.drareren.lib.filehandler.ViewableFile;
import com.drareren.lib.folderdb.DataFolderDatabase;
import com.viewpagerindicator.TitlePageIndicator;
import com.viewpagerindicator.TitlePageIndicator.IndicatorStyle;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DataFolder extends BaseActivity {

    /**
     * Set to the last RESULT_OK intent that carried extras; cleared at the start of every
     * onActivityResult and in onDestroy.
     */
    public Intent pendingResult = null;

    boolean firstRun = true;
    boolean retry = false;

    /**
     * Loaded from "key_not_read_app_folder", which defaults to true; when set, scanDirectory lets
     * StorageUtils.shouldSkip drop subdirectories.
     */
    boolean notReadAppFolder = false;

    /**
     * Index 0 counts every qualifying file; indexes 1 to 7 count JPEG, video, audio, bitmap,
     * markup, office and unknown files, in that order.
     */
    public int[] fileCounts = new int[8];
    /**
     * Byte totals for the same seven categories, shifted down by one: a 2000-byte JPEG adds 1 to
     * fileCounts[0] and fileCounts[1] and 2000 to fileSizes[0].
     */
    long[] fileSizes = new long[7];
    /**
     * Must be true before startScan does anything.
     */
    boolean sdPathsReady = false;
    /**
     * Snapshot of the SD path preference taken when scanAllFolders starts, reused for every
     * shouldSkip check.
     */
    private String sdPathPref;

    private boolean scanDone = false;
    /**
     * Volatile because onStop and onPrepare clear it while the scan thread polls it between
     * directories.
     */
    private volatile boolean scanning = false;
    /**
     * FIFO queue of directory paths still to scan; scanDirectory appends at the end and
     * scanAllFolders takes from index 0.
     */
    private List pendingDirs;

    DataFolderPagerAdapter pagerAdapter = null;
    ViewPager viewPager;

    TitlePageIndicator indicator = null;
    /**
     * Theme id last applied; onResume compares it with the preference to decide whether to
     * restyle.
     */
    int themeIndex;

    String[] sdPaths;
    /**
     * Parallel to sdPaths: entry i records whether sdPaths[i] is checked in the selection dialog.
     */
    boolean[] selectedSdPaths;

    protected Handler handler = new Handler();
    protected Thread scanThread;

    private void styleIndicator() {

        final int themeId = prefs.getDisplayDesign();

        ThemeResources.styleIndicator(indicator, themeId);
        themeIndex = themeId;
    }

    private void setupSdButton() {
        final ImageView sdImageView = (ImageView) findViewById(R.id.SDImageView);
        sdImageView.setOnClickListener(new DataFolderSdClickListener(this));
    }

    public void openFolder(final int index) {
        openDataFile(index);
    }

    public void showSdPathDialog(final String[] sdPaths) {

        // Nothing is shown until both the candidate list and the preferences exist.
        if (sdPaths == null || prefs == null) {
            return;
        }

        this.sdPaths = sdPaths;
        selectedSdPaths = new boolean[this.sdPaths.length];

        boolean isUnselected = true;
        final String prefSdPaths = prefs.getSdPaths();

        final String[] prefSdPath = prefSdPaths.split(":");

        // A candidate is checked when it equals any entry of the stored colon-separated list; e.g.
        // candidates /a and /b with /b stored give false, true.
        for (int i = 0; i < this.sdPaths.length; i++) {

            for (int c = 0; c < prefSdPath.length; c++) {

                if (prefSdPath[c].equals(this.sdPaths[i])) {
                    selectedSdPaths[i] = true;
                    isUnselected = false;
                }
            }
        }

        // If nothing matched, the first candidate is checked, so a non-empty dialog opens with at
        // least one box checked.
        if (isUnselected && this.sdPaths.length > 0) {
            selectedSdPaths[0] = true;
        }

        // The dialog cannot be cancelled, so it closes only through OK.
        final AlertDialog.Builder alertDlg = new AlertDialog.Builder(this);
        alertDlg.setTitle(getString(R.string.DLG_TITLE_SELECT_SD_PATH))
                .setIcon(R.drawable.sd)
                .setMultiChoiceItems(this.sdPaths, selectedSdPaths,
                                new DataFolderSdPathChoiceListener(this))
                .setPositiveButton("OK", new DataFolderSdPathOkListener(this))
                .setCancelable(false)
                .show();
    }

    public boolean isScanning() {
        return scanning;
    }

    /**
     * Scans one directory level: qualifying subdirectories go onto pendingDirs and files are
     * tallied. Returns false for a null directory, a null listFiles result or an OutOfMemoryError,
     * and true otherwise, even when the loop stopped because database2 is null or stopped.
     */
    public boolean scanDirectory(final File directory) {
        boolean result = false;
        if (directory != null) {

            File[] files = null;

            try {
                files = directory.listFiles();
                if (files == null) {
                    return result;
                }
            } catch (final OutOfMemoryError e) {
                e.printStackTrace();
                return result;
            }

            for (int i = 0, flimit = files.length; i < flimit
                    && database2 != null && !database2.isStopped(); i++) {
                if (files[i].isDirectory()) {
                    final String newDirName = files[i].getName();
                    final String newDirPath = files[i].getPath();

                    // A subdirectory is skipped when it is dot-named or hidden, when its path
                    // contains "/cache", or when it equals DiskLruCache's default directory,
                    // ignoring case.
                    if (newDirName != null && newDirPath != null
                            && !newDirName.startsWith(".")
                            && !files[i].isHidden()
                            && !newDirPath.contains("/cache")
                            && !newDirPath.equalsIgnoreCase(DiskLruCache
                                    .getDefaultDir(getApplicationContext())
                                    .getPath())) {
                        if (notReadAppFolder
                                && StorageUtils.shouldSkip(
                                        sdPathPref, files[i])) {
                            continue;
                        }
                        if (pendingDirs != null) {
                            pendingDirs.add(newDirPath);
                        }
                    }
                } else if (files[i].isFile()) {
                    final String filename = files[i].getName();
                    final String[] extension = filename.split("\\.");

                    // Empty and hidden files are ignored; a name without a dot splits into one
                    // part and is skipped, so "notes.txt" counts but "README" does not.
                    if (filename != null && extension != null
                            && 0 != files[i].length() && !files[i].isHidden()) {
                        if (1 == extension.length) {
                            continue;
                        }

                        final String filePath = files[i].getPath();
                        final ViewableFile vfile = new ViewableFile(filePath,
                                database2);
                        // The first matching category wins, so a file that satisfies two tests is
                        // counted only under the earlier one.
                        if (vfile.isJpegType()) {
                            fileSizes[0] += files[i].length();
                            fileCounts[1] = fileCounts[1] + 1;
                        } else if (vfile.isVideo()) {
                            fileSizes[1] += files[i].length();
                            fileCounts[2] = fileCounts[2] + 1;
                        } else if (vfile.isAudio()) {
                            fileSizes[2] += files[i].length();
                            fileCounts[3] = fileCounts[3] + 1;
                        } else if (vfile.isBitmapType()) {
                            fileSizes[3] += files[i].length();
                            fileCounts[4] = fileCounts[4] + 1;
                        } else if (vfile.isMarkup()) {
                            fileSizes[4] += files[i].length();
                            fileCounts[5] = fileCounts[5] + 1;
                        } else if (vfile.isOfficeDocument()) {
                            fileSizes[5] += files[i].length();
                            fileCounts[6] = fileCounts[6] + 1;
                        } else if (vfile.isUnknownType()) {
                            fileSizes[6] += files[i].length();
                            fileCounts[7] = fileCounts[7] + 1;
                        }

                        // Every file that passed the checks counts toward the total, including one
                        // that matched no category.
                        fileCounts[0] = fileCounts[0] + 1;
                    }

                }

            }

            result = true;
        }

        return result;
    }

    /**
     * Builds the candidate list from the colon-separated R.string.PREF_SD_PATHS resource, keeping
     * only existing writable directories. Returns true only when the selection dialog is shown,
     * and in that case leaves sdPathsReady unset.
     */
    public boolean loadSdPaths(final boolean reset) {
        boolean result = false;
        // collect the writable SD card paths
        if (prefs != null) {
            final String prefSdPaths = getString(R.string.PREF_SD_PATHS);
            if (prefSdPaths != null) {
                final String[] prefSdPath = prefSdPaths.split(":");
                String paths = "";
                final List choices = new ArrayList();
                for (int i = 0; i < prefSdPath.length; i++) {
                    final FileOpener dir = new FileOpener(prefSdPath[i]);
                    // E.g. the resource "/x:/y" with only /y writable gives choices [/y] and paths
                    // "/y".
                    if (dir.exists() && dir.isDirectory() && dir.canWrite()) {
                        choices.add(prefSdPath[i]);
                        if (paths.length() > 0) {
                            paths += ":";
                        }
                        paths += prefSdPath[i];
                    }
                }
                final String sdPreference = prefs.getSdPaths();
                // The dialog appears when no preference is stored and several candidates exist, or
                // when reset is requested; an empty preference is first filled with all
                // candidates.
                if ((sdPreference.equals("") && 1 < choices.size()) || reset) {
                    if (sdPreference.equals("")) {
                        // select all default
                        prefs.setSdPath(paths);
                    }
                    // display selection dialog
                    showSdPathDialog((String[]) choices.toArray(new String[0]));
                    return true;
                } else if (1 == choices.size()) {
                    prefs.setSdPath(paths);
                    result = false;
                } else {

                    prefs.setSdPath(StorageUtils.externalStoragePath());
                    result = false;
                }

                sdPathsReady = true;
            }
        }

        return result;
    }

    /**
     * Opens DataFile for the folder, taking the folder kind, title and data kind from database2;
     * the request code comes from a numeric string resource.
     */
    public void openDataFile(final int folderIndex) {

        Log.v("DataFolder", "IntentFileDF");
        final Intent intent = new Intent();
        intent.setClassName(getPackageName(), getPackageName() + ".DataFile");
        intent.putExtra("FOLDER_INDEX", folderIndex);
        intent.putExtra("FOLDER", database2.getDefaultFolderKind(folderIndex));
        intent.putExtra("TITLE", database2.getFolderName(folderIndex));
        intent.putExtra("DATA_KIND", database2.getFolderKind(folderIndex));

        startActivityForResult(intent, Integer.valueOf(getResources().getString(R.string.INTENT_FILE)));
    }

    public boolean isScanDone() {
        return scanDone;
    }

    @Override
    public void initDrawer() {
        super.initDrawer();
        drawer.findViewById(R.id.drawer_top).setOnClickListener(new DataFolderDrawerCloseListener(this));
        drawer.findViewById(R.id.drawer_all).setOnClickListener(new DataFolderDrawerAllListener(this));
        drawer.findViewById(R.id.drawer_photo).setOnClickListener(new DataFolderDrawerPhotoListener(this));
        drawer.findViewById(R.id.drawer_movie).setOnClickListener(new DataFolderDrawerMovieListener(this));
        drawer.findViewById(R.id.drawer_music).setOnClickListener(new DataFolderDrawerMusicListener(this));
        drawer.findViewById(R.id.drawer_image).setOnClickListener(new DataFolderDrawerImageListener(this));
        drawer.findViewById(R.id.drawer_doc).setOnClickListener(new DataFolderDrawerDocListener(this));
        drawer.findViewById(R.id.drawer_office).setOnClickListener(new DataFolderDrawerOfficeListener(this));
        drawer.findViewById(R.id.drawer_other).setOnClickListener(new DataFolderDrawerOtherListener(this));
    }

    /**
     * Records themeId so that onResume does not reapply the same theme.
     */
    public void setActionBarColor(final int themeId) {
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
            final int color = ThemeResources.getHeaderResource(themeId);
            actionBar.setBackgroundDrawable(getResources().getDrawable(color));
            actionBar.show();
        }
        themeIndex = themeId;
    }

    @Override
    public String getFilePath(final int index) {
        return null;
    }

    /**
     * Must run before any findViewById, since the layout depends on the chosen theme.
     */
    public void initContentView() {
        final int themeId = prefs.getDisplayDesign();
        setContentView(ThemeResources.getMainLayout(themeId));
        themeIndex = themeId;
    }

    /**
     * Creates and loads database2 on the first call, then updates the title, stored stats and SD
     * button; startScan calls it to make sure a database exists.
     */
    @Override
    public void refresh() {
        if (database2 == null) {
            database2 = new DataFolderDatabase(this);
            database2.reloadFolder(0);
            database2.reloadAll();
        }

        onTitleUpdated();

        saveFileStats();

        setupSdButton();
    }

    @Override
    public void updateTitle() {
        setActionBarColor(prefs.getDisplayDesign());
    }

    /**
     * If a scan is still marked running, this finishes it: stats are saved and the pager is
     * refreshed, and clearing scanning makes the scan loop stop at its next check.
     */
    @Override
    protected void onPrepare() {
        // resume initial data scan
        if (isScanning()) {
            saveFileStats();

            if (pagerAdapter != null) {
                pagerAdapter.refresh();
            }
            scanning = false;
            scanDone = true;

            final ListView view = (ListView) findViewById(R.id.listViewDataFolder);
            if (view != null) {
                view.invalidateViews();
            }
        }
    }

    /**
     * The adapter is created once and kept across calls; the indicator is rebound each time and
     * restored to the saved pager position.
     */
    public void setupViewPager() {

        viewPager = (ViewPager) findViewById(R.id.viewpagerDataFolder);

        if (pagerAdapter == null) {
            pagerAdapter = new DataFolderPagerAdapter(this,
                    getSupportFragmentManager());
            viewPager.setAdapter(pagerAdapter);
        }

        final int startIndex = prefs.getDataFolderPagerPosition();
        indicator = (TitlePageIndicator) findViewById(R.id.indicator);
        indicator.setViewPager(viewPager);
        indicator.setFooterIndicatorStyle(IndicatorStyle.Underline);
        styleIndicator();
        indicator.setCurrentItem(startIndex);

        indicator.setOnPageChangeListener(new DataFolderPageChangeListener(this));
    }

    /**
     * Stores per-category caps only when ThumbnailHelper.updateProgressBars returns true; cap 0
     * gets the sum, e.g. sizes 100 and 200 give caps 1=100, 2=200 and 0=300.
     */
    public void saveFileStats() {
        if (prefs != null) {
            if (fileSizes != null) {
                if (ThumbnailHelper.updateProgressBars(this, prefs.getSdPaths(),
                                                       fileSizes)) {
                    // fileSizes starts at photo; the stored sizes start at all, like the counts.
                    long total = 0;
                    for (int i = 0; i < fileSizes.length; i++) {
                        if (prefs != null && fileSizes != null) {
                            prefs.setFolderCap(i + 1, fileSizes[i]);
                            total += fileSizes[i];
                        }
                    }
                    prefs.setFolderCap(0, total);
                }
            }
        }
    }

    // Update check
    public boolean checkUpdateVersion() {
        // Returns true when the stored version differs from R.string.MSG_UPDATE_VER. A match
        // ensures an SD path is stored and marks paths ready. A mismatch runs per-version
        // migrations, shows the notice and stores the current version, leaving sdPathsReady
        // unchanged.
        boolean result = false;

        final String updateVer = prefs.getVersion();

        if (updateVer.equals(getString(R.string.MSG_UPDATE_VER))) {
            // update sdpaths
            if (prefs.getSdPaths().equals("")) {
                prefs.setSdPath(StorageUtils.externalStoragePath());
            }
            sdPathsReady = true;
        } else {
            // show notice
            result = true;

            // Upgrades from these listed versions clear the thumbnail cache; an upgrade from the
            // version checked below resets the SD path preference.
            if (updateVer.equals("3.0.7") || updateVer.equals("3.0.8") || updateVer.equals("3.0.9")) {
                final ThumbnailCache cache = new ThumbnailCache(
                        getApplicationContext(), new LruCache(1024), 0);
                cache.clear();
            }

            if (updateVer.equals("3.5.4")) {
                // reset SD paths preference
                prefs.setSdPath("");
            }

            showUpdateDialog();
            prefs.setVersion(getString(R.string.MSG_UPDATE_VER));
        }

        return result;
    }

    /**
     * The message joins two string resources; failures while building or showing the dialog are
     * only logged.
     */
    public void showUpdateDialog() {
        try {
            String dlgInfo = getString(R.string.MSG_UPDATE_INFO);
            dlgInfo += getString(R.string.MSG_UPDATE_INFO_209);

            final AlertDialog.Builder alertDlg = new AlertDialog.Builder(this);
            alertDlg.setTitle(getString(R.string.DLG_TITLE_UPDATE_INFO))
                    .setMessage(dlgInfo)
                    .setPositiveButton("OK", new DataFolderUpdateOkListener(this))
                    .setCancelable(false)
                    .show();
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fresh zeroed arrays of the same lengths, 8 counts and 7 sizes.
     */
    public void resetStats() {
        fileCounts = new int[8];
        fileSizes = new long[7];
    }

    /**
     * Does nothing after a completed scan or before SD paths are ready. scanning is set before the
     * thread starts, since scanAllFolders stops as soon as it reads false.
     */
    public void startScan() {
        if (!isScanDone() && sdPathsReady) {
            if (database2 == null) {
                refresh();
            }

            scanning = true;
            scanThread = new Thread(new DataFolderScanRunnable(this));
            scanThread.start();
        }
    }

    /**
     * Breadth-first walk from each stored SD root with "/" appended: each pass scans the head of
     * pendingDirs, removes it, and saves stats every 30 directories. The walk ends when the queue
     * empties or scanning is cleared, and a stopped database2 also cuts each directory's listing
     * short.
     */
    public void scanAllFolders() {

        if (prefs != null) {

            pendingDirs = new ArrayList();

            sdPathPref = prefs.getSdPaths();
            final String[] sdPaths = sdPathPref.split(":");
            // populate pending directory list
            for (int i = 0; i < sdPaths.length; i++) {
                final String sdPath = sdPaths[i] + "/";

                if (pendingDirs != null) {
                    pendingDirs.add(sdPath);
                }
            }

            int currentFolderCount = 0;
            while (!pendingDirs.isEmpty()) {

                // find new directory to scan
                String currentDir = null;
                if (pendingDirs != null) {
                    currentDir = (String) pendingDirs.get(0);
                }

                // scan a directory if available
                if (currentDir != null) {
                    scanDirectory(new FileOpener(currentDir));
                    currentFolderCount++;
                }

                // drop the scanned directory
                if (pendingDirs != null) {
                    if (pendingDirs.size() > 0) {
                        pendingDirs.remove(0);
                    }
                }

                // update user interface
                if (currentFolderCount % 30 == 0) {
                    saveFileStats();
                }

                // user interruption
                if (!isScanning()) {
                    break;
                }

                if (pendingDirs == null) {
                    break;
                }
            }
        }
    }

    @Override
    public int getFileCount() {
        return 0;
    }

    @Override
    protected void onActivityResult(final int requestCode,
            final int resultCode, final Intent intent) {

        // retry and pendingResult are reset first so that they describe only this result.
        retry = false;
        pendingResult = null;

        // In pick mode a RESULT_OK ends the activity and returns an ACTION_SEND intent with a file
        // URI built from the returned data string and its MIME type; a missing intent finishes
        // without a result.
        if (prefs.getPickMode()) {
            if (resultCode == RESULT_OK) {
                if (intent != null) {
                    final Intent newIntent = new Intent(Intent.ACTION_SEND);
                    newIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // setData alone would clear the type.
                    newIntent.setDataAndType(Uri.parse("file://"
                            + intent.getDataString()), FolderIntents.getMimeType(
                            intent.getDataString(), database2));

                    setResult(RESULT_OK, newIntent);
                }
                finish();
            }
        } else {
            // Request 100 starts the scan on success. Other requests reload the database, and if
            // the first reload throws, they reload again with restyling and a refresh.
            if (requestCode == 100) {

                if (resultCode == RESULT_OK) {
                    startScan();
                }
            } else {
                try {
                    database2.reloadAll();
                } catch (final Exception e) {
                    database2.reloadAll();
                    styleIndicator();
                    refresh();
                }

                if (intent != null) {
                    final Bundle extras = intent.getExtras();

                    // Only an OK result with extras records RETRY and the intent and rebuilds the
                    // pager.
                    if (resultCode == RESULT_OK) {
                        if (extras != null) {
                            retry = extras.getBoolean("RETRY");
                            pendingResult = intent;
                            setupViewPager();
                        }
                    }
                }
            }

            // Outside pick mode, the database is reloaded and the drawer and total size are
            // refreshed after every result.
            if (database2 != null) {
                database2.reloadAll();
                initDrawer(); // Invalidate menu drawer
                refresh(); // Update total size
            }
        }
    }

    @Override
    public void onCreate(final Bundle state) {

        super.onCreate(state);

        // Order matters: the themed layout is set before the drawer and pager look up their views.
        initContentView();

        StorageUtils.checkSdCard(this);
        // option to skip application folders while scanning
        final SharedPreferences sharedPref = PreferenceManager
                .getDefaultSharedPreferences(getApplicationContext());
        notReadAppFolder = sharedPref.getBoolean("key_not_read_app_folder", true);

        updateTitle(); // Invalidate ActionBar

        initDrawer(); // Invalidate menu drawer

        setupViewPager();

        // Pick mode marks SD paths ready at once and skips the version check, which otherwise
        // settles the SD path preference.
        if (android.content.Intent.ACTION_GET_CONTENT.equals(getIntent()
                .getAction())) {
            prefs.setPickMode(true);
            sdPathsReady = true;
        } else {
            prefs.setPickMode(false);
            checkUpdateVersion(); // Update SD Paths Preference
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // An always-visible overflow submenu filled from submenu_top; its items are handled in
        // onOptionsItemSelected.
        final SubMenu subMenu = menu.addSubMenu("SubMenu");
        subMenu.setIcon(R.drawable.abc_ic_menu_moreoverflow_normal_holo_light);
        MenuItemCompat.setShowAsAction(subMenu.getItem(),
                MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
        getMenuInflater().inflate(R.menu.submenu_top, subMenu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        // Detaches the adapter before releasing it, then drops the pager, adapter and pending
        // result references.
        if (viewPager != null) {
            viewPager.setAdapter(null);
            viewPager.removeAllViews();
        }
        if (pagerAdapter != null) {
            pagerAdapter.release();
        }
        pagerAdapter = null;
        viewPager = null;
        pendingResult = null;
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {

        switch (keyCode) {
        default:
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        boolean result = true;
        // The drawer toggle gets the first chance; only items it does not consume reach the
        // switch, and unmatched ids go to the superclass.
        if (!drawerToggle.onOptionsItemSelected(item)) {

            switch (item.getItemId()) {

            case R.id.action_menu_design: {
                FolderIntents.showDesignSelect(this);
                break;
            }

            case R.id.action_menu_setting: {
                FolderIntents.showSettings(this);
                break;
            }

            case R.id.action_menu_update_info: {
                showUpdateDialog();
                break;
            }

            case R.id.action_menu_help: {
                FolderIntents.openDataFolderHelp(this);
                break;
            }

            case R.id.action_menu_app_other: {
                FolderIntents.openWebsite(this);
                break;
            }

            default: {
                result = super.onOptionsItemSelected(item);
                break;
            }
            }
        }
        return result;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {

        final int themeId = prefs.getDisplayDesign();
        // Reapplies header and indicator styling only when the design preference has changed since
        // it was last applied.
        if (themeIndex != themeId) {
            setActionBarColor(themeId);
            themeIndex = themeId;
            styleIndicator();
        }

        onTitleUpdated();

        saveFileStats();

        setupSdButton();

        super.onResume();
    }

    @Override
    public void onStart() {

        // Ensures the database exists and the stats are shown before the superclass start.
        refresh();

        super.onStart();
    }

    @Override
    public void onStop() {
        // Stopping resets scanDone so the next startScan rescans, clears scanning so the loop
        // exits, and interrupts the thread if it is alive.
        scanDone = false;
        scanning = false;
        if (scanThread != null && scanThread.isAlive()) {
            scanThread.interrupt();
        }

        super.onStop();
    }
}
