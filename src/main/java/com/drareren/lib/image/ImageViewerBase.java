/*
 * Activity that shows one image at a time from an ordered list of paths. onCreate reads the title,
 * path and index from the intent extras and calls selectIndex, which sets filePath and finds the
 * nearest accepted neighbours. onStart then sets the title and calls loadImage. loadImage decodes
 * the image to fit the shorter screen side and replaces the on-screen ConfirmImageView through
 * showBitmap; a bitmap passed later to updateImage is drawn only if its path is still the current
 * one.
 */
package com.drareren.lib.image;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Debug;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.drareren.lib.filehandler.DrawableIds;
import com.drareren.lib.filehandler.LayoutIds;

import java.io.File;

/**
 * Shows one image from filePaths and tracks the nearest valid previous and next entries.
 * isValidPath, isCached, isGifFile and decodeImage are hooks for subclasses.
 */
public class ImageViewerBase extends ActionBarActivity {
	protected String title;
	protected int currentIndex;
	/**
	 * -1 means there is no valid neighbour in that direction.
	 */
	protected int nextIndex = -1;
	protected int prevIndex = -1;
	protected String[] filePaths;
	protected String filePath;
	protected SlideGifImageView imageView;
	public BitmapLoadTask loadTask = null;
	
	public void updateTitle() {
		ActionBar actionBar = this.getSupportActionBar(); 
		
		// タイトルを設定
		if (actionBar != null) {
			actionBar.setTitle(title);
		}
	}

	public void selectIndex(int index) {
		// A missing or empty list, or an index at or past the end, leaves the current selection
		// unchanged.
		if (filePaths == null || filePaths.length <= 0 || index >= filePaths.length) {
			return;
		}
		// The neighbours are reset first, so a search that finds nothing leaves -1 rather than the
		// old index.
		prevIndex = -1;
		nextIndex = -1;

		currentIndex = index;
		filePath = filePaths[currentIndex];

		// For previous
		for (int i = currentIndex - 1; i >= 0; i--) {
			if (isValidPath(filePaths[i])) {
				prevIndex = i;
				break;
			}
		}
		// For next
		for (int i = currentIndex + 1; i < filePaths.length; i++) {
			if (isValidPath(filePaths[i])) {
				nextIndex = i;
				break;
			}
		}
		
	}
	
	public void showBitmap(Bitmap bmp) {
		if (bmp == null){
			return;
		}
		// The old view is detached and its bitmap recycled before it is replaced. The new view is
		// not added to the layout here; loadImage adds it.
		if (imageView != null) {
			RelativeLayout layout = (RelativeLayout) findViewById(ImageIds.ConfirmLayout);
			layout.removeView(imageView);
			imageView.recycleBitmap();
		}
		Point size = getScreenSize();
		imageView = new ConfirmImageView(this, this.getApplicationContext(),
			bmp, size.x, size.y, hasPrevious(), hasNext());
		imageView.setGif(filePath);
		imageView.startFrameAnimation();

	}

	public boolean isValidPath(String path) {
		return true;
	}

	public boolean updateImage(String filePath, Bitmap bmp) {
		boolean result = false;
		// A bitmap for any path other than the current one, or a null bitmap, returns false and is
		// not drawn.
		if (this.filePath.equals(filePath) && imageView != null) {
			if (bmp != null) {
				Point size = getScreenSize();
				// Bitmaps are fitted to a square of the shorter screen side, as in decodeImage; a
				// 1080x1920 screen gives 1080.
				int len = Math.min(size.x, size.y);
				imageView.setBitmapAndRedraw(bmp, len, len);
				result = true;
			}
		}
		return result;
	}

	public void loadImage() {
		// A task that reports isSampled is left to finish, and any other task is cancelled; the
		// reference is dropped in both cases.
		if (loadTask != null && !loadTask.isSampled()) {
			// 実行中の前へ処理をキャンセル
			loadTask.cancel(true);
		}
		loadTask = null;

		try {
			// When hasFreeMemory reports that the file's byte size does not fit, a gc is requested
			// and decoding still goes ahead.
			File file = new File(filePath);
			// 処理するファイルのサイズ
			if (file != null && !ImageUtils.hasFreeMemory(file.length())) {
				// 処理に必要なHeap領域の空きがなければGC
				Runtime rt = Runtime.getRuntime();
				rt.gc();
			}

			try {
				showBitmap(decodeImage(filePath));
				// startLoad runs only after showBitmap, and it is skipped when decoding throws
				// OutOfMemoryError.
				startLoad();
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
				Toast toast;
				Runtime rt = Runtime.getRuntime();
				long nTotalMem = rt.totalMemory();
				long nFreeMem = rt.freeMemory();
				long nUsedMem = Debug.getNativeHeapAllocatedSize()
						+ (nTotalMem - nFreeMem);
				long nMaxMem = rt.maxMemory();
				long nAvailableMem = nMaxMem - nUsedMem;

				if (file != null) {
					toast = Toast.makeText(this, String.format(
							"OutOfMemory...Please Try Again.\n"
									+ "Image Mem/Free Mem:%dKB/%dKB\n"
									+ "Used Memomy/Max Memory : %dKB/%dKB",
							file.length() / 1024, nAvailableMem / 1024,
							nUsedMem / 1024, nMaxMem / 1024), Toast.LENGTH_LONG);
					toast.show();
				}

				// 処理に必要なHeap領域の空きがなければGC
				rt.gc();
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
			// Most often there is no file path; the user is told rather than left with a blank
			// screen.
			Toast.makeText(this, "Cannot show the image.", Toast.LENGTH_LONG).show();
		}

		// This runs after success and after either caught failure. addView throws for a view that
		// already has a parent, so the view is removed first. Index 0 places it first among the
		// children, so views added later draw above it.
		if (imageView != null){
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			imageView.setLayoutParams(params);
			RelativeLayout layout = (RelativeLayout) findViewById(ImageIds.ConfirmLayout);
			layout.removeView(imageView);
			layout.addView(imageView, 0);
		}
	}

	/**
	 * Because the default is true, startLoad starts a BitmapLoadTask only when a subclass
	 * overrides this.
	 */
	public boolean isCached(String path){
		return true;
	}

	public Bitmap decodeImage(String path) {
		Point size = getScreenSize();
		int len = Math.min(size.x, size.y);
		// len is used for both sides. A length of 0 from a failed screen query makes loadBitmap
		// skip sampling.
		return ImageUtils.loadBitmap(path, len, len);
	}

	public void onImageShown(){
	}

	public void onImageHidden(){
	}

	public void onTap(){
	}

	public void onLayoutChanged(){
	}

	/**
	 * Whether the file is played as an animated GIF; the base plays none.
	 */
	public boolean isGifFile(String path) {
		return false;
	}

	public boolean hasPrevious() {
		return (prevIndex >= 0);
	}

	public boolean hasNext() {
		return (nextIndex >= 0);
	}

	// 画面サイズを取得する
	public Point getScreenSize() {
		Display disp = null;
		int width = 0;
		int height = 0;
		Point size = null;

		try {
			WindowManager wm =
				(WindowManager)getSystemService(Context.WINDOW_SERVICE);
			disp = wm.getDefaultDisplay();
			width = disp.getWidth();
			height = disp.getHeight();
		} catch (Exception e) {
			// Do nothing...
		}

		size = new Point(width, height);
		// If either side is 0 or the first query threw, getRealScreenSize is tried. If that also
		// throws, the first, possibly zero, size is returned.
		if (width == 0 || height == 0) {
			try {
				size = getRealScreenSize();
			} catch (Exception e) {
				// Do nothing...
			}
		}

		return size;
	}

	// getSizeメソッドで画面サイズを取得
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	public Point getRealScreenSize() {
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		Display disp = wm.getDefaultDisplay();
		Point size = new Point();

		disp.getSize(size);

		return size;
	}


	public void startLoad() {
		if(!isCached(filePath)){
			loadTask = new BitmapLoadTask(this, getApplicationContext(), filePath);
			loadTask.execute();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// アクションバーをオーバーレイ表示
		supportRequestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);

		setContentView(LayoutIds.look_image);
		ActionBar actionBar = this.getSupportActionBar();
		if (actionBar != null) {
			Drawable drawable = getResources().getDrawable( DrawableIds.ab_bg_black );
			actionBar.setBackgroundDrawable(drawable);
			actionBar.setDisplayShowHomeEnabled(false);
		}
		Drawable background = getResources().getDrawable(DrawableIds.bg_black);
		getWindow().setBackgroundDrawable( background );

		// インテントからファイルパスとファイル名を取得
		Bundle extras = getIntent().getExtras();
		int index = 0;
		if (extras != null) {
			title = (String) extras.getSerializable("TITLE");
			// A filePath that is already set is kept. When filePaths is null, selectIndex returns
			// early and this extra stays the path shown.
			if(filePath == null){
				filePath = (String) extras.getSerializable("FILE_PATH");
			}
			// getInt returns 0 when DATA_INDEX is absent.
			index = extras.getInt("DATA_INDEX");
		}
		selectIndex(index);
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	// オプションメニューからの選択したアイテムのチェック
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		item.getItemId();

		return false;
	}

	@Override
	public void onStart() {
		updateTitle();
		// loadImage runs on every start, so returning to the activity decodes the current image
		// again.
		loadImage();
		super.onStart();
	}
}
