/*
 * Runs the screen for adding a new day-count entry, keeping the edit state in a PhAddEditModel
 * that every dialog listener and save() read and write. start() resets that model, sets a default
 * calendar icon and fills the view. The picker methods open dialogs whose callbacks write into the
 * model and refresh the view. save() shows a progress indicator and picks file paths for the icon
 * and background. It defers the bitmap writes in an Observable and hands both the entity and the
 * Observable to the view model's insert. The insert callback posts the notification, registers
 * alarms and closes the activity, and start() must come before save() because the view model is
 * set there.
 */
package com.rennovan.dday.main.addedit

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.view.View

import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat

import com.rennovan.baseframe.manager.dialog.PhDialog
import com.rennovan.baseframe.manager.progress.PhProgress
import com.rennovan.baseframe.manager.progress.PhProgressBaseType
import com.rennovan.baseframe.utils.PhFileUtils
import com.rennovan.dday.PhDdayDefine
import com.rennovan.dday.PhDdayDefine.PhExtraId
import com.rennovan.dday.R
import com.rennovan.dday.database.PhDdayViewModel
import com.rennovan.dday.database.entity.PhDdayEntity
import com.rennovan.dday.dialog.PhDayDialogType
import com.rennovan.dday.main.dayextension.PhDayType
import com.rennovan.dday.notification.PhNotificationReceiver
import com.rennovan.dday.setting.font.PhIconListRecyclerViewAdapter
import com.rennovan.dday.widget.radio.TypeRadioGroupListener

import io.reactivex.Observable

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException

import org.apache.commons.lang3.StringUtils
import org.joda.time.DateTime

class PhAddPresenter(
    private val view: PhAddEditContract.View,
    a_cursorId: Int
) :
    PhAddEditContract.Presenter {
    /**
     * The cursor id goes into the model, but save() builds its entity with id 0, so the stored row
     * gets its id from the insert callback.
     */
    private val model = PhAddEditModel().apply {
        id = a_cursorId
    }
    /**
     * Calling save() before start() makes Kotlin throw UninitializedPropertyAccessException when
     * it reaches this property.
     */
    private lateinit var ddayViewModel: PhDdayViewModel  // start() 에서 초기화됨
    /**
     * Built only on first use, which is in save()'s insert callback for annual, monthly and lunar
     * types.
     */
    private val alarmInstance by lazy { PhDayAlarmInstance() }

    override fun start(a_ddayViewModel: PhDdayViewModel, a_resources: Resources) {
        ddayViewModel = a_ddayViewModel

        model.apply {
            setEntity(null)
            // The default icon path is ICON_START_TEXT followed by package/type/entry of the
            // drawable, the same form the icon list builds. save() sees that prefix and keeps the
            // path instead of writing a file.
            imagePath = Uri.parse(
                PhDdayDefine.ICON_START_TEXT+ a_resources.getResourcePackageName(R.drawable.ico_emoji_calendar)
                        + "/" + a_resources.getResourceTypeName(R.drawable.ico_emoji_calendar)
                        + "/" + a_resources.getResourceEntryName(R.drawable.ico_emoji_calendar)
            ).toString()
        }

        view.apply {
            setTitle("")
            setDateType(model.dayType, model.dateTime)
            setCount(model.dayType, model.dateTime)
            setAlarm(PhDayAlarm.getAlarmDescription(a_resources, model.alarmArray))
        }
    }

    override fun datePicker(a_resources: Resources) {
        // The lunar and solar dialogs differ only in dialog type, and both listeners apply a
        // picked date the same way.
        if (model.dayType == PhDayType.LUNAR) {
            val listener = object : PhDayLunarPickerDialog.onDateLunarSetListener {
                override fun onChangeDate(a_year: Int, a_month: Int, a_day: Int) {
                    model.dateTime = DateTime(a_year, a_month, a_day, 0, 0, 0)
                    // Alarms are moved to the new date before their description is rebuilt, so the
                    // text shows the updated times.
                    updateAlarmMillis(model.dateTime)
                    view.setAlarm(PhDayAlarm.getAlarmDescription(a_resources, model.alarmArray))
                    view.setDateType(model.dayType, model.dateTime)
                    view.setCount(model.dayType, model.dateTime)
                }
            }

            PhDialog.show(
                view.supportFragmentManager,
                PhDayDialogType.DATE_LUNAR_PICKER, model.dateTime.millis, listener
            )
        } else {
            val listener = object : PhDayPickerDialog.onDateSetListener {
                override fun onChangeDate(a_year: Int, a_month: Int, a_day: Int) {
                    model.dateTime = DateTime(a_year, a_month, a_day, 0, 0, 0)
                    updateAlarmMillis(model.dateTime)
                    view.setAlarm(PhDayAlarm.getAlarmDescription(a_resources, model.alarmArray))
                    view.setDateType(model.dayType, model.dateTime)
                    view.setCount(model.dayType, model.dateTime)
                }
            }

            PhDialog.show(
                view.supportFragmentManager,
                PhDayDialogType.DATE_PICKER, model.dateTime.millis, listener
            )
        }
    }

    override fun typePicker() {
        // A type change only redraws date and count. Alarms stay as they are, and save() clears
        // them if the new type has no alarm support.
        val listener = TypeRadioGroupListener { a_dayType ->
            model.dayType = a_dayType
            view.setDateType(model.dayType, model.dateTime)
            view.setCount(model.dayType, model.dateTime)
        }

        PhDialog.show(
            view.supportFragmentManager,
            PhDayDialogType.DAY_TYPE, model.dayType, listener
        )
    }

    override fun alarmPicker(a_resources: Resources) {
        // The dialog gets the current date and alarms, and its listener replaces the model's array
        // with whatever the dialog returns.
        val listener = object : PhDayAlarmDialog.dayAlarmListener {
            override fun onAlarmChanged(a_alarmMillArray: LongArray) {
                model.alarmArray = a_alarmMillArray
                val text = PhDayAlarm.getAlarmDescription(a_resources, a_alarmMillArray)
                view.setAlarm(text)
            }
        }

        PhDialog.show(
            view.supportFragmentManager,
            PhDayDialogType.ALARM_PICK,
            model.dateTime,
            model.alarmArray,
            listener
        )
    }

    override fun showImageMenu(a_activity: Activity, a_activityResultLauncher : ActivityResultLauncher<Intent>) {
        // Opens a two-option menu: photo launches the gallery picker, icon opens a second dialog
        // listing drawable icons.
        val listener = View.OnClickListener popupItem@ { a_view ->
            when (a_view.id) {
                R.id.cl_photo -> {
                    val intent = Intent(Intent.ACTION_PICK)
                    intent.type = "vnd.android.cursor.dir/image"
                    intent.data = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    // The picked image arrives in the launcher's result callback, not here.
                    a_activityResultLauncher.launch(intent)
                }
                R.id.cl_icon -> {
                    val listener = object : PhIconListRecyclerViewAdapter.OnItemClickListener {
                        override fun onItemClick(a_iconRes : Int) {
                            // With no resources the icon choice is dropped and the model keeps its
                            // previous path.
                            val resources = a_activity.resources ?: return
                            val path = Uri.parse(
                                PhDdayDefine.ICON_START_TEXT+ resources.getResourcePackageName(a_iconRes)
                                        + "/" + resources.getResourceTypeName(a_iconRes)
                                        + "/" + resources.getResourceEntryName(a_iconRes)
                            ).toString()
                            model.imagePath = path
                            view.setIconImage(path)
                        }
                    }

                    PhDialog.show(
                        view.supportFragmentManager,
                        PhDayDialogType.ICON_LIST, listener
                    )
                }
            }
        }

        PhDialog.show(
            view.supportFragmentManager,
            PhDayDialogType.INSERT_ICON, listener
        )
    }

    override fun onIconImageResult(a_intent: Intent) {
        // Stores the picked URI string as given. Since it does not start with ICON_START_TEXT,
        // save() will write the icon bitmap to a file.
        val path = a_intent.data.toString()
        model.imagePath = path
        view.setIconImage(path)
    }

    override fun onBackgroundImageResult(a_context : Context, a_intent: Intent?) {
        // A null result clears the background and brings back the plain colours that save stores. A
        // picked image switches to the colours made for use over a background.
        if (a_intent == null) {
            model.bgImagePath = null
            val titleColor = ContextCompat.getColor(a_context, R.color.dday_list_item_title)
            val dateColor = ContextCompat.getColor(a_context, R.color.dday_list_item_date_type)
            val countColor = ContextCompat.getColor(a_context, R.color.dday_list_item_count)
            view.setBackgroundImage(model.bgImagePath, titleColor, dateColor, countColor)
        } else {
            // The path comes from an extra and is null when that extra is missing, which leaves
            // the background unset.
            model.bgImagePath = a_intent.getStringExtra(PhExtraId.IMAGE_PATH)
            val titleColor = ContextCompat.getColor(a_context, R.color.dday_list_item_title_bg)
            val dateColor = ContextCompat.getColor(a_context, R.color.dday_list_item_date_type_bg)
            val countColor = ContextCompat.getColor(a_context, R.color.dday_list_item_count_bg)
            view.setBackgroundImage(model.bgImagePath, titleColor, dateColor, countColor)
        }
    }

    override fun save(a_activity: Activity, a_strTitle: String, a_showNotification: Boolean, a_bitmapIcon : Bitmap, a_bitmapBackground : Bitmap?) {
        PhProgress.onStart(view.supportFragmentManager, PhProgressBaseType.PROCESSING)

        // A resource path is kept as-is. Any other path gets a fresh name such as filesDir +
        // separator + temp name + IMAGE_EXT, and the bitmap passed in is written there.
        val isResource = StringUtils.startsWith(model.imagePath, PhDdayDefine.ICON_START_TEXT)
        val imagePath = if (isResource) {
            model.imagePath
        } else {
            "${a_activity.filesDir.path}${File.separator}${PhFileUtils.getTempFileName()}${PhDdayDefine.IMAGE_EXT}"
        }

        // StringUtils.startsWith returns false for null, so a null or existing file path is stored
        // unchanged. Only a "content" URI is copied into a new IMAGE_BG_PREFIX file.
        val bgIsResource = StringUtils.startsWith(model.bgImagePath, "content")
        val bgImagePath = if (bgIsResource) {
            "${a_activity.filesDir.path}${File.separator}${PhDdayDefine.IMAGE_BG_PREFIX}${PhFileUtils.getTempFileName()}${PhDdayDefine.IMAGE_EXT}"
        } else {
            model.bgImagePath
        }

        // Nothing is written yet: fromCallable runs the two writes only when the Observable is
        // subscribed, and that is left to insert.
        val observable = Observable.fromCallable {
            if (bgIsResource) {
                try {
                    // openFileOutput takes a bare name inside filesDir, so only the file name from
                    // the path built above is passed. That keeps the stored path pointing at this
                    // file.
                    a_activity.openFileOutput(PhFileUtils.getFileName(bgImagePath), Context.MODE_PRIVATE).use { out ->
                        a_bitmapBackground?.compress(Bitmap.CompressFormat.JPEG, 100, out)
                        out.flush()
                    }
                } catch (e: FileNotFoundException) {
                    // Write failures are only printed, and the entity still stores the planned
                    // path.
                    e.printStackTrace()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }

            if (!isResource) {
                try { // Resource 데이터 아닌 경우에만 내부 파일에 icon 을 저장해둔다.
                    a_activity.openFileOutput(PhFileUtils.getFileName(imagePath), Context.MODE_PRIVATE).use { out ->
                        a_bitmapIcon.compress(Bitmap.CompressFormat.PNG, 100, out)
                        out.flush()
                    }
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }

        // A copy is used so that zeroing alarms for an unsupported type does not change the model.
        val alarmMillArray = model.alarmArray.clone()

        if (!PhDayType.isSupportAlarm(model.dayType)) {
            // For example, a type without alarm support turns all six slots into 0L, and
            // registerAlarm then gets only zeros.
            for (i in alarmMillArray.indices) {
                alarmMillArray[i] = 0L
            }
        }

        val ddayData = PhDdayEntity(
            id = 0,
            strTitle = a_strTitle,
            titleColor = ContextCompat.getColor(a_activity, R.color.dday_list_item_title),
            dateMillis = model.dateTime.millis,
            dateColor =
            ContextCompat.getColor(a_activity, R.color.dday_list_item_date_type),
            dateCalculationType = model.dayType.value,
            countColor = ContextCompat.getColor(a_activity, R.color.dday_list_item_count),
            bgColor = ContextCompat.getColor(a_activity, R.color.white),
            strBgImagePath = bgImagePath,
            strImagePath = imagePath,
            widgetTitleColor = ContextCompat.getColor(a_activity, R.color.dday_list_item_title),
            widgetCountColor = ContextCompat.getColor(a_activity, R.color.dday_list_item_count),
            widgetBgColor = ContextCompat.getColor(a_activity, R.color.widget_background),
            showNotification = if (a_showNotification) 1 else 0,
            alarm1 = alarmMillArray[0],
            alarm2 = alarmMillArray[1],
            alarm3 = alarmMillArray[2],
            alarm4 = alarmMillArray[3],
            alarm5 = alarmMillArray[4],
            alarm6 = alarmMillArray[5]
        )

        // The callback receives the new row's id, and toInt() keeps only its low 32 bits.
        ddayViewModel.insert(ddayData, observable) { id ->
            if (a_showNotification) {
                PhNotificationReceiver.show(a_activity, id.toInt())
            }

            when (ddayData.type) {
                // Repeating types pass the alarm array to their alarmInstance method before it is
                // registered below.
                PhDayType.ANNUALLY -> alarmInstance.countAlarmYearly(alarmMillArray)
                PhDayType.MONTHLY -> alarmInstance.countAlarmMonthly(alarmMillArray)
                PhDayType.LUNAR -> alarmInstance.countAlarmLunar(alarmMillArray)
                else -> {
                }
            }

            PhNotificationReceiver.registerAlarm(a_activity, id.toInt(), alarmMillArray)

            // The progress indicator is stopped only here, so it stays shown until insert calls
            // back.
            PhProgress.onStop(view.supportFragmentManager, PhProgressBaseType.PROCESSING)

            // RESULT_OK tells the caller that a row was added before the screen closes.
            a_activity.setResult(Activity.RESULT_OK)
            a_activity.finish()
        }
    }

    /**
     * A slot holding 0 is off and stays 0. Each other slot is reset to a fixed offset before the
     * date, by index: 0, 1, 2, 5, 7 and 10 days. For example, slot 3 becomes the date minus 5
     * days, at midnight because the pickers set time 0:00:00. Indices above 5 match no branch and
     * keep their value.
     */
    private fun updateAlarmMillis(a_dateTime: DateTime) {
        for (i in model.alarmArray.indices) {
            if (model.alarmArray[i] == 0L) {
                continue
            }

            when (i) {
                0 -> model.alarmArray[i] = a_dateTime.millis
                1 -> model.alarmArray[i] = a_dateTime.minusDays(1).millis
                2 -> model.alarmArray[i] = a_dateTime.minusDays(2).millis
                3 -> model.alarmArray[i] = a_dateTime.minusDays(5).millis
                4 -> model.alarmArray[i] = a_dateTime.minusDays(7).millis
                5 -> model.alarmArray[i] = a_dateTime.minusDays(10).millis
            }
        }
    }
}
