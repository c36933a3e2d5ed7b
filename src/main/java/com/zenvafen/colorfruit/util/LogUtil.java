package com.zenvafen.colorfruit.util;

import android.util.Log;

public class LogUtil {

	public static boolean enabled = false;// 如果是true则打印log
	public static String TAG = "cflog";// 定位关键字

	public static void log(String message) {
		if (!enabled) {
			return;
		}
		// Index 3 is log's caller on Android (VMStack and Thread come first); a wrapper around log
		// shifts which frame is reported.
		StackTraceElement caller = Thread.currentThread().getStackTrace()[3];
		Log.i(TAG, formatStackElement(caller) + ">>>" + message);
	}

	private static String formatStackElement(StackTraceElement stackElement) {

		String fullClassName = stackElement.getClassName();
		// With no dot, lastIndexOf gives -1, so the full name is kept.
		String className = fullClassName.substring(fullClassName.lastIndexOf(".") + 1);
		String methodName = stackElement.getMethodName();
		int lineNumber = stackElement.getLineNumber();

		return String.format("%s.%s(L:%d)", className, methodName, lineNumber);
	}

}
