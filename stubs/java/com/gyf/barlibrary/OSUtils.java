/*
 * Stand-in for ImmersionBar 2.x (com.gyf.barlibrary), written for this app's callers: ROM checks,
 * answered by ImmersionBar 3.x.
 */
package com.gyf.barlibrary;

public class OSUtils {

    public static boolean isEMUI3_1() {
        return com.gyf.immersionbar.OSUtils.isEMUI3_1();
    }
}
