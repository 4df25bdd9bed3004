/*
 * Declares an empty final class with no fields or methods.
 */
package com.tencent.qt.alg.fs;

public final class DirectoryManager {
}
