/*
 * Turns pages like the faces of a cube: each page rotates about its vertical axis by 90 degrees
 * per unit of offset from the centre.
 */
package com.weldaro.readbook.loginTransfor;

import android.view.View;

public class CubeOutTransformer extends ABaseTransformer {
    @Override
    protected void onTransform(View view, float position) {
        // Pages left of centre pivot on their right edge and the others on their left edge, so two
        // neighbouring pages meet at a shared seam.
        view.setPivotX(position < 0 ? view.getWidth() : 0);
        view.setPivotY(view.getHeight() * 0.5f);
        view.setRotationY(90f * position);
    }

    @Override
    public boolean isPagingEnabled() {
        return true;
    }
}
