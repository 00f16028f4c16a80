/*
 * Opens the widget screens for the 4x1 widget size. Each getter returns a new fragment whose
 * WIDGET_CLASS argument is WIDGET_CLASS_4x1. The list fragment maps exactly this value to
 * PhWidgetProvider4x1, so a tap updates a 4x1 widget.
 */
package com.rennovan.dday.appwidget.main

import android.os.Bundle
import com.rennovan.dday.PhDdayDefine.PhAction
import com.rennovan.dday.PhDdayDefine.PhExtraId

class PhWidgetMainActivity4x1: PhWidgetMainActivity() {
    override val widgetSettingFragment: PhWidgetSettingFragment
        get() {
            val fragment = PhWidgetSettingFragment()

            val bundle = Bundle().apply {
                putString(PhExtraId.WIDGET_CLASS, PhAction.WIDGET_CLASS_4x1)
            }

            fragment.arguments = bundle
            return fragment
        }
    override val widgetListFragment: PhWidgetListFragment
        get() {
            val fragment = PhWidgetListFragment()

            val bundle = Bundle().apply {
                putString(PhExtraId.WIDGET_CLASS, PhAction.WIDGET_CLASS_4x1)
            }

            fragment.arguments = bundle
            return fragment
        }
}
