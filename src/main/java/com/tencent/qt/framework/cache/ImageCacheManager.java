/*
 * Holds a string-keyed Hashtable and a ReferenceQueue of Bitmap, and its private constructor lets
 * only the class itself create instances.
 */
package com.tencent.qt.framework.cache;

import android.graphics.Bitmap;

import java.lang.ref.ReferenceQueue;
import java.util.Hashtable;

public class ImageCacheManager {
    private Hashtable<String, Object> cache = new Hashtable<String, Object>();
    private ReferenceQueue<Bitmap> referenceQueue = new ReferenceQueue<Bitmap>();


    private ImageCacheManager(){
    }
}
