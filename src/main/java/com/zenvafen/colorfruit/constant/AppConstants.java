/*
 * Two public static, non-final strings that any code can read or replace; their values last only
 * as long as the app process.
 */
package com.zenvafen.colorfruit.constant;

// 全局静态变量
public class AppConstants {
    public static String phoneBillName = "";
    public static String phoneBillId = "";
}
