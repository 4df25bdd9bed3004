package com.tencent.qt.framework.util;

/**
 * 集合工具类
 * 
 */
public class CollectionUtils {

}
