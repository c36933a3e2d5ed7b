/*
 * Answers an allow check that returns true for every context passed.
 */
package com.zenvafen.colorfruit.util;

import android.content.Context;

public class AppConfig2 {

	private static final String[] PACKAGE_PREFIXES = { "com.zenvafen.colorfruit" };
	private static boolean enabled = false;

	public static boolean isAllowed(Context context) {
		return true;
	}
}
