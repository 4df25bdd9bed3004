/*
 * Holds file helpers that report failures through logs or stack traces instead of exceptions.
 * readFile loads a whole text file into a string. deleteRecursively removes everything beneath a
 * directory. FileDetect tests whether a path exists. FileWriter wraps one binary output stream and
 * guards writes with an opened flag, so open, write and close behave safely when called out of
 * order. Callers can detect failure only through empty strings or false return values.
 */
package com.tencent.tgalive.utils;

import android.util.Log;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class FileUtils {
	private static String TAG = "FileUtils";

	/**
	 * Returns each line followed by a newline: a file holding "a\r\nb" gives "a\nb\n". A directory
	 * or missing file returns an empty string, and a read error returns whatever was read before
	 * it.
	 */
	public static String readFile(String file) {
		String str = "";
		File f = new File(file);
		if (f.isDirectory()) {
			Log.d(TAG, "The File doesn't not exist.");
		} else {
			try {
				InputStream instream = new FileInputStream(f);
				if (instream != null) {
					InputStreamReader inputreader = new InputStreamReader(
							instream);
					BufferedReader buffreader = new BufferedReader(inputreader);
					String line = "";
					try {
						while ((line = buffreader.readLine()) != null) {
							str += line + "\n";
						}
					} finally {
						// Closing in finally releases the file even when readLine throws partway
						// through.
						instream.close();
					}
				}
			} catch (java.io.FileNotFoundException e) {
				Log.d(TAG, "The File doesn't not exist.");
			} catch (IOException e) {
				Log.d(TAG, e.getMessage());
			}
		}
		return str;
	}

	/**
	 * Deletes the children of f depth-first, emptying each subdirectory before deleting it,
	 * because File.delete fails on a non-empty directory. f itself is left in place. listFiles
	 * returns null when f is not a readable directory, and then nothing is done.
	 */
	public static void deleteRecursively(File f) {
		File[] files = f.listFiles();
		if (files != null) {
			for (File child : files) {
				if (child.isDirectory()) {
					deleteRecursively(child);
					try {
						child.delete();
					} catch (Exception e) {
					}
				} else {
					if (child.exists()) {
						deleteRecursively(child);
						try {
							child.delete();
						} catch (Exception e) {
						}
					}
				}
			}
		}
	}

	
	public static class FileDetect {
		public static boolean exists(String file) {
			return new File(file).exists();
		}
	}

	/**
	 * Holds at most one open stream. open returns false while a stream is already open, so close
	 * must be called before opening another file.
	 */
	public static class FileWriter {
		private DataOutputStream stream;
		private boolean opened = false;

		public boolean open(String file) {
			boolean result = false;
			if (!this.opened)
				try {
					// FileOutputStream truncates an existing file, so each open starts the file
					// empty.
					this.stream = new DataOutputStream(new FileOutputStream(
							file));
					if (this.stream != null) {
						result = true;
						this.opened = true;
					}
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
			return result;
		}

		public boolean isOpen() {
			return (this.opened) && (this.stream != null);
		}

		public void close() {
			if ((this.opened) && (this.stream != null)) {
				try {
					this.stream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				// Clearing the stream and the flag lets open be called again.
				this.stream = null;
				this.opened = false;
			}
		}

		/**
		 * Writes the first length bytes of raw_data. Returns false when no stream is open or when
		 * an IOException occurs. length must lie between 0 and raw_data.length.
		 */
		public boolean write(byte[] raw_data, int length) {
			boolean bRet = false;
			if ((this.opened) && (this.stream != null))
				try {
					this.stream.write(raw_data, 0, length);
					bRet = true;
				} catch (IOException e) {
					e.printStackTrace();
				}
			return bRet;
		}
	}
}
