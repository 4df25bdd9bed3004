package com.tencent.qt.framework.util;

/**
 * 接收Buffer
 * 
 */
public class InBuffer {
}
