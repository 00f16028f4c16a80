/*
 * Edits an existing D-day entry: start loads the stored entity for the model's id, copies it into
 * the model and pushes each field to the view, and the picker methods then change the model
 * through dialogs. Icon and background choices are held apart from the model, in newIconImagePath
 * and newBgImagePath, until save decides which image files to write. Save builds the entity and
 * hands a deferred file-writing task to the view model's insert, whose callback swaps the old
 * alarms for the new ones and closes the activity. Save reads ddayViewModel and oriAlarmMillArray,
 * so start and its load callback must have run first.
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

class PhEditPresenter(private val view: PhAddEditContract.View, a_cursorId: Int) :
    PhAddEditContract.Presenter {
    private lateinit var ddayViewModel: PhDdayViewModel
    /**
     * The id from the constructor is the key start loads by and the id that save writes back, so
     * the edit replaces that entry.
     */
    private val model = PhAddEditModel().apply { id = a_cursorId }
    /**
     * Created on first use, which is in save's insert callback, to recount alarm times for
     * recurring day types.
     */
    private val alarmInstance: PhDayAlarmInstance by lazy { PhDayAlarmInstance() }
    /**
     * Pending background path; save keeps it as-is unless it starts with "content", which marks a
     * newly picked image to copy into internal storage.
     */
    private var newBgImagePath: String? = null
    /**
     * Pending icon choice; null means none was made, and save then falls back to the model's
     * stored icon path.
     */
    private var newIconImagePath: String? = null
    /**
     * Alarm times as loaded, so save can unregister exactly the alarms that were registered before
     * this edit.
     */
    private lateinit var oriAlarmMillArray: LongArray

    override fun start(a_ddayViewModel: PhDdayViewModel, a_resources: Resources) {
        ddayViewModel = a_ddayViewModel
        ddayViewModel.getObservableDdayById(model.id) { ddayEntity ->
            model.setEntity(ddayEntity)
            view.setTitle(model.title)
            view.setDateType(model.dayType, model.dateTime)
            view.setCount(model.dayType, model.dateTime)
            view.showNotification(model.showNotification)
            // Cloned because updateAlarmMillis writes into model.alarmArray in place, which would
            // otherwise move this snapshot too.
            oriAlarmMillArray = model.alarmArray.clone()
            view.setAlarm(PhDayAlarm.getAlarmDescription(a_resources, oriAlarmMillArray))

            model.imagePath?.let {
                view.setIconImage(it)
            } ?: run {
                // With no stored icon, a URI is built from the default calendar emoji's package,
                // type and entry names behind ICON_START_TEXT, so save treats it as a resource
                // icon and stores the path unchanged.
                val uri =
                    Uri.parse(PhDdayDefine.ICON_START_TEXT + a_resources.getResourcePackageName(R.drawable.ico_emoji_calendar) + '/'
                            + a_resources.getResourceTypeName(R.drawable.ico_emoji_calendar) + '/'
                            + a_resources.getResourceEntryName(R.drawable.ico_emoji_calendar))
                model.imagePath = uri.toString()
            }

            model.bgImagePath?.let {
                // Copying the stored path means an unchanged background passes through save as the
                // same path, because it does not start with "content".
                newBgImagePath = it
                view.setBackgroundImage(it,
                    a_resources.getColor(R.color.dday_list_item_title_bg),
                    a_resources.getColor(R.color.dday_list_item_date_type_bg),
                    a_resources.getColor(R.color.dday_list_item_count_bg),
                    true)
            }
        }
    }

    override fun datePicker(a_resources: Resources) {
        // Lunar entries get the lunar picker; both listeners apply the chosen date the same way.
        if (model.dayType == PhDayType.LUNAR) {
            val dateSetListener = object : PhDayLunarPickerDialog.onDateLunarSetListener {
                override fun onChangeDate(a_year: Int, a_month: Int, a_day: Int) {
                    // The chosen day at midnight, so the date and every alarm derived from it
                    // carry no time of day.
                    val dateTime = DateTime(a_year, a_month, a_day, 0, 0, 0)
                    model.dateTime = dateTime
                    // Alarms are shifted to the new date before their description is rebuilt from
                    // model.alarmArray.
                    updateAlarmMillis(dateTime)

                    view.setAlarm(PhDayAlarm.getAlarmDescription(a_resources, model.alarmArray))
                    view.setDateType(model.dayType, model.dateTime)
                    view.setCount(model.dayType, model.dateTime)
                }
            }
            PhDialog.show(view.supportFragmentManager,
                PhDayDialogType.DATE_LUNAR_PICKER,
                model.dateTime.millis,
                dateSetListener)
        } else {
            val dateSetListener = object : PhDayPickerDialog.onDateSetListener {
                override fun onChangeDate(a_year: Int, a_month: Int, a_day: Int) {
                    val dateTime = DateTime(a_year, a_month, a_day, 0, 0, 0)
                    model.dateTime = dateTime
                    updateAlarmMillis(dateTime)

                    view.setAlarm(PhDayAlarm.getAlarmDescription(a_resources, model.alarmArray))
                    view.setDateType(model.dayType, model.dateTime)
                    view.setCount(model.dayType, model.dateTime)
                }
            }
            PhDialog.show(view.supportFragmentManager,
                PhDayDialogType.DATE_PICKER,
                model.dateTime.millis,
                dateSetListener)
        }
    }

    override fun typePicker() {
        // A type change leaves the alarms alone; save zeroes them later if the new type does not
        // support alarms.
        val listener = TypeRadioGroupListener { type ->
            model.dayType = type
            view.setDateType(model.dayType, model.dateTime)
            view.setCount(model.dayType, model.dateTime)
        }
        PhDialog.show(view.supportFragmentManager, PhDayDialogType.DAY_TYPE, model.dayType, listener)
    }

    override fun alarmPicker(a_resources: Resources) {
        val listener = object : PhDayAlarmDialog.dayAlarmListener {
            override fun onAlarmChanged(a_alarmMillArray: LongArray) {
                // The dialog's array replaces the model's, and the description is rebuilt from
                // that same array.
                model.alarmArray = a_alarmMillArray
                val alarmDescription = PhDayAlarm.getAlarmDescription(a_resources, a_alarmMillArray)
                view.setAlarm(alarmDescription)
            }
        }
        PhDialog.show(view.supportFragmentManager,
            PhDayDialogType.ALARM_PICK,
            model.dateTime,
            model.alarmArray,
            listener)
    }

    override fun showImageMenu(a_activity: Activity,
        a_activityResultLauncher: ActivityResultLauncher<Intent>) {
        val listener = View.OnClickListener { a_view ->
            when (a_view.id) {
                // Picking a built-in icon stores a resource URI behind ICON_START_TEXT, which save
                // treats as a resource icon and writes no file for.
                R.id.cl_icon -> {
                    val iconListener =
                        object : PhIconListRecyclerViewAdapter.OnItemClickListener {
                            override fun onItemClick(a_resId: Int) {
                                val res = a_activity.resources
                                res?.let {
                                    val imageUri =
                                        Uri.parse(PhDdayDefine.ICON_START_TEXT + it.getResourcePackageName(a_resId) + '/'
                                                + it.getResourceTypeName(a_resId) + '/'
                                                + it.getResourceEntryName(a_resId))
                                    newIconImagePath = imageUri.toString()
                                    view.setIconImage(imageUri.toString())
                                }
                            }
                        }
                    PhDialog.show(view.supportFragmentManager,
                        PhDayDialogType.ICON_LIST,
                        iconListener)
                }

                R.id.cl_photo -> {
                    // A gallery pick goes through the launcher, so its result comes back to the
                    // activity's result callback, not to this listener.
                    val intent = Intent(Intent.ACTION_PICK)
                    intent.type = "vnd.android.cursor.dir/image"
                    intent.data = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    a_activityResultLauncher.launch(intent)
                }
            }
        }
        PhDialog.show(view.supportFragmentManager, PhDayDialogType.INSERT_ICON, listener)
    }

    override fun onIconImageResult(a_intent: Intent) {
        newIconImagePath = a_intent.data.toString()
        newIconImagePath?.let {
            view.setIconImage(it)
        }
    }

    override fun onBackgroundImageResult(a_context: Context, a_intent: Intent?) {
        // A returned intent supplies the new background path with the default list item colors; a
        // null one clears the background and restores the model's own colors.
        a_intent?.let { intent ->
            newBgImagePath = intent.getStringExtra(PhExtraId.IMAGE_PATH)

            val titleColor = ContextCompat.getColor(a_context, R.color.dday_list_item_title_bg)
            val dateColor = ContextCompat.getColor(a_context, R.color.dday_list_item_date_type_bg)
            val countColor = ContextCompat.getColor(a_context, R.color.dday_list_item_count_bg)

            view.setBackgroundImage(newBgImagePath, titleColor, dateColor, countColor)
        } ?: run {
            newBgImagePath = null
            view.setBackgroundImage(newBgImagePath,
                model.titleColor,
                model.dateColor,
                model.countColor)
        }
    }

    override fun save(a_activity: Activity,
        a_strTitle: String,
        a_showNotification: Boolean,
        a_bitmapIcon: Bitmap,
        a_bitmapBackground: Bitmap?) {
        // The progress indicator stays up until the insert callback stops it.
        PhProgress.onStart(view.supportFragmentManager, PhProgressBaseType.PROCESSING)

        newIconImagePath ?: run {
            newIconImagePath = model.imagePath
        }

        // Example: a gallery icon gives a content URI, which is not a resource icon, so if the
        // view reports the icon changed it gets a new file under filesDir named from
        // getTempFileName plus IMAGE_EXT. An unchanged icon keeps its old path.
        val staticImageIcon: Boolean = StringUtils.startsWith(newIconImagePath, PhDdayDefine.ICON_START_TEXT)
        val iconPath =
            if (staticImageIcon) newIconImagePath else if (view.isIconChanged) a_activity.filesDir.path + File.separator + PhFileUtils.getTempFileName() + PhDdayDefine.IMAGE_EXT else newIconImagePath

        // Only a freshly picked background, whose path starts with "content", gets a new internal
        // file named with IMAGE_BG_PREFIX; a kept path or null is stored as it is.
        val staticImageBg: Boolean = StringUtils.startsWith(newBgImagePath, "content")
        val bgPath =
            if (staticImageBg) a_activity.filesDir.path + File.separator + PhDdayDefine.IMAGE_BG_PREFIX + PhFileUtils.getTempFileName() + PhDdayDefine.IMAGE_EXT else newBgImagePath

        // Store changed image files to internal storage.
        val observable = Observable.fromCallable {
            // Icon image
            if (view.isIconChanged) {
                // The old icon file is deleted by name before the new one is written, so a
                // replaced icon leaves no file behind in internal storage.
                model.imagePath?.let {
                    a_activity.deleteFile(PhFileUtils.getFileName(it))
                }
                model.imagePath = null

                // Resource icons are drawn from the app's resources, so only picked images are
                // written out, as PNG, for which the quality argument has no effect.
                if (!staticImageIcon) {
                    try {
                        a_activity.openFileOutput(PhFileUtils.getFileName(iconPath),
                            Context.MODE_PRIVATE).use { fos ->
                            a_bitmapIcon.compress(Bitmap.CompressFormat.PNG, 100, fos)
                            fos.flush()
                        }
                    } catch (e: FileNotFoundException) {
                        e.printStackTrace()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }

            // Background image
            if (view.isBgChanged) {
                // The old background file is deleted by name before any new one is written,
                // matching how the icon is handled.
                model.bgImagePath?.let {
                    a_activity.deleteFile(PhFileUtils.getFileName(it))
                }
                model.bgImagePath = null

                // A new background is written as JPEG at full quality, under the name bgPath
                // already gave the entity.
                if (staticImageBg) {
                    try {
                        a_activity.openFileOutput(PhFileUtils.getFileName(bgPath),
                            Context.MODE_PRIVATE).use { fos ->
                            a_bitmapBackground?.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                            fos.flush()
                        }
                    } catch (e: FileNotFoundException) {
                        e.printStackTrace()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
        }

        // DB storing item content.
        val newAlarmMillArray = model.alarmArray.clone()
        // Example: if isSupportAlarm is false for the chosen type, all six slots are saved as 0,
        // and no nonzero times are registered.
        if (!PhDayType.isSupportAlarm(model.dayType)) {
            for (i in newAlarmMillArray.indices) {
                newAlarmMillArray[i] = 0
            }
        }

        // The entity takes six alarm columns, indices 0 to 5, so the alarm array must hold at
        // least six entries.
        val entity = PhDdayEntity(model.id, a_strTitle, model.titleColor, model.dateTime.millis,
            model.dateColor, model.dayType.value, model.countColor, model.backgroundColor,
            bgPath, iconPath, model.widgetTitleColor, model.widgetCountColor,
            model.widgetBackgroundColor, if (a_showNotification) 1 else 0, newAlarmMillArray[0],
            newAlarmMillArray[1], newAlarmMillArray[2], newAlarmMillArray[3], newAlarmMillArray[4],
            newAlarmMillArray[5])

        // The callback gets the saved row's id, which keys the notification and the alarms.
        ddayViewModel.insert(entity, observable) { id ->
            if (a_showNotification) {
                PhNotificationReceiver.show(a_activity, id.toInt())
            } else {
                PhNotificationReceiver.clear(a_activity, id.toInt())
            }

            // The old alarms are unregistered with the load-time snapshot before the new ones are
            // registered, so alarms dropped or moved in this edit do not still fire.
            PhNotificationReceiver.unregisterAlarm(a_activity, id.toInt(), oriAlarmMillArray)

            // For annual, monthly and lunar entries the array is first passed to the matching
            // alarmInstance method; other types register the array as it is.
            when (entity.type) {
                PhDayType.ANNUALLY -> alarmInstance.countAlarmYearly(newAlarmMillArray)
                PhDayType.MONTHLY -> alarmInstance.countAlarmMonthly(newAlarmMillArray)
                PhDayType.LUNAR -> alarmInstance.countAlarmLunar(newAlarmMillArray)
                else -> {}
            }

            PhNotificationReceiver.registerAlarm(a_activity, id.toInt(), newAlarmMillArray)

            // The progress indicator is stopped only here, so the activity returns RESULT_OK once
            // the save and alarm steps are done.
            PhProgress.onStop(view.supportFragmentManager, PhProgressBaseType.PROCESSING)
            a_activity.setResult(Activity.RESULT_OK)
            a_activity.finish()
        }
    }

    // Alarm slots in order: D-day, D-1, D-2, D-5, D-7, D-10; unset slots stay 0.
    private fun updateAlarmMillis(a_dateTime: DateTime) {
        // Only set slots are moved; zero slots stay 0 and so stay off. Example: with slot 3 set
        // and a new date D, slot 3 becomes midnight five days before D.
        for (i in model.alarmArray.indices) {
            if (model.alarmArray[i] != 0L) {
                val millis = when (i) {
                    0 -> a_dateTime.millis
                    1 -> a_dateTime.minusDays(1).millis
                    2 -> a_dateTime.minusDays(2).millis
                    3 -> a_dateTime.minusDays(5).millis
                    4 -> a_dateTime.minusDays(7).millis
                    5 -> a_dateTime.minusDays(10).millis
                    else -> 0L
                }
                model.alarmArray[i] = millis
            }
        }
    }
}
