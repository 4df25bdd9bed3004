/*
 * An address with the int's sign bit set must print as unsigned octets.
 */
package com.tencent.tgalive.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class IPv4UtilTest {

	@Test
	public void addressAbove2To31IsUnsigned() {
		assertEquals("192.168.1.2", IPv4Util.intToIp(0xC0A80102));
	}
}
