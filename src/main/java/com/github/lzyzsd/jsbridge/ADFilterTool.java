/*
 * Reports whether a URL contains any entry of the adBlockUrl string array resource, stopping at
 * the first match.
 */
package com.github.lzyzsd.jsbridge;

import android.content.Context;

import com.github.lzyzsd.library.R;

public class ADFilterTool {
    public static boolean hasAd(Context context, String url) {
        boolean ad = false;
        String[] adUrls = context.getResources().getStringArray(R.array.adBlockUrl);
        for (String adUrl : adUrls) {
            // A plain case-sensitive substring test, not a host or prefix match.
            if (url.contains(adUrl)) {
                ad = true;
                break;
            }
        }
        return ad;
    }
}
