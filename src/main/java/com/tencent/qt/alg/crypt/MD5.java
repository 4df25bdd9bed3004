/*
 * Final class with one static MessageDigest field, initially null, and no methods.
 */
package com.tencent.qt.alg.crypt;

import java.security.MessageDigest;

public final class MD5 {
	private static MessageDigest digest = null;
}
