/*
 * Stand-in for Matisse (com.zhihu.matisse), which Maven does not serve: where photos taken in
 * the picker would be stored (public or not, and the FileProvider authority).
 */
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {

    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
