/*
 * Extends FileIntents with folder helpers: resolving a MIME type from a path's category and
 * extension, testing a file against a kind filter, and launching the app's own screens. Each
 * screen is reached through an explicit intent whose class name is the caller's package plus a
 * fixed suffix, so those activities must live in that package. Most screens start with
 * startActivityForResult and their own request code (100, 102, 103, 104, 110, 111), which is what
 * tells their results apart. The two image screens first store the full path list through
 * BrowserSettings and pass only title, path and index as extras.
 */
package com.drareren.lib.filehandler;

import android.app.Activity;
import android.content.Intent;
import com.drareren.lib.browse.BaseActivity;
import com.drareren.lib.folderdb.DataFolderDatabase;
import com.drareren.lib.preferences.BrowserSettings;

/**
 * FolderIntentsクラス
 * 目的
 * ・フォルダイベント関連　クラス
 *
 */
public class FolderIntents extends FileIntents {

    // getMimeType
    public static String getMimeType(String path, DataFolderDatabase dataFolderDatabase) {

        String defaultMime = "*/*";
        if (path != null) {
             // Same last-segment rule as openByExtension: "clip.MP4" gives "MP4", which is
             // compared ignoring case with the table's ".mp4".
             String[] seg = path.split("\\.");
            // The whole path is split, not just the file name, so a dotless file in a dotted
            // folder, e.g. "/x.y/readme", gives "y/readme" and matches no entry.
            String extension = seg[seg.length - 1];

            ViewableFile viewableFile = new ViewableFile(path, dataFolderDatabase);

            // データフォルダのカテゴリを抽出
            int category = viewableFile.getCategory();

            // カテゴリとデータ拡張子からMIMEタイプを取得
            String mime = "*/*";
            // Scans every row without stopping, so when several rows share category and extension,
            // the last one wins. Table names are compared with a leading dot added to the
            // extension.
            for (int i = 0; i < DataFolderDatabase.getExtensionTableSize(); i++) {
                if ((category == DataFolderDatabase.getExtensionFolderIndex(i))
                        && (("." + extension).equalsIgnoreCase(DataFolderDatabase.getExtensionName(i)))) {
                    mime = DataFolderDatabase.getExtensionMimeType(i);
                }
            }

            return mime;

        }
        else {
            return defaultMime;
        }
    }

    // showCollectFolderSetup：データファイル収集フォルダを再設定する
    public static void showCollectFolderSetup(final Activity activity) {

        Intent intent = new Intent();

        // class名を設定する
        String class_name = activity.getPackageName() + ".pref.SetCollectFolderActivity";
        // Builds an explicit intent inside the caller's package: for package com.a.b, this targets
        // com.a.b.pref.SetCollectFolderActivity.
        intent.setClassName(activity.getPackageName(), class_name);

        activity.startActivityForResult(intent, 104);
    }

    // showDataFolder：データフォルダの表示
    public static void showDataFolder(final BaseActivity activity) {

        Intent intent = new Intent();

        // class名を設定する
        String class_name = activity.getPackageName() + ".DataFolder";
        intent.setClassName(activity.getPackageName(), class_name);

        // With CLEAR_TOP, if DataFolder is already in the task, the activities above it are
        // finished instead of a second copy being stacked on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivityForResult(intent, 110);
    }

    // showConfirmImageを呼び出す
    public static void showImage(BaseActivity activity, String fileName, String filePath, int idx, String[] pathList) {
        // Delegates unchanged, so showImage and showConfirmImage behave the same.
        showConfirmImage(activity, fileName, filePath, idx, pathList);
    }

    // ［SD容量ボタン］押下時に遷移するSD容量画面
    public static void showSdCapacity(final BaseActivity activity, long[] sdSize, int[] sdCount) {

        Intent intent = new Intent();

        // class名を設定する
        String class_name = activity.getPackageName() + ".SDCapacityActivity";
        intent.setClassName(activity.getPackageName(), class_name);

        // Both arrays go in as given under the keys SIZE and COUNT, with no check that their
        // lengths agree.
        intent.putExtra("SIZE", sdSize);
        intent.putExtra("COUNT", sdCount);
        activity.startActivityForResult(intent, 102);

    }

    // 指定された種別のファイルか否かを返す（種別指定がない場合は常にtrue）
    public static boolean checkFileKind(int checkedItem, String path, DataFolderDatabase dataFolderDatabase) {
         // Starts false so a chosen kind passes only when its test holds. ViewableFile is built
         // even when the default case makes the result true.
         boolean ret = false;
        ViewableFile viewableFile = new ViewableFile(path, dataFolderDatabase);

        // For example, checkedItem 2 keeps a file only if isVideo is true; 5 uses isMarkup, 99
        // uses isUnknownType, and any other value, such as 0, keeps every file.
        switch (checkedItem) {
            case 1:             //  JPEG File Only
                if (viewableFile.isJpegType() == true) {
                    ret = true;
                }
                break;
            case 2:             //  Movie File Only
                if (viewableFile.isVideo() == true) {
                    ret = true;
                }
                break;
            case 3:             //  Music File Only
                if (viewableFile.isAudio() == true) {
                    ret = true;
                }
                break;
            case 4:             //  Bitmap Image File Only
                if (viewableFile.isBitmapType() == true) {
                    ret = true;
                }
                break;
            case 5:             //  Text File Only
                if (viewableFile.isMarkup() == true) {
                    ret = true;
                }
                break;
            case 6:             //  Office File Only
                if (viewableFile.isOfficeDocument() == true) {
                    ret = true;
                }
                break;
            case 99:            //  Share Other File Only
                if (viewableFile.isUnknownType() == true) {
                    ret = true;
                }
                break;
            default:
                ret = true;
                break;
        }

        return ret;
    }

    // 各画面の《メニュー－データフォルダヘルプ》選択時の処理
    // openDataFolderHelp：データフォルダのヘルプを開く
    public static void openDataFolderHelp(Activity activity) {
        // Opens a fixed web page through openUri; with no app to view it,
        // ActivityNotFoundException reaches the caller.
        openUri(activity, "http://www.app-maker.example/Android/app/data_folder.html");
    }

    // 各画面の《メニュー－設定》選択時の処理
    // showSettings：設定画面を表示する
    public static void showSettings(final BaseActivity activity) {

        Intent intent = new Intent();

        // class名を設定する
        String class_name = activity.getPackageName() + ".pref.SettingActivity";
        intent.setClassName(activity.getPackageName(), class_name);

        // Activityのリザルトは呼び元に返す
        activity.startActivityForResult(intent, 100);

    }

    // 画像確認アクティビティを表示する
    public static void showConfirmImage(BaseActivity activity, String fileName, String filePath, int idx, String[] pathList) {

        // BrowserSettingsを通してsetFilePathsを呼び出す
        BrowserSettings browserSettings = new BrowserSettings(activity);
        // The path list is handed over through BrowserSettings, not the intent, so it is stored
        // before the screen starts; only title, path and index go as extras.
        browserSettings.setFilePaths(pathList);

        Intent intent = new Intent();

        // class名を設定する
        String class_name = activity.getPackageName() + ".ConfirmImage";
        intent.setClassName(activity.getPackageName(), class_name);

        // Activityのリザルトはナシ
        intent.putExtra("TITLE", fileName);
        intent.putExtra("FILE_PATH", filePath);
        intent.putExtra("DATA_INDEX", idx);
        // Started without a result, unlike showPhotoView, so the caller's result handler never
        // sees this screen.
        activity.startActivity(intent);

    }

    // Websiteを開く
    public static void openWebsite(Activity activity) {
        openUri(activity, "http://www.app-maker.example/Android/");
    }

    // showDesignSelect：デザイン選択画面を表示する
    public static void showDesignSelect(final BaseActivity activity) {
        Intent intent = new Intent();

        // class名を設定する
        String class_name = activity.getPackageName() + ".DesignSelectActivity";
        intent.setClassName(activity.getPackageName(), class_name);

        // Request code 103 marks this screen's result for the caller.
        activity.startActivityForResult(intent, 103);
    }

    // 写真表示アクティビティを表示する
    public static void showPhotoView(BaseActivity activity, String fileName, String filePath, int idx, String[] pathList) {

        // BrowserSettingsを通してsetFilePathsを呼び出す
        BrowserSettings browserSettings = new BrowserSettings(activity);
        // Same hand-off as showConfirmImage, but the photo screen is started for a result with
        // request code 111.
        browserSettings.setFilePaths(pathList);

        Intent intent = new Intent();

        // class名を設定する
        String class_name = activity.getPackageName() + ".PhotoViewActivity";
        intent.setClassName(activity.getPackageName(), class_name);

        intent.putExtra("TITLE", fileName);
        intent.putExtra("FILE_PATH", filePath);
        intent.putExtra("DATA_INDEX", idx);

        // リザルトを返す
        activity.startActivityForResult(intent, 111);

    }

}
