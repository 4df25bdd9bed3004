/*
 * Declares a final class in the fs package with no members.
 */
package com.tencent.qt.framework.fs;

public final class DirectoryManager {
}
