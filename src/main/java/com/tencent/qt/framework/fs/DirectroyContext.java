/*
 * An abstract class whose protected constructor only calls the Object constructor.
 */
package com.tencent.qt.framework.fs;

public abstract class DirectroyContext {

	protected DirectroyContext() {

		super();
	}
}
