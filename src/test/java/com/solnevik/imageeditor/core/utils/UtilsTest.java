/*
 * Checks that formatFloat strips trailing zeros when the default locale writes decimals with a
 * comma. The previous default locale is restored in finally, so later tests run unaffected.
 */
package com.solnevik.imageeditor.core.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Locale;

/**
 * 小数格式化：系统以逗号作小数点时，也去掉末尾的 0 和小数点
 */
public class UtilsTest {

    @Test
    public void formatFloatStripsUnderCommaLocale() {
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            assertEquals("2", Utils.formatFloat(2.0f, 2, true));
        } finally {
            Locale.setDefault(locale);
        }
    }
}
