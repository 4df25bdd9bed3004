/*
 * A ResourceCacheManager of GifMovie values keyed by Integer, with a private constructor and a
 * static instance field.
 */
package com.tencent.qt.framework.comp.gif;

import com.tencent.qt.framework.cache.ResourceCacheManager;

/**
 * 采用单件模式，全局只有一个GifPool实例
 *
 */
public class GifPool extends ResourceCacheManager<Integer, GifMovie> {
	private static GifPool instance = null;
	private GifPool() {
		
	}
}
