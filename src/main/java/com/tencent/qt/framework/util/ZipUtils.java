package com.tencent.qt.framework.util;

/**
 * ZIP文件解压工具类
 * <p>
 * 
 */
public class ZipUtils {

}
