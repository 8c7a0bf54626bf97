/*
 * Helpers for the app's cache and storage folders: picking a cache root, creating files and chains
 * of folders, writing and reading whole text files, and deleting trees. getOrCreateFile joins
 * buildTxtPath with createFile, which calls createDirectory to build missing parents from the top
 * down. Each method catches and prints its own failures, so callers get an empty string, a path or
 * false instead of an exception.
 */
package com.quavatra.base.manager.support;

import android.content.Context;
import android.os.Environment;

import com.quavatra.base.util.GlobalConfig;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * 缓存文件工具类
 */
public class ConfigCache {

    private static byte[] cachedBytes;

    /**
     * 得到缓存路径
     *
     * @param context 上下文
     * @return 缓存路径
     */
    public static String getCachePath(Context context) {
        if (ConfigCache.isExternalStorageMounted()) {
            try {
                // getExternalCacheDir can return null even when storage reports mounted; the
                // caught NullPointerException then falls back to the internal cache.
                return context.getExternalCacheDir().getPath();
            } catch (NullPointerException e) {
                e.printStackTrace();
                return context.getCacheDir().getPath();
            }
        } else {
            return context.getCacheDir().getPath();
        }
    }

    /**
     * create file
     *
     * @param file file
     * @return path created
     */
    public static String createFile(File file) {
        //判断文件夹是否存在,如果不存在则创建文件夹
        try {
            // When the parent exists, the file is created (an existing file is kept) and its
            // absolute path is returned. After building missing parents, or on any exception, the
            // result is an empty string.
            if (file.getParentFile().exists()) {
                BookLogger.info("----- 创建文件" + file.getAbsolutePath());
                file.createNewFile();
                return file.getAbsolutePath();
            }
            //如果上一级目录不存在则递归调用当前方法
            String parent = file.getParentFile().getAbsolutePath();
            createDirectory(parent);
            file.createNewFile();
            BookLogger.info("----- 创建文件" + file.getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * create folder
     *
     * @param path fold path
     * @return the folder path
     */
    public static String createDirectory(String path) {
        try {
            File dir = new File(path); //新建文件
            // Recurses up to the nearest existing ancestor, then each mkdir runs as the calls
            // unwind, so parents exist before their children. A path with no parent throws a
            // NullPointerException, which is caught and ends the recursion.
            if (dir.getParentFile().exists()) {
                BookLogger.info("----- 创建文件夹" + dir.getAbsolutePath());
                dir.mkdir();
                return dir.getAbsolutePath();
            }
            //如果上一级目录不存在则递归调用当前方法
            String parent = dir.getParentFile().getAbsolutePath();
            createDirectory(parent);
            BookLogger.info("----- 创建文件夹" + dir.getAbsolutePath());
            dir.mkdir();
            return path;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return path;
    }

    /**
     * 构建文件路径
     */
    public static String buildTxtPath(String folder, int name) {
        // Plain concatenation with no separator after cachePath: cachePath /c/, folder book and
        // name 12 give /c/book/12.txt.
        return StoragePaths.cachePath + folder + File.separator + name + ".txt";
    }

    /**
     * 创建文件
     */
    public static void writeTextFile(String context, String path) {
        File file = null;
        try {
            // The context parameter is the text to store. Any old file is deleted first, so the
            // file ends up holding exactly that text plus one newline.
            file = new File(GlobalConfig.cacheRoot + path + ".txt");
            if (file.exists()) {
                file.delete(); //判断是否存在，存在就删除
            }
            file.createNewFile();
            BufferedWriter out = new BufferedWriter(new FileWriter(file, true));
            out.append(context).append("\n");
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    /**
     * is external storage mounted
     *
     * @return true when mounted
     */
    public static boolean isExternalStorageMounted() {
        // Only MEDIA_MOUNTED counts; a read-only mount gives false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }


    /**
     * 创建文件
     */
    public static File getOrCreateFile(String folder, int name) {
        // The File is returned whether or not creation succeeded; an existing file is left
        // untouched.
        File file = new File(buildTxtPath(folder, name));
        if (!file.exists()) {
            createFile(file);
        }
        return file;
    }

    /**
     * 读取书籍txt到String
     *
     * @param path path
     * @return string
     */
    public static String readTextFile(final String path) {
        String result = "";
        InputStreamReader inputStreamReader = null;
        File file = new File(path);
        if (file.isDirectory()) {
            return "";
        } else {
            BufferedReader bufReader = null;
            // A missing or unreadable file ends in the empty catch, which returns the lines read
            // so far, often an empty string.
            try {
                InputStream inputStream = new FileInputStream(file);
                if (inputStream != null) {
                    // Bytes are decoded as GBK. readLine strips each line terminator and one \n is
                    // added back, so CRLF files come back with LF endings and any non-empty result
                    // ends in a newline.
                    inputStreamReader = new InputStreamReader(inputStream, "gbk");
                    bufReader = new BufferedReader(inputStreamReader);
                    String line = "";
                    while ((line = bufReader.readLine()) != null) {
                        result += line + "\n";
                    }
                    inputStream.close();
                }
            } catch (IOException e) {

            }
        }
        return result;
    }

    /**
     * delete folder or file
     *
     * @param file
     * @return delete result success 为true
     */
    public static boolean deleteFile(File file) {
        return deleteRecursively(file);
    }


    /**
     * delete files recursively
     *
     * @param file file
     * @return true if delete success
     */
    public static boolean deleteRecursively(File file) {
        try {
            // Files are deleted directly; directories are emptied depth-first and then deleted.
            // Child results are ignored, so a child that could not be removed makes the directory
            // delete, and the result, false. Null or nonexistent input returns false.
            if (file != null && file.isFile()) {
                return file.delete();
            } else if (file != null && file.isDirectory()) {
                File[] files = file.listFiles();
                if (files != null && files.length != 0) {
                    for (int i = 0; i < files.length; i++) {
                        deleteRecursively(files[i]);
                    }
                }
                return file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Root folder of the app's own files: a folder named after the package on external storage
     * when it is mounted, the app's files folder otherwise.
     */
    public static String getStoragePath(Context context) {
        if (isExternalStorageMounted()) {
            return Environment.getExternalStorageDirectory().getPath() + File.separator + context.getPackageName();
        }
        return context.getFilesDir().getPath();
    }
}
