/*
 * Reports whether external storage is mounted and how many bytes are free on it. Public static
 * size limits are kept alongside for callers.
 */
package com.tencent.tgalive.utils;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public class StorageUtil {

	/**
	 * 50 * 1024 * 1024 is 52,428,800 bytes and 200 * 1024 * 1024 is 209,715,200 bytes. Both are
	 * computed in int, which is still within range.
	 */
	public static long minFreeBytes = 50 * 1024 * 1024; //50M
	public static long maxCacheBytes = 200 * 1024 * 1024; //200M
	public static int cacheDays = 30;
	
	public static boolean isExternalStorageMounted()
    {
        String state = android.os.Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED))
        {
            return true;
        }
        return false;
    }
		
	public static long getAvailableSpace()
    {
        // -1 signals that storage is not mounted, as distinct from a mounted but full volume,
        // which returns 0.
        if (!isExternalStorageMounted())
        {
            return -1;
        }
        long availableSpace;
        try
        {
            File file = Environment.getExternalStorageDirectory();
            StatFs statFs = new StatFs(file.getPath());
            
            long blocSize = statFs.getBlockSize();
            // blocSize is a long, so the product is computed in long. For example, 1,000,000
            // blocks of 4096 bytes gives 4,096,000,000, which would overflow an int.
            availableSpace = statFs.getAvailableBlocks() * blocSize;        
        }
        catch (Exception e)
        {
        	// On any error the method reports exactly minFreeBytes instead of failing.
        	availableSpace = minFreeBytes;
        }
        return availableSpace;
    }
}
