/*
 * A generic class that holds a raw Hashtable and a ReferenceQueue typed by its value parameter V.
 */
package com.tencent.qt.framework.cache;

import java.lang.ref.ReferenceQueue;
import java.util.Hashtable;

public class ResourceCacheManager<K, V> {
    private Hashtable cache = new Hashtable();
    private ReferenceQueue<V> referenceQueue = new ReferenceQueue<V>();
}
