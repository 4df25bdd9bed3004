package com.tencent.qt.framework.network;

/**
 * 响应头部处理Handler
 * 
 */
public interface ResponseHeaderHandler {

}
