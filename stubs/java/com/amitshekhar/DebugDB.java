/*
 * Stand-in for Android-Debug-Database (com.amitshekhar), which Maven does not serve. The
 * database browser server is not part of this build; the address log says so.
 */
package com.amitshekhar;

public class DebugDB {

    public static String getAddressLog() {
        return "Debug database server not included in this build";
    }
}
