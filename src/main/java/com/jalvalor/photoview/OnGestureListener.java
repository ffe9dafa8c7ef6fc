package com.jalvalor.photoview;

/**
 * Interface definition for gesture callbacks.
 */
interface OnGestureListener {
    
    /**
     * Callback for when the user performs a drag (scroll) gesture across the screen.
     *
     * @param dx the distance along the X-axis that the gesture moved.
     * @param dy the distance along the Y-axis that the gesture moved.
     */
    void onDrag(float dx, float dy);
    
    /**
     * Callback for when the user performs a fling gesture across the screen.
     *
     * @param startX position along the X-axis at the start of the fling.
     * @param startY position along the Y-axis at the start of the fling.
     * @param velocityX velocity along the X-axis of the fling.
     * @param velocityY velocity along the Y-axis of the fling.
     */
    void onFling(float startX, float startY, float velocityX, float velocityY);
    
    /**
     * Callback for when the user performs a scale gesture across the screen.
     *
     * @param scaleFactor the factor by which the current scale should be multiplied.
     * @param focusX the X-axis pixel coordinate of the focus point for the scale.
     * @param focusY the Y-axis pixel coordinate of the focus point for the scale.
     */
    void onScale(float scaleFactor, float focusX, float focusY);
}
