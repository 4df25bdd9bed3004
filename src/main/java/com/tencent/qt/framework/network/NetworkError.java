package com.tencent.qt.framework.network;

/**
 * 网络请求相关的错误
 *
 */
public interface NetworkError {

}
