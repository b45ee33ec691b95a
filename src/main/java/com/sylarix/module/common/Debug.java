/*
 * Thin wrapper over android.util.Log in which every level checks the static DEBUG switch first, so
 * setting it false silences all output. One-argument forms log under the tag "Debug". The Object
 * overloads accept any value and pass it through String.valueOf, so null prints as "null".
 */
package com.sylarix.module.common;

import android.util.Log;

/**
 * 日志输出
 */
public class Debug {
	public static final String TAG = "Debug";
	public static boolean DEBUG = true;

	public static void d(String msg) {
		d(TAG, msg);
	}

	public static void d(String tag, Object msg) {
		if (DEBUG) Log.d(tag, String.valueOf(msg));
	}

	public static void i(String msg) {
		i(TAG, msg);
	}

	public static void i(String tag, Object msg) {
		if (DEBUG) Log.i(tag, String.valueOf(msg));
	}

	public static void w(String msg) {
		w(TAG, msg);
	}

	public static void w(String tag, Object msg) {
		if (DEBUG) Log.w(tag, String.valueOf(msg));
	}

	public static void e(String msg) {
		e(TAG, msg);
	}

	public static void e(String tag, String msg, Throwable tr) {
		if (DEBUG) Log.e(tag, msg, tr);
	}

	/**
	 * A Throwable is logged with its stack trace.
	 */
	public static void e(String tag, Object msg) {
		if (!DEBUG) return;
		if (msg instanceof Throwable) {
			Log.e(tag, ((Throwable) msg).getMessage(), (Throwable) msg);
		} else {
			Log.e(tag, String.valueOf(msg));
		}
	}
}
