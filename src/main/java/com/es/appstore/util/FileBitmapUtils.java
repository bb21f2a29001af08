package com.es.appstore.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.es.tjl.appstore.model.AppInfo2;
import com.es.tjl.store.format.DownConstants;
import com.es.tjl.util.file.FileUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.HttpHandler;

/**
 * Files of the app on the device (head images, camera shots, downloaded APKs, the writable data
 * folder), installed packages and small bitmap helpers. The app's own files live in the "DH"
 * folder of the external storage.
 */
public class FileBitmapUtils {

    private static final String APP_FOLDER = "DH";

    /**
     * The external storage root, or "" when no external storage is mounted.
     */
    public static String getExternalStoragePath() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return Environment.getExternalStorageDirectory().getPath();
        }
        return "";
    }

    /**
     * The file at relativePath under the external storage root, with its parent folders made. The
     * file itself is not created.
     */
    public static File createExternalFile(String relativePath) throws IOException {
        String root = getExternalStoragePath();
        if (TextUtils.isEmpty(root)) {
            throw new IOException("external storage not mounted");
        }
        File file = new File(root, relativePath);
        File parent = file.getParentFile();
        if (!parent.exists() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent.getPath());
        }
        return file;
    }

    /**
     * The cached head image of an account, DH/head/<id>.jpg; null without external storage.
     */
    public static File getHeadImageFile(String accountId) {
        try {
            return createExternalFile(APP_FOLDER + File.separator + "head" + File.separator + accountId + ".jpg");
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * A new, time-named file for a camera shot in DH/camera; null without external storage.
     */
    public static File createCameraImageFile() {
        String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".jpg";
        try {
            return createExternalFile(APP_FOLDER + File.separator + "camera" + File.separator + name);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * The app's data folder: DH on the external storage when mounted, else the private files
     * folder.
     */
    public static String getWritableDir(Context context) {
        String root = getExternalStoragePath();
        if (TextUtils.isEmpty(root)) {
            return context.getFilesDir().getPath();
        }
        return root + File.separator + APP_FOLDER;
    }

    /**
     * The path of a downloaded file in the APK download folder.
     */
    public static String getDownloadPathForName(String fileName) {
        return DownConstants.apkDirectory + File.separator + fileName;
    }

    /**
     * Where the APK of an app is downloaded to, named after its package; null without external
     * storage.
     */
    public static String getApkPath(Context context, AppInfo2 appInfo) {
        if (TextUtils.isEmpty(getExternalStoragePath())) {
            return null;
        }
        return getDownloadPathForName(appInfo.getPackageName() + ".apk");
    }

    /**
     * Downloads the app's APK to getApkPath, resuming a partial file. The APK address is the
     * description, where UpgradeInstallCallback puts the upgrade answer.
     */
    public static HttpHandler<File> downloadApp(Context context, AppInfo2 appInfo, AjaxCallBack<File> callBack) {
        String target = getApkPath(context, appInfo);
        if (target != null) {
            new File(target).getParentFile().mkdirs();
        }
        return new FinalHttp().download(appInfo.getDescription(), target, true, callBack);
    }

    /**
     * Deletes a file, or a folder with its content; a null or empty path does nothing.
     */
    public static void deleteFile(String path) {
        if (!TextUtils.isEmpty(path)) {
            deleteFile(new File(path));
        }
    }

    public static void deleteFile(File file) {
        if (file != null) {
            FileUtils.deleteRecursively(file);
        }
    }

    /**
     * Opens the system installer for an APK file; false when the file is missing.
     */
    public static boolean installApk(Context context, File file) {
        if (file == null || !file.isFile()) {
            return false;
        }
        UiUtils.installApk(context, file);
        return true;
    }

    public static boolean hasInstalledPackage(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The file path behind a file:// or media content:// URI, or null when it has none.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        if ("content".equals(uri.getScheme())) {
            Cursor cursor = context.getContentResolver().query(uri,
                    new String[] { MediaStore.Images.Media.DATA }, null, null, null);
            if (cursor != null) {
                try {
                    int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    if (column >= 0 && cursor.moveToFirst()) {
                        return cursor.getString(column);
                    }
                } finally {
                    cursor.close();
                }
            }
        }
        return null;
    }

    /**
     * The icon of the app inside an APK file, or null when the file is not a readable package.
     */
    public static Bitmap getApkIcon(Context context, String apkPath) {
        PackageManager pm = context.getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(apkPath, 0);
        if (info == null || info.applicationInfo == null) {
            return null;
        }
        // The resources are read from the archive only when the paths point at it.
        info.applicationInfo.sourceDir = apkPath;
        info.applicationInfo.publicSourceDir = apkPath;
        Drawable icon = info.applicationInfo.loadIcon(pm);
        if (icon instanceof BitmapDrawable) {
            return ((BitmapDrawable) icon).getBitmap();
        }
        int width = Math.max(1, icon.getIntrinsicWidth());
        int height = Math.max(1, icon.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        icon.setBounds(0, 0, width, height);
        icon.draw(canvas);
        return bitmap;
    }

    /**
     * The largest centred circle of a bitmap, transparent outside; null stays null.
     */
    public static Bitmap toRoundedBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, (size - bitmap.getWidth()) / 2f, (size - bitmap.getHeight()) / 2f, paint);
        return output;
    }
}
