package app.zalletix.utils;

import java.io.UnsupportedEncodingException;

/**
 * 汉字转拼音首字母：GB2312 一级汉字按拼音排序，按区位码的分界即可得到首字母；
 * 其余字符原样保留。
 */
public class CharacterParser {
	private static final int[] POSITIONS = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106, 3212,
			3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
	private static final String LETTERS = "abcdefghjklmnopqrstwxyz";
	private static CharacterParser characterParser = new CharacterParser();

	public static CharacterParser getInstance() {
		return characterParser;
	}

	/**
	 * 每个汉字换成它的拼音首字母（小写），其它字符不变
	 */
	public String getSelling(String chs) {
		StringBuilder buffer = new StringBuilder();
		for (int i = 0; i < chs.length(); i++) {
			char c = chs.charAt(i);
			buffer.append(c < 128 ? c : firstLetter(c));
		}
		return buffer.toString();
	}

	private char firstLetter(char c) {
		try {
			byte[] bytes = String.valueOf(c).getBytes("GB2312");
			if (bytes.length == 2) {
				int code = ((bytes[0] & 0xff) - 160) * 100 + (bytes[1] & 0xff) - 160;
				for (int i = 0; i < LETTERS.length(); i++) {
					if (code >= POSITIONS[i] && code < POSITIONS[i + 1]) {
						return LETTERS.charAt(i);
					}
				}
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return c;
	}
}
