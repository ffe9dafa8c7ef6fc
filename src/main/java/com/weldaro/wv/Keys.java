/*
 * Holds the string keys under which the web activities store and read their launch extras in an
 * Intent.
 */
package com.weldaro.wv;

public class Keys {

    public static final String INTENT_URL = "intent_url";
    public static final String INTENT_JWT = "intent_jwt";
    public static final String INTENT_BUNDLE = "intent_bundle";

    public static final String INTENT_BG_COLOR = "intent_top_bg";
    public static final String INTENT_BACK_COLOR = "intent_back_color";
}
