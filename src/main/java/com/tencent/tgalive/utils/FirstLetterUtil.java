package com.tencent.tgalive.utils;

import android.text.TextUtils;

import net.sourceforge.pinyin4j.PinyinHelper;

public class FirstLetterUtil {

	// The upper-case first letter, a Chinese character's pinyin initial, or "#" when there is none.
	public static String getFirstLetter(String name) {
		if (TextUtils.isEmpty(name)) {
			return "#";
		}
		char first = name.charAt(0);
		if ((first >= 'a' && first <= 'z') || (first >= 'A' && first <= 'Z')) {
			return String.valueOf(Character.toUpperCase(first));
		}
		String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(first);
		if (pinyin == null || pinyin.length == 0) {
			return "#";
		}
		return pinyin[0].substring(0, 1).toUpperCase();
	}
}
