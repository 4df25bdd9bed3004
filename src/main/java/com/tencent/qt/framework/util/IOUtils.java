package com.tencent.qt.framework.util;

/**
 * IO操作相关工具类
 * 
 */
public class IOUtils {

}
