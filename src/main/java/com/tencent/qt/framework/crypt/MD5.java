/*
 * A final class holding one static MessageDigest field, initially null.
 */
package com.tencent.qt.framework.crypt;

import java.security.MessageDigest;

public final class MD5 {
	private static MessageDigest digest = null;

}
