/*
 * Opens the widget screens for the 2x1 widget size. Both getters build a fresh fragment on each
 * read and give it WIDGET_CLASS_2x1 as its WIDGET_CLASS argument, which the list fragment uses to
 * pick the provider class it broadcasts to.
 */
package com.rennovan.dday.appwidget.main

import android.os.Bundle
import com.rennovan.dday.PhDdayDefine.PhAction
import com.rennovan.dday.PhDdayDefine.PhExtraId

class PhWidgetMainActivity2x1: PhWidgetMainActivity() {
    override val widgetSettingFragment: PhWidgetSettingFragment
        get() {
            val fragment = PhWidgetSettingFragment()
            val bundle = Bundle().apply {
                putString(PhExtraId.WIDGET_CLASS, PhAction.WIDGET_CLASS_2x1)
            }

            fragment.arguments = bundle
            return fragment
        }
    override val widgetListFragment: PhWidgetListFragment
        get() {
            val fragment = PhWidgetListFragment()
            val bundle = Bundle().apply {
                putString(PhExtraId.WIDGET_CLASS, PhAction.WIDGET_CLASS_2x1)
            }

            fragment.arguments = bundle
            return fragment
        }
}
