/*
 * Declares a public class with no members.
 */
package com.tencent.qt.framework.util;

public class FileUtils {

}
