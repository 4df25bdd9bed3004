/*
 * Declares an empty final class with no fields or methods.
 */
package com.tencent.qt.alg.util;

public final class Res {
}
