/*
 * Hosts the widget screens in one activity and picks which screen to show from the launch intent.
 * onCreate reads EXTRA_APPWIDGET_ID. Without one, it checks the CURSOR_ID extra with
 * PhWidgetManager and shows the settings fragment; with one, it shows the list fragment.
 * Subclasses supply both fragments through the abstract properties. The settings fragment is added
 * under its TAG so that onKeyDown can find it later.
 */
package com.rennovan.dday.appwidget.main

import android.appwidget.AppWidgetManager
import android.os.Bundle
import android.view.KeyEvent

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.rennovan.baseframe.PhLog
import com.rennovan.baseframe.manager.PhToastManager
import com.rennovan.dday.PhDdayDefine
import com.rennovan.dday.PhDdayDefine.PhExtraId
import com.rennovan.dday.R
import com.rennovan.dday.appwidget.PhWidgetManager
import com.rennovan.dday.databinding.ActivityWidgetBinding

abstract class PhWidgetMainActivity: AppCompatActivity() {
    private lateinit var viewBinding: ActivityWidgetBinding

    /**
     * Subclasses build these, and the ones shown return a new fragment on every read, so each is
     * read only once in onCreate.
     */
    protected abstract val widgetSettingFragment: PhWidgetSettingFragment
    protected abstract val widgetListFragment: PhWidgetListFragment

    override fun onCreate(a_savedInstanceState: Bundle?) {
        super.onCreate(a_savedInstanceState)

        viewBinding = ActivityWidgetBinding.inflate(layoutInflater)
        val view = viewBinding.root
        setContentView(view)

        var widgetId = AppWidgetManager.INVALID_APPWIDGET_ID

        val intentExtras: Bundle? = intent.extras
        intentExtras?.let {
            widgetId = it.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
        }

        setToolbar(widgetId)

        // An intent with no widget id must carry a cursor id that passes isValidWidget. A missing
        // CURSOR_ID falls back to UNREGIST_ID, and a rejected id shows a toast and closes the
        // activity before any fragment is added.
        if (widgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            val cursorId = intent.getIntExtra(PhExtraId.CURSOR_ID, PhDdayDefine.UNREGIST_ID)
            if(!PhWidgetManager.INSTANCE.isValidWidget(cursorId)) { // invalid 한 widget 이면 종료한다.
                // TODO : 그런데 오류가 뜨면 어떻게 오류인지는 어떻게 확인하지? 오류가 발생할 여지가 있을까?
                PhToastManager.INSTANCE.onMessage(this, R.string.widget_error_invalid_id)
                finish()
                return
            }
        }

        PhLog.d("[PhWidgetMainActivity::onCreate]")

        val fragment: Fragment =
            if (widgetId == AppWidgetManager.INVALID_APPWIDGET_ID) { // 위젯 설정
                widgetSettingFragment
            } else { // 위젯 리스트
                widgetListFragment
            }

        if (widgetId == AppWidgetManager.INVALID_APPWIDGET_ID) { // 위젯 설정
            with(supportFragmentManager.beginTransaction()) {
                replace(R.id.content_main, fragment, PhWidgetSettingFragment.TAG) // onKeyDown 에서 태그로 찾는다.
                commit()
            }
        } else { // 위젯 리스트
            with(supportFragmentManager.beginTransaction()) {
                replace(R.id.content_main, fragment)
                commit()
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        when (keyCode) {
            // The Home key closes the activity only while the settings fragment is present;
            // otherwise, and for every other key, the default handling runs.
            KeyEvent.KEYCODE_HOME -> {
                val fragment = supportFragmentManager.findFragmentByTag(PhWidgetSettingFragment.TAG)
                fragment?.let {
                    finish()
                    return true
                }
            }
        }

        return super.onKeyDown(keyCode, event)
    }


    private fun setToolbar(a_widgetId: Int) {
        val toolbar = viewBinding.toolbarWidget
        setSupportActionBar(toolbar)

        // The title follows the same rule as onCreate: no widget id gives the settings title, and
        // any other id gives the list title.
        val titleResId = if (a_widgetId == AppWidgetManager.INVALID_APPWIDGET_ID) { // 위젯 설정
            R.string.widget_menu_setting
        } else { // 위젯 리스트
            R.string.widget_menu_list
        }

        supportActionBar?.let { ab ->
            ab.setTitle(titleResId)
        }

        toolbar.setNavigationOnClickListener { view ->
            finish()
        }
    }
}
