/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.tencent.qt.alg.util;

public class FileUtils {
}
