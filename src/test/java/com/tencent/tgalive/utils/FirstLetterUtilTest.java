/*
 * Checks the index letter for a Latin word, a Chinese title and a digit-led name ("#").
 */
package com.tencent.tgalive.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FirstLetterUtilTest {

	@Test
	public void firstLetter() {
		assertEquals("M", FirstLetterUtil.getFirstLetter("minecraft"));
		assertEquals("W", FirstLetterUtil.getFirstLetter("王者荣耀"));
		assertEquals("#", FirstLetterUtil.getFirstLetter("2048"));
	}
}
