package com.github.brinerio.chinesecharactersdictionary.utils

import android.app.Activity
import android.view.View
import com.blankj.utilcode.util.BarUtils

/**
 * The screens draw under a transparent status bar; the views at their top are moved down or grown
 * by its height, so that none of their content sits beneath it.
 */
object StatusBarUtils {

    fun setStatusBar(activity: Activity) = BarUtils.transparentStatusBar(activity)

    // The content scrolls in from below the status bar and the toolbar.
    fun adjustLinearLayout(activity: Activity, view: View) = view.setPadding(view.paddingLeft,
            view.paddingTop + BarUtils.getStatusBarHeight() + BarUtils.getActionBarHeight(), view.paddingRight, view.paddingBottom)

    fun adjustToolbar(activity: Activity, toolbar: View) = BarUtils.addMarginTopEqualStatusBarHeight(toolbar)

    // The backdrop of the toolbar covers the status bar too.
    fun adjustBlurView(activity: Activity, view: View) {
        view.layoutParams.height += BarUtils.getStatusBarHeight()
    }
}
