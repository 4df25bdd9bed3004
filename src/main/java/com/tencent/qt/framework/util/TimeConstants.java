package com.tencent.qt.framework.util;

/**
 * 时间相关的常量.
 * <p>
 * 
 */
public class TimeConstants {

}
