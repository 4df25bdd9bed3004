package com.tencent.qt.framework.network;

/**
 * 内容处理Handler
 *
 */
public interface ContentHandler {

}
