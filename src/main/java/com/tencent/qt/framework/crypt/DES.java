/*
 * Declares a final class in the crypt package with no members.
 */
package com.tencent.qt.framework.crypt;

public final class DES {
}
