/*
 * An abstract base that stores an application name and a host string given at construction. It
 * exposes no accessors.
 */
package com.tencent.qt.framework.config;

/**
 * 
 * BaseConfig提供应用程序启动时的基本配置信息，例如应用程序名称等
 * 
 */
public abstract class BaseConfig {
	private String appName;   //当前应用程序的名称
	private String host;
	
	public BaseConfig(String appName, String host) {
		this.appName =  appName;
		this.host = host;
	}
	
}
