/*
 * Declares an empty utility class with no fields or methods.
 */
package com.tencent.tgalive.utils;

public class BCConvert {
}
