/*
 * Static helpers for distance text, clipboard copy, and hex encoding and decoding.
 */
package in.sunny.tongchengfx.utils;

import android.content.Context;
import android.text.ClipboardManager;

import in.sunny.tongchengfx.activity.MyApplication;

import java.util.Locale;

public final class TimeFormatter {
	private static final char[] DIGITS = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

	/**
	 * 距离（米）的显示文本
	 */
	public static String formatDistance(int distance) {
		// 999 gives "999m"; 2500 gives "2.5km". The default locale may print a comma as the
		// decimal separator.
		if (distance < 1000) {
			return distance + "m";
		}
		return String.format(Locale.getDefault(), "%.1fkm", distance / 1000f);
	}

	/**
	 * 复制文本到剪贴板
	 */
	public static void copyToClipboard(String text) {
		ClipboardManager clipboard = (ClipboardManager) MyApplication.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
		clipboard.setText(text);
	}

	/**
	 * 十六进制字符转为字节
	 */
	public static byte[] decodeHex(char[] data) {
		// Reads two characters per output byte, so the input needs an even length; with an odd
		// length the second read runs past the end and throws.
		byte[] out = new byte[data.length / 2];
		for (int i = 0, j = 0; j < data.length; i++) {
			int f = Character.digit(data[j++], 16) << 4;
			f |= Character.digit(data[j++], 16);
			out[i] = (byte) (f & 0xff);
		}
		return out;
	}

	/**
	 * 字节转为小写十六进制字符串
	 */
	public static String encodeHex(byte[] data) {
		char[] out = new char[data.length * 2];
		for (int i = 0, j = 0; i < data.length; i++) {
			// Masking before the shift avoids a negative index: byte 0xA5 gives 0xA0 >>> 4 = 10
			// ('a') and 0x05 ('5'), so "a5".
			out[j++] = DIGITS[(0xf0 & data[i]) >>> 4];
			out[j++] = DIGITS[0x0f & data[i]];
		}
		return new String(out);
	}
}
