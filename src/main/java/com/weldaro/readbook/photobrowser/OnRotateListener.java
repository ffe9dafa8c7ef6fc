/*
 * Declares one callback that receives two coordinates and a rotation in degrees.
 */
package com.weldaro.readbook.photobrowser;

/**
 * Rotate monitor.
 */
interface OnRotateListener {

    void onRotate(float tx, float ty, float degrees);
}
