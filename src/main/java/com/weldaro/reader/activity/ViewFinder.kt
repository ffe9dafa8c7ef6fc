/*
 * A function object that looks up the view with id res in activity each time it is invoked.
 */
package com.weldaro.reader.activity

import android.app.Activity
import android.view.View

internal class ViewFinder(private val activity: Activity, private val res: Int) : () -> View {

    override fun invoke(): View = this.activity.findViewById<View>(this.res)
}
