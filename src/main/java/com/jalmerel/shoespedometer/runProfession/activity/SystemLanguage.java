/*
 * Reports whether the app's locale language is Chinese, and answers true when the context or its
 * locale is unavailable.
 */
package com.jalmerel.shoespedometer.runProfession.activity;

import com.jalmerel.shoespedometer.MyApp;

import java.util.Locale;

public class SystemLanguage {

    /**
     * 当前系统语言是否为中文，无法获取语言时默认为中文
     */
    public static boolean isZh() {
        boolean result = true;
        if (MyApp.getContext() != null) {
            Locale locale = MyApp.getContext().getResources().getConfiguration().locale;
            if (locale != null) {
                String language = locale.getLanguage();
                // Matching is by suffix: a language code of zh gives true and en gives false.
                if (!language.endsWith("zh")) {
                    result = false;
                }
            }
        }
        return result;
    }
}
