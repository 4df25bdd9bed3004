package com.tencent.qt.framework.network;

/**
 * 网络状态模块
 * 
 */
public interface NetworkSensor {

}
