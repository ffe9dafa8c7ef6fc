/*
 * Implements every DrawerLayout.DrawerListener callback with an empty body, so attaching it reacts
 * to no drawer events at all.
 */
package com.weldaro.reader.activity

import android.view.View

import androidx.drawerlayout.widget.DrawerLayout

class EmptyDrawerListener : DrawerLayout.DrawerListener{

    override fun onDrawerStateChanged(newState: Int) {
    }

    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
    }

    override fun onDrawerClosed(drawerView: View) {
    }

    override fun onDrawerOpened(drawerView: View) {
    }

}
