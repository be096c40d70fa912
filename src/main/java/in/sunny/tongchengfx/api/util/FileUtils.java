/*
 * Builds paths under an app root folder and performs small blocking file reads, writes and
 * deletes. The root is a "tongchengfx" folder on external storage when it is mounted, and under
 * the app's internal files directory otherwise. The cache, temp, log and gif folders all sit below
 * that root, which is recomputed on every call, so a change in mount state moves them;
 * getMessageDir always uses internal storage. Image cache files are grouped into subfolders by the
 * first character of a digest, and createHashDirs creates those folders. The URI lookup, read and
 * write helpers print errors and swallow them, so failures appear as null results or missing
 * files.
 */
package in.sunny.tongchengfx.api.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import in.sunny.tongchengfx.activity.MyApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

public final class FileUtils {

    /**
     * Treats the URI's path as a filesystem path first and returns it if that file exists;
     * otherwise it reads the "_data" column of the first row from the content resolver. The result
     * is null for a null URI, an empty cursor, or any throwable, including a missing column.
     */
    public static String getFilePathFromUri(Context context, Uri uri) {
        if (uri != null) {
            if (new File(uri.getPath()).exists()) {
                return uri.getPath();
            }
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(uri, null, null, null, null);
                String path = (cursor == null || !cursor.moveToFirst()) ? null : cursor.getString(cursor.getColumnIndex("_data"));
                return path;
            } catch (Throwable e) {
                e.printStackTrace();
            } finally {
                // Runs on every exit from the try, including the early return, so the cursor is
                // always closed once opened.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return null;
    }


    // Deletes all files below the given path; directories themselves are kept
    private static void deleteRecursively(File dir) {
        int i = 0;
        if (dir.exists()) {
            if (dir.isFile()) {
                dir.delete();
                return;
            }
            if (!dir.isDirectory()) {
                dir.delete();
            } else {
                File[] listFiles = dir.listFiles();
                int length = listFiles.length;
                while (i < length) {
                    deleteRecursively(listFiles[i]);
                    i++;
                }
            }
        }
    }

    /**
     * A plain file path deletes that file, a directory path empties the whole tree below it, and a
     * missing path does nothing.
     */
    public static void deletePath(String filePath) {
        deleteRecursively(new File(filePath));
    }

    public static void writeFileAsync(String filePath, byte[] data) {
        TaskExecutor.execute(new FileWriteTask(filePath, data));
    }

    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public static String getFileCacheDir() {
        return new StringBuilder(String.valueOf(getAppRootDir())).append("FileCache").append(File.separator).toString();
    }

    /**
     * Replaces any existing file; the parent folder must already exist, because otherwise opening
     * the stream fails and the error is only printed.
     */
    public static void writeFile(String filePath, byte[] data) {
        File file = new File(filePath);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            fos.write(data);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

    public static byte[] readFile(String filePath) {
        byte[] bytes = null;
        File file = new File(filePath);
        if (file.exists()) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file);
                bytes = new byte[((int) file.length())];
                fis.read(bytes);
                fis.close();
            } catch (Exception e) {
                e.printStackTrace();
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            }
        }
        return bytes;
    }

    public static String getAppRootDir() {
        String absolutePath;
        if (isExternalStorageMounted()) {
            absolutePath = Environment.getExternalStorageDirectory().toString();
        } else {
            absolutePath = MyApplication.getAppContext().getFilesDir().getPath();
        }
        return new StringBuilder(String.valueOf(absolutePath)).append(File.separator).append("tongchengfx").append(File.separator).toString();
    }

    public static String getLogDir() {
        return new StringBuilder(String.valueOf(getAppRootDir())).append("Log").append(File.separator).toString();
    }

    public static String getFileName(String url) {
        return url == null ? "" : url.substring(url.lastIndexOf(File.separator) + 1);
    }

    public static String getImageCachePath(String url) {
        String fileName = getFileName(url);
        // An empty file name is hashed as "a", so every URL still gets a path of the form
        // ImageCache/<first digest char>/<digest>.fx, with the first character lower-cased using
        // the default locale.
        String digest = Md5Utils.hash(fileName.length() > 0 ? fileName : "a");
        String path = getImageCacheDir() + digest.substring(0, 1).toLowerCase(Locale.getDefault()) + File.separator + digest;
        path = new StringBuilder(String.valueOf(path)).append(".fx").toString();
        return path;
    }

    public static String getImageCacheDir() {
        return new StringBuilder(String.valueOf(getAppRootDir())).append("ImageCache").append(File.separator).toString();
    }

    public static String getVoiceCachePath(String url) {
        // The file name is not hashed here, so two URLs that end in the same last segment share
        // one voice cache path.
        String path = new StringBuilder(String.valueOf(getVoiceCacheDir())).append(getFileName(url)).toString();
        path = new StringBuilder(String.valueOf(path)).append(".fx").toString();
        return path;
    }

    public static String getVoiceCacheDir() {
        return new StringBuilder(String.valueOf(getAppRootDir())).append("VoiceCache").append(File.separator).toString();
    }

    public static String getMessageDir() {
        // Unlike the other folders, this one always sits under internal storage, whether or not
        // external storage is mounted.
        return new StringBuilder(String.valueOf(MyApplication.getAppContext().getFilesDir().getPath())).append(File.separator).append("tongchengfx").append(File.separator).append("Message").append(File.separator).toString();
    }

    public static boolean fileExists(String filePath) {
        // Null or empty paths return false without touching the filesystem.
        if (filePath == null || filePath.equals("")) {
            return false;
        }
        return new File(filePath).exists();
    }

    public static boolean createDir(String dir) {
        File file = new File(dir);
        // Returns true for any existing path, even a plain file; otherwise the result of mkdirs
        // reports whether the folders were created.
        if (file.exists()) {
            return true;
        }
        return file.mkdirs();
    }

    public static void createHashDirs(String dir) {
        createDir(dir);
        // Creates one subfolder per character of "abcdef0123456789", so getImageCachePath lands in
        // an existing folder whenever the digest starts with one of these characters.
        for (int i = 0; i < "abcdef0123456789".length(); i++) {
            createDir(dir + File.separator + "abcdef0123456789".charAt(i) + File.separator);
        }
    }

    public static String createTempJpgPath() {
        // Names come from the current millisecond, so two calls within the same millisecond return
        // the same path.
        return new StringBuilder(String.valueOf(getTempDir())).append(System.currentTimeMillis()).append(".jpg").toString();
    }

    public static String createTempFxPath() {
        return new StringBuilder(String.valueOf(getTempDir())).append(System.currentTimeMillis()).append(".fx").toString();
    }

    public static String getTempDir() {
        return new StringBuilder(String.valueOf(getAppRootDir())).append("Temp").append(File.separator).toString();
    }

    public static String getGifDir() {
        return new StringBuilder(String.valueOf(getAppRootDir())).append("gif").append(File.separator).toString();
    }
}
