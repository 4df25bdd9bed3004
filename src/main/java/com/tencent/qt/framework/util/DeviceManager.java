package com.tencent.qt.framework.util;

/**
 * 设备管理器
 * 
 */
public final class DeviceManager {

}
