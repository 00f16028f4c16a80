/*
 * Sets up process-wide state at start: logging is switched off, and RxJava errors that reach the
 * global handler are logged as warnings. The widget and notification managers get this context,
 * and a notification sync broadcast is sent. If a regular font file name is stored, the regular
 * and bold faces are loaded from the font folder into Typekit, and the flag behind isCustomFont is
 * set.
 */
package com.rennovan.dday

import android.content.Context
import android.graphics.Typeface
import android.util.Log
import androidx.multidex.MultiDexApplication
import com.rennovan.baseframe.PhLog
import com.rennovan.baseframe.PhRuntimeConfig
import com.rennovan.dday.PhDdayDefine.PhPreference
import com.rennovan.dday.appwidget.PhWidgetManager
import com.rennovan.dday.notification.PhNotificationManager
import com.rennovan.dday.notification.PhNotificationReceiver
import com.rennovan.dday.setting.font.PhFontListDialog
import com.tsengvn.typekit.Typekit
import com.uber.rxdogtag.RxDogTag
import io.reactivex.plugins.RxJavaPlugins
import java.io.File

class PhApplication: MultiDexApplication() {

    companion object {
        /**
         * Written only in onCreate, so it reads false until a stored regular font has been loaded.
         */
        private var customFont = false
        fun isCustomFont() = customFont
    }

    override fun onCreate() {
        super.onCreate()

        PhLog.setLoggingEnabled(false)
        PhLog.d("[PhApplication::onCreate]")

        RxDogTag.install()

        RxJavaPlugins.setErrorHandler {
            Log.w("rennovan", "[RxJava]$it")
        }

        PhWidgetManager.INSTANCE.init(this)

        PhNotificationManager.INSTANCE.init(this)
        PhNotificationReceiver.syncNotificationIntent(this).also {
            sendBroadcast(it)
        }

        // Apply the user-selected font files, if any
        PhRuntimeConfig.getStringPreference(this, PhPreference.CURRENT_FONT_REGULAR, "").also { fontNameRegular ->
            if(fontNameRegular.isNotEmpty()) {
                customFont = true
                val font = File(filesDir, PhFontListDialog.FONT_DIR_NAME + File.separator + fontNameRegular)
                Typekit.getInstance().addNormal(Typeface.createFromFile(font))

                // The bold name is read only when a regular one exists; both are file names inside
                // FONT_DIR_NAME under filesDir.
                val fontNameBold = PhRuntimeConfig.getStringPreference(this, PhPreference.CURRENT_FONT_BOLD, "")
                val fontBold = File(filesDir, PhFontListDialog.FONT_DIR_NAME + File.separator + fontNameBold)
                Typekit.getInstance().addBold(Typeface.createFromFile(fontBold))
            }
        }
    }
}
