/*
 * Gives PhotoViewActivity's pager one PhotoView per path in the activity's filePaths list, each
 * showing a bitmap scaled to the screen. Page count and page content both read that shared list,
 * so the activity attaches a new adapter when the list changes. setPrimaryItem records the view on
 * screen so the rotate and zoom buttons can act on it.
 */
package com.drareren.data_folder;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.drareren.lib.image.ImageUtils;
import com.drareren.lib.view.DisplayUtils;

import uk.co.senab.photoview.PhotoView;

class PhotoPagerAdapter extends PagerAdapter 
{
    final PhotoViewActivity activity;

    /**
     * Set by setPrimaryItem; null until the pager reports a primary page.
     */
    public PhotoView photoView;

    PhotoPagerAdapter(PhotoViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public int getCount() 
    {
        return this.activity.filePaths.size();
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int position) 
    {
        return createPhotoView(viewGroup, position);
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int position, Object object) 
    {
        viewGroup.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) 
    {
        // instantiateItem returns the PhotoView itself, so a page's key and its view are the same
        // object.
        return view == object;
    }

    public PhotoView getPrimaryPhotoView()
    {
        return photoView;
    }

    @Override
    public void setPrimaryItem(ViewGroup viewGroup, int position, Object object) 
    {
        photoView = (PhotoView) object;

        super.setPrimaryItem(viewGroup, position, object);
    }

    /**
     * 画面サイズに合わせたビットマップを、失敗するたびにサイズを縮小して再試行しながらロードするメソッド
     * @param filePath
     * @return
     */
    public Bitmap loadScaledBitmap(String filePath)
    {
        Bitmap bitmap = null;
        Point point = DisplayUtils.getDisplaySize(activity);

        // The shorter screen side bounds both dimensions, so a 1080 by 1920 screen starts at 1080.
        int maxPixels = Math.min(point.x, point.y);

        boolean created = false;

        // 最大サイズのイメージを作成するまで繰り返す。
        while (created == false)
        {
            try
            {
                bitmap = ImageUtils.loadBitmap(filePath, maxPixels, maxPixels);
                created = true;
            }
            catch (OutOfMemoryError e)
            {
                e.printStackTrace();
                // Each failure shrinks the bound to two thirds with integer division: 1080 becomes
                // 720, then 480, then 320.
                maxPixels = maxPixels * 2 / 3;
            }
            catch (Exception e)
            {
                e.printStackTrace();
                maxPixels = maxPixels * 2 / 3;
            }

            // At 0 the loop stops with bitmap still null, and createPhotoView sets that null
            // bitmap on the view.
            if (maxPixels == 0)
            {
                // リトライ失敗
                break;
            }
        }

        return bitmap;
    }

    public View createPhotoView(ViewGroup viewGroup, int position)
    {
        String filePath = (String) activity.filePaths.get(position);

        PhotoView photoView = new PhotoView(viewGroup.getContext());
        Bitmap bitmap = loadScaledBitmap(filePath);

        photoView.setImageBitmap(bitmap);

        viewGroup.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        return photoView;
    }
}
