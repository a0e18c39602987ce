/*
 * Reports storage space through StatFs and lists storage mount paths taken from environment
 * variables. The path-based methods return 0 or "Error" whenever primary external storage is not
 * mounted, while the internal ones always read the data directory. getUsedSpaceText formats with
 * the static appContext, which only the constructor sets, so an instance must be created before it
 * is called.
 */
package com.miderix.antivirussecurity.utils;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.text.format.Formatter;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Pattern;

public class StorageUtils {     
	private static final Pattern slashPattern = Pattern.compile("/");
    /**
     * Shared by all instances; each new StorageUtils overwrites it.
     */
    private static Context appContext;
   
    public StorageUtils(Context context) {
        appContext = context;
    }
     
    /**
     * The mount check concerns primary external storage, not the given path, so even an internal
     * path yields 0 while external storage is unmounted.
     */
    public static long getAvailableBytes(File path) {
        long space = 0;
         if (isExternalStorageMounted()) {
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            // Both factors are long, so the product is computed in 64 bits: 1,000,000 blocks of
            // 4096 bytes give 4,096,000,000 without int overflow.
            space = availableBlocks * blockSize;
        }
        return space;
    }
     
    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }
     
     
    public static long getInternalAvailableBytes() {
        File path = Environment.getDataDirectory();      
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        return availableBlocks * blockSize;
    }
     
    public static long getTotalBytes(File path) {
        long space = 0;
        if (isExternalStorageMounted()) {             
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long totalBlocks = stat.getBlockCount();
            space = totalBlocks * blockSize;
        }
        return space;
    }
 
    public static long getInternalTotalBytes() {
        File path = Environment.getDataDirectory();
 
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();      
        return totalBlocks * blockSize;
    }
     
    public static String getUsedSpaceText(File path) {    
        String result = "Error";
        if (isExternalStorageMounted()) {             
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long totalBlocks = stat.getBlockCount();
            long availableBlocks = stat.getAvailableBlocks();             
            // Used bytes are total minus available blocks times block size; with 4096-byte blocks,
            // 1000 total and 250 free, 3,072,000 bytes are formatted for display.
            result = Formatter.formatFileSize(appContext, Math.abs(blockSize * totalBlocks - blockSize * availableBlocks));
        }
        return result;
    }      
     
    // The primary storage path, under its user folder when emulated, and the secondary ones
    public static String[] getStoragePaths() {
        // A HashSet drops paths listed twice, so the returned array has no duplicates and its
        // order is not defined.
        Set<String> pathSet = new HashSet<String>();
        String externalStorage = System.getenv("EXTERNAL_STORAGE");
        String secondaryStorage = System.getenv("SECONDARY_STORAGE");
        String emulatedStorageTarget = System.getenv("EMULATED_STORAGE_TARGET");
        if (TextUtils.isEmpty(emulatedStorageTarget)) {
            if (!TextUtils.isEmpty(externalStorage)) {
                pathSet.add(externalStorage);
            }
        } else {
            String path;
            // Before API 17 the emulated target is used as is; from API 17 the last folder of the
            // external storage directory is appended if it parses as an integer, so
            // /storage/emulated/0 gives the target plus "/0".
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                path = "";
            } else {
                String mPath = Environment.getExternalStorageDirectory().getAbsolutePath();
                String[] folders = slashPattern.split(mPath);
                String lastFolder = folders[folders.length-1];
                boolean isDigit = false;
                try {
                    Integer.valueOf(lastFolder);
                    isDigit = true;
                } catch (NumberFormatException ignored) {
                }
                path = isDigit ? lastFolder : "";
            }
            pathSet.add(TextUtils.isEmpty(path) ? emulatedStorageTarget
                    : emulatedStorageTarget + File.separator + path);
        }
        if (!TextUtils.isEmpty(secondaryStorage)) {
            // SECONDARY_STORAGE can list several paths joined by File.pathSeparator. If it is
            // unset or empty, only the primary path, if any, is returned.
            Collections.addAll(pathSet, secondaryStorage.split(File.pathSeparator));
        }
        // The array is empty only when all three variables are unset or empty.
        return pathSet.toArray(new String[pathSet.size()]);
    } 
     
}
