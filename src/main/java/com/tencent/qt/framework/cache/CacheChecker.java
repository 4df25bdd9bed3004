/*
 * Declares a final class in the cache package that has no fields, constructors or methods.
 */
package com.tencent.qt.framework.cache;

public final class CacheChecker {

}
