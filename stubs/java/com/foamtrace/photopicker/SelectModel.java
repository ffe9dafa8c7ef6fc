/*
 * Stand-in for PhotoPicker (com.foamtrace.photopicker), which Maven does not serve: pick one
 * photo or several.
 */
package com.foamtrace.photopicker;

public enum SelectModel {
    SINGLE, MULTI
}
