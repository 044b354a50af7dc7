package com.drareren.data_folder;

import android.content.DialogInterface;

class PhotoDeleteConfirmListener implements DialogInterface.OnClickListener
{  
    final PhotoViewActivity activity;

    PhotoDeleteConfirmListener(PhotoViewActivity activity)
    {
        this.activity = activity;
    }  

    public void onClick(DialogInterface paramDialogInterface, int paramInt)
    {       
        String filePath;
        
        // ビューページャーをクリア
        activity.viewPager.setAdapter(null);
        
        // An index outside the list does nothing: no removal, no delete and no result.
        if(activity.currentIndex >= 0
            && activity.currentIndex < activity.filePaths.size())
        {
           // 現在のファイルパスを取得
           filePath = (String)activity.filePaths.get(activity.currentIndex);
           
           // 画像ファイルパスをリストから削除
           activity.filePaths.remove(activity.currentIndex);
           
           // ページャーを再設定
           activity.setupPager(activity.currentIndex);
           // The pager stops at the new last page when the last one went.
           activity.currentIndex = activity.viewPager.getCurrentItem();
         
           // 画像を削除
           activity.deleteImageData(filePath);
           
           // 呼び出し元でに削除のリロードをさせる。
           activity.setResultDeleted(true);

           // With the only page gone there is no page to show, share or title.
           if(activity.filePaths.isEmpty())
           {
               activity.finish();
           }
        }  
    } 
}
