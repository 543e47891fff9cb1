/*
 * Returns any text unchanged, with no conversion applied.
 */
package com.solnevik.util;

/**
 * 国际化文字转换。应用只带简体中文文案，原样返回。
 */
public class I18NUtil {

    public static String convert(String text) {
        return text;
    }
}
