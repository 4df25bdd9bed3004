/*
 * Loads a versioned native library into the process from the app's private files directory, and if
 * that fails copies the ABI-specific build out of the APK assets into that directory and loads it
 * there. load drives both phases; getLibraryFile picks the target file, getCPUArchitectureDirName
 * and getLibaryName form the asset path, and doCopy moves the bytes through copy and closeQuietly.
 */
package com.tencent.qt.base.net;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.common.log.TLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

class LibraryUtil
{
  public static final int LIBARY_VERSION = 1;
  
  public static final String TAG = "LibraryUtil";

  public static boolean load(Context context)
  {
    // Only level 0 is tried, and getLibraryFile returns a file only for that level; a load error
    // is logged and the copy phase follows.
    for (int i = 0; i < 1; i++)
    {
      File f = getLibraryFile(context, i);
      if ((f != null) && (f.exists()))
      {
        try
        {
          TLog.info("LibraryUtil", "start load from asset");
          System.load(f.getAbsolutePath());
          TLog.info("LibraryUtil","load succces :" + f.getAbsolutePath());
          return true;
        }
        catch (Throwable t)
        {
          TLog.error("LibraryUtil", t.getMessage(), t);
        }
      }
    }
    
    // not loadable yet: copy the library out of the assets, then load it
    TLog.info("LibraryUtil", "start copy form asset and load");

    AssetManager assets = context.getAssets();

    for (int i = 0; i < 1; i++)
    {
      File f = getLibraryFile(context, i);
     
      if (f != null)
      {
        // For example, an x86 device reads libs/x86/libnetworkhelper-1.so; any other ABI reads the
        // armeabi folder.
        String path = "libs/" + getCPUArchitectureDirName() + "/" + getLibaryName();
        try
        {
          TLog.info("LibraryUtil", "start copy from:" + path);
          // openFileOutput writes into getFilesDir under f's name, the same directory
          // getLibraryFile used, so f then names the copied file.
          doCopy(context, assets, path, f.getName());
          if (f.exists())
          {
            System.load(f.getAbsolutePath());
            TLog.info("LibraryUtil", "load succces :" + f.getAbsolutePath());
            return true;
          }
  
          Log.w("LibraryUtil", "copy fail.");
        }
        catch (Throwable t)
        {
          // Removing the partial or unloadable copy means the next call copies afresh instead of
          // loading that file again.
          delateFile(f);
          TLog.error("LibraryUtil", t.getMessage(), t);
          t.printStackTrace();
        }
      }

    }
    return false;
  }

  public static File getLibraryFile(Context context, int level)
  {
    File f = null;
    switch (level)
    {
      case 0:
        try
        {
          File dir = context.getFilesDir();
          Log.i("LibraryUtil", "dir path:" + (dir == null ? "NULL" : dir.getAbsolutePath()));
          // Creates the files directory if absent; any Throwable here makes the result null.
          if ((dir != null) && (!dir.exists())) {
            dir.mkdirs();
          }
          if ((dir != null) && (dir.exists()))
            f = new File(dir, getLibaryName());
        }
        catch (Throwable t)
        {
          f = null;
        }
        break;
    }

    return f;
  }

  public static void delateFile(File f)
  {
    try
    {
      // When immediate deletion fails, deletion is deferred to JVM exit; a null file or other
      // exception is silently ignored.
      if (!f.delete())
        f.deleteOnExit();
    }
    catch (Exception e)
    {
    }
  }

  public static String getLibaryName()
  {
    // With version 1 this yields libnetworkhelper-1.so; changing the version changes both the
    // asset and target names.
    return "libnetworkhelper-" + LIBARY_VERSION + ".so";
  }



  public static String getCPUArchitectureDirName()
  {
    String architecture = "armeabi";
    String cpuABI = Build.CPU_ABI;
    if (!TextUtils.isEmpty(cpuABI))
    {
      cpuABI = cpuABI.toLowerCase();

      // ABI strings containing "x86", "intel" or "atom" select x86; every other value, including
      // empty, gives armeabi.
      if ((cpuABI.contains("x86")) || (cpuABI.contains("intel")) || (cpuABI.contains("atom")))
        architecture = "x86";
    }
    return architecture;
  }

  private static void doCopy(Context context, AssetManager assets, String assetPath, String targetfilename)
          throws IOException
  {
    InputStream in = null;
    OutputStream out = null;
    try{
      in = assets.open(assetPath);
      out = context.openFileOutput(targetfilename, Context.MODE_PRIVATE);
      copy(in, out);
    } finally {
      // Both streams are closed even when opening or copying throws; the IOException still reaches
      // load's catch.
      closeQuietly(in);
      closeQuietly(out);
    }
  }

  public static void closeQuietly(OutputStream stream)
  {
    if (stream != null)
    {
      try
      {
        stream.close();
      }
      catch (IOException e) {
      }
    }
  }

  public static void closeQuietly(InputStream stream)
  {
    if (stream != null)
    {
      try
      {
        stream.close();
      }
      catch (IOException e) {
      }
    }
  }

  public static void copy(InputStream input, OutputStream output)
          throws IOException
  {
    byte[] buffer = new byte[1024];
    while (true)
    {
      // Reads up to 1024 bytes per pass until -1; a 2500-byte stream may go out as 1024, 1024,
      // then 452 bytes.
      int count = input.read(buffer);
      if (-1 == count)
        break;
      output.write(buffer, 0, count);
    }
  }
}
