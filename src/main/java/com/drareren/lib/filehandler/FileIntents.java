/*
 * Turns a file path into an Android intent and launches it. openByExtension maps the last segment
 * of the file name to a MIME subtype and routes it to an open* helper. Each open* helper adds a
 * top-level type and calls shareFile. shareFile finds or inserts a MediaStore row for the file and
 * offers its content Uri in a send chooser, falling back to viewFile when sharing fails. The
 * display* helpers skip sharing and call viewFile directly with a fixed failure message. All
 * methods are static and share no state between calls.
 */
package com.drareren.lib.filehandler;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.File;

/**
 * ファイルを拡張子・MIMEタイプに応じて開く・共有するクラス
 */
public class FileIntents {

    // uriでファイルを開く
    public static void openUri(Activity activity, String uri) {
        // Uri.parse does not check the string. If no installed app handles the view intent,
        // startActivity throws ActivityNotFoundException, which this method does not catch.
        Uri file = Uri.parse(uri);
        Intent intent = new Intent(Intent.ACTION_VIEW, file);
        activity.startActivity(intent);

    }

    // ファイルを共有する（失敗した場合は表示を試みる）
    public static void shareFile(Activity activity, String path, String type) {

        // Set true only after the chooser starts, so any exception earlier in the try leaves it
        // false and sends control to the viewFile fallback at the end.
        boolean shared = false ;

        try{
            FileOpener fileopener = new FileOpener(path) ;
            // Capacity two, for the MIME type and the absolute path; these values are written only
            // when no row for the file exists yet.
            ContentValues contentValues = new ContentValues(2) ;
            contentValues.put(MediaStore.Images.Media.MIME_TYPE, type) ;
            contentValues.put(MediaStore.Images.Media.DATA, fileopener.getAbsolutePath()) ;
            // The content Uri returned by insert is what gets shared as EXTRA_STREAM; the row is
            // placed in the external collection of the type's media kind, or in Files for others.
            Uri collection = type.startsWith("image/") ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    : type.startsWith("video/") ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    : type.startsWith("audio/") ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                    : MediaStore.Files.getContentUri("external") ;
            // A file that already has a row there is shared through it, so sharing again adds none.
            Cursor c = activity.getContentResolver().query(collection, new String[] { MediaStore.MediaColumns._ID },
                    MediaStore.MediaColumns.DATA + " = ?", new String[] { fileopener.getAbsolutePath() }, null) ;
            // getLong(0) reads _ID, the only column requested. For example, _ID 42 in the image
            // collection yields that collection's Uri with /42 appended.
            Uri uri = (c != null && c.moveToFirst()) ? ContentUris.withAppendedId(collection, c.getLong(0))
                    : activity.getContentResolver().insert(collection, contentValues) ;
            // Closed only after the Uri is built, because the id has to be read from the cursor
            // first; a null cursor means insert was used.
            if (c != null) c.close() ;
            Intent intent = new Intent(Intent.ACTION_SEND) ;
            intent.setType(type) ;
            intent.putExtra(Intent.EXTRA_STREAM, uri) ;
            // createChooser makes the user pick a target each time. The send intent carries the
            // MIME type and the content Uri, not the file path.
            activity.startActivity(Intent.createChooser(intent, "Share...")) ;
            shared = true ;        // 共有成功

        }
        catch (ActivityNotFoundException ex){
            // なにもしない
        }
        catch(SQLiteException e){
            // Database failures from the query or insert print a trace and show a toast, and the
            // fallback below still tries to view the file.
            e.printStackTrace() ;
            Toast.makeText(activity, "Cannot share file...", Toast.LENGTH_SHORT).show() ;
            shared = false;
        }
        catch(NullPointerException e){
            // A null type fails at startsWith and ends up here, so the fallback then calls
            // viewFile with that same null type.
            e.printStackTrace() ;
            Toast.makeText(activity, "Cannot share file...", Toast.LENGTH_SHORT).show() ;
            shared = false;
        }
        catch(Exception e){
            // Any other exception shows a retry message; unlike the two cases above, it prints no
            // stack trace.
            Toast.makeText(activity, "Fail share file...\nPlease try again.", Toast.LENGTH_SHORT).show() ;
            shared = false;
        }

        // Reached after every failure, including a missing share target, which shows no toast of
        // its own. If viewing fails too, a second toast appears.
        if( shared == false ){
            viewFile(activity, path, type, "Cannot share file...");
        }
    }

    // ファイルを表示する（開けない場合はmsgをToastで通知する）
    public static void viewFile(Activity activity, String path, String type, String msg ){

        // Every exception, including ActivityNotFoundException when no app handles the type,
        // becomes a toast of msg; nothing propagates to the caller.
        try{
            Intent intent = new Intent();
            intent.setAction(android.content.Intent.ACTION_VIEW);

            //ファイルのURIと、MIMEタイプを指定
            intent.setDataAndType(Uri.fromFile(new FileOpener(path)), type);

            // Uri.fromFile takes a File, so the FileOpener is passed as one and yields a file Uri.
            // For example, type "image/png" asks for a viewer registered for PNG.
            activity.startActivity(intent);

        }catch(Exception e){
            //開く際にエラーが発生した場合は、Toastで通知
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
        }

    }

    // ファイル拡張子でファイルを開く
    public static void openByExtension(Activity activity, String path) {
        // split takes a regex, so the dot is escaped. "a/b.tar.gz" gives "gz". A name with no dot
        // gives the whole name, which reaches the else branch; dots in directories do not count.
        // Trailing empty pieces are dropped, so "a.b." gives "b".
        String[] seg = new File(path).getName().split("\\.");
        // For example, "photo.JPG" gives "JPG", which the equalsIgnoreCase checks below send to
        // the jpg branch.
        String extension = seg[seg.length - 1];

        // Branches are tested in order and the first match wins. Each branch picks the top-level
        // type by choosing an open* helper and passes only the subtype, so jpg and jpeg both
        // become "image/jpeg".
        if (extension.equalsIgnoreCase("jpeg")) {
            openImage(activity, path, "jpeg");
        } else if (extension.equalsIgnoreCase("jpg")) {
            openImage(activity, path, "jpeg");
        } else if (extension.equalsIgnoreCase("bmp")) {
            openImage(activity, path, "x-ms-bmp");
        } else if (extension.equalsIgnoreCase("gif")) {
            openImage(activity, path, "gif");
        } else if (extension.equalsIgnoreCase("png")) {
            openImage(activity, path, "png");
        } else if (extension.equalsIgnoreCase("swf")) {
            openApplication(activity, path, "x-shockwave-flash") ;
        } else if (extension.equalsIgnoreCase("rm")) {
            openApplication(activity, path, "vnd.rn-realmedia");
        } else if (extension.equalsIgnoreCase("mov")) {
            openVideo(activity, path, "quicktime");
        } else if (extension.equalsIgnoreCase("wmv")) {
            openVideo(activity, path, "x-ms-wmv");
        } else if (extension.equalsIgnoreCase("amc")) {
            openApplication(activity, path, "x-mpeg");
        } else if (extension.equalsIgnoreCase("3g2")) {
            openVideo(activity, path, "3gpp2");
        } else if (extension.equalsIgnoreCase("3gp")) {
            openVideo(activity, path, "3gpp");
        } else if (extension.equalsIgnoreCase("asf")) {
            openVideo(activity, path, "x-ms-asf") ;
        } else if (extension.equalsIgnoreCase("wvx")) {
            openVideo(activity, path, "x-ms-wvx");
        } else if (extension.equalsIgnoreCase("asx")) {
            openVideo(activity, path, "asx");
        } else if (extension.equalsIgnoreCase("mp4")) {
            openVideo(activity, path, "mp4");
        } else if (extension.equalsIgnoreCase("wave") || extension.equalsIgnoreCase("wav")) {
            openAudio(activity, path, "wav");
        } else if (extension.equalsIgnoreCase("ra")) {
            openAudio(activity, path, "vnd.rn-realaudio");
        } else if (extension.equalsIgnoreCase("ram")) {
            openAudio(activity, path, "vnd.rn-realaudio");
        } else if (extension.equalsIgnoreCase("mid")) {
            openAudio(activity, path, "midi");
        } else if (extension.equalsIgnoreCase("wma")) {
            openAudio(activity, path, "x-ms-wma");
        } else if (extension.equalsIgnoreCase("wax")) {
            openAudio(activity, path, "x-ms-wax");
        } else if (extension.equalsIgnoreCase("html")) {
            openText(activity, path, "html");
        } else if (extension.equalsIgnoreCase("htm")) {
            openText(activity, path, "html") ;
        } else if (extension.equalsIgnoreCase("xml")) {
            openText(activity, path, "xml");
        } else if (extension.equalsIgnoreCase("doc")) {
            openApplication(activity, path, "msword");
        } else if (extension.equalsIgnoreCase("xls")) {
            openApplication(activity, path, "vnd.ms-excel");
        } else if (extension.equalsIgnoreCase("ppt")) {
            openApplication(activity, path, "vnd.ms-powerpoint");
        } else if (extension.equalsIgnoreCase("pps")) {
            openApplication(activity, path, "vnd.ms-powerpoint");
        } else if (extension.equalsIgnoreCase("zip")) {
            openApplication(activity, path, "x-zip-compressed");
        } else if (extension.equalsIgnoreCase("lzh")) {
            openApplication(activity, path, "x-lzh-compressed") ;
        } else if (extension.equalsIgnoreCase("gz")) {
            openApplication(activity, path, "x-gzip") ;
        } else if (extension.equalsIgnoreCase("bz2")) {
            openApplication(activity, path, "x-bz2-compressed") ;
        } else if (extension.equalsIgnoreCase("tgz")) {
            openApplication(activity, path, "x-compress") ;
        } else if (extension.equalsIgnoreCase("z")) {
            openApplication(activity, path, "x-compress")  ;
        } else if (extension.equalsIgnoreCase("cab")) {
            openApplication(activity, path, "x-cab-compressed") ;
        } else if (extension.equalsIgnoreCase("sit")) {
            openApplication(activity, path, "x-stuffit") ;
        } else if (extension.equalsIgnoreCase("tar")) {
            openApplication(activity, path, "x-tar") ;
        } else if (extension.equalsIgnoreCase("dat")) {
            openText(activity, path, "plain");
        } else if (extension.equalsIgnoreCase("jis")) {
            openText(activity, path, "plain");
        } else if (extension.equalsIgnoreCase("euc")) {
            openText(activity, path, "plain");
        } else if (extension.equalsIgnoreCase("sjis")) {
            openText(activity, path, "plain");
        } else if (extension.equalsIgnoreCase("sjs")) {
            openText(activity, path, "plain");
        } else if (extension.equalsIgnoreCase("asc")) {
            openText(activity, path, "plain");
        } else if (extension.equalsIgnoreCase("utf")) {
            openText(activity, path, "plain");
        } else if (extension.equalsIgnoreCase("utf8")) {
            openText(activity, path, "plain");
        } else if (extension.equalsIgnoreCase("svg")) {
            openImage(activity, path, "svg+xml") ;
        } else if (extension.equalsIgnoreCase("exe")) {
            openApplication(activity, path, "ms-download");
        } else if (extension.equalsIgnoreCase("mdb")) {
            openApplication(activity, path, "ms-access");
        } else if (extension.equalsIgnoreCase("mde")) {
            openApplication(activity, path, "ms-access");
        } else if (extension.equalsIgnoreCase("ppt")) {
            openApplication(activity, path, "vnd.ms-powerpoint");
        } else if (extension.equalsIgnoreCase("pps")) {
            openApplication(activity, path, "vnd.ms-powerpoint");
        } else if (extension.equalsIgnoreCase("apk")) {
            openApplication(activity, path, "vnd.android.package-archive");
        } else {
            // An unlisted extension becomes its own subtype: "pdf" gives "application/pdf", and a
            // dotless name such as "README" gives "application/README".
            openApplication(activity, path, extension);
         }

    }

    /**
     * The display helpers call viewFile directly, so no MediaStore lookup or insert happens, and a
     * failure shows "Don't Display...".
     */
    public static void displayImage(Activity activity, String path, String extension) {
        viewFile(activity, path, "image/" + extension, "Don't Display...");
    }

    /**
     * The open helpers go through shareFile, which offers the file to a send target and falls back
     * to viewing only if sharing fails.
     */
    public static void openImage(Activity activity, String path, String extension) {
        shareFile(activity, path, "image/" + extension);
    }

    public static void displayVideo(Activity activity, String path, String extension) {
        viewFile(activity, path, "video/" + extension, "Don't Display...");
    }

    public static void openVideo(Activity activity, String path, String extension) {
        shareFile(activity, path, "video/" + extension);
    }

    public static void displayAudio(Activity activity, String path, String extension) {
        viewFile(activity, path, "audio/" + extension, "Don't Display...");
    }

    public static void openAudio(Activity activity, String path, String extension) {
        shareFile(activity, path, "audio/" + extension);
    }

    public static void displayText(Activity activity, String path, String extension) {
        viewFile(activity, path, "text/" + extension, "Don't Display...");
    }

    public static void openText(Activity activity, String path, String extension) {
        shareFile(activity, path, "text/" + extension);
    }

    public static void displayApplication(Activity activity, String path, String extension) {
        viewFile(activity, path, "application/" + extension, "Don't Display...");
    }

    /**
     * Also the catch-all for openByExtension, so extension can be any raw file suffix, in whatever
     * case the file name used.
     */
    public static void openApplication(Activity activity, String path, String extension) {
        shareFile(activity, path, "application/" + extension);
    }


}
