/*
 * Declares a public class with no fields, constructors or methods of its own.
 */
package com.tencent.qt.framework.comp.gif;

public class GifDecoder {
}
