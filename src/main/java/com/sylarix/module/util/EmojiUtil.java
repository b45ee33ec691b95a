/*
 * Replaces every backslash-u escape with four hex digits by the single char it encodes and copies
 * all other text unchanged. Each escape becomes one char, so a surrogate pair needs two escapes in
 * a row.
 */
package com.sylarix.module.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * emoji 表情：把 \\uXXXX 转义还原成字符
 */
public class EmojiUtil {
	private static final Pattern UNICODE = Pattern.compile("\\\\u([0-9a-fA-F]{4})");

	public static String decode(String src) {
		Matcher m = UNICODE.matcher(src);
		StringBuffer sb = new StringBuffer();
		while (m.find()) {
			// quoteReplacement is needed because a decoded char such as a dollar sign or backslash
			// would otherwise be read as replacement syntax by appendReplacement.
			m.appendReplacement(sb, Matcher.quoteReplacement(String.valueOf((char) Integer.parseInt(m.group(1), 16))));
		}
		m.appendTail(sb);
		return sb.toString();
	}
}
