package com.tencent.qt.framework.network;

/**
 * 与IP地址相关的工具类.
 *
 */

public class IPAddressUtils {

 }
