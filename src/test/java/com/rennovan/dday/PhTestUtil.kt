package com.rennovan.dday

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.rennovan.dday.appwidget.PhWidgetManager
import com.rennovan.dday.database.PhDatabase
import com.rennovan.dday.database.PhDdayRepository
import com.rennovan.dday.database.entity.PhDdayEntity
import com.rennovan.dday.main.dayextension.PhDayType
import io.reactivex.schedulers.Schedulers
import org.joda.time.DateTime
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The application Robolectric made from the manifest for this test. */
val app: PhApplication get() = RuntimeEnvironment.getApplication() as PhApplication

/**
 * Runs the main looper until [done] holds: Room, RxJava's io scheduler and LiveData work on
 * background threads that post their results back to it.
 */
fun waitUntil(timeoutMillis: Long = 30000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMillis
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        check(System.currentTimeMillis() < end) { "timed out waiting" }
        Thread.sleep(20)
    }
}

/** The texts of every shown TextView under [view], in drawing order. */
fun visibleTexts(view: View): List<String> = when {
    !view.isShown -> emptyList()
    view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
    view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
    else -> emptyList()
}

/** Draws [view] as it is on screen into a PNG file. */
fun screenshot(view: View, file: File) {
    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
    view.draw(Canvas(bitmap))
    file.parentFile?.mkdirs()
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
}

/** A D-day as the add screen saves a new one, with its colours. */
fun dday(title: String, date: DateTime, type: PhDayType = PhDayType.DDAY, notify: Boolean = false,
         image: String? = null, bg: String? = null, alarms: LongArray = LongArray(6)) =
    PhDdayEntity(0, title, app.getColor(R.color.dday_list_item_title), date.millis,
        app.getColor(R.color.dday_list_item_date_type), type.value, app.getColor(R.color.dday_list_item_count),
        app.getColor(R.color.white), bg, image, app.getColor(R.color.dday_list_item_title),
        app.getColor(R.color.dday_list_item_count), app.getColor(R.color.widget_background), if (notify) 1 else 0,
        alarms[0], alarms[1], alarms[2], alarms[3], alarms[4], alarms[5])

/** The app's own repository; the reads and writes below run off the main thread, as Room requires. */
fun repository() = PhDdayRepository(app)

/** Saves [entity] through the app's repository; returns its id. */
fun insertDday(entity: PhDdayEntity): Int =
    repository().insert(entity).subscribeOn(Schedulers.io()).blockingFirst().toInt()

fun loadDday(id: Int): PhDdayEntity =
    repository().getObservableDdayById(id).subscribeOn(Schedulers.io()).blockingFirst()

fun allDdays(): List<PhDdayEntity> =
    repository().getObservableAllDdays().subscribeOn(Schedulers.io()).blockingFirst()

/** Room's database object is a static that outlives the per-test data directory: close it and drop it. */
fun closeDatabase() {
    PhDatabase.getInstance(app).close()
    PhDatabase.destroyInstance()
}

/** PhApplication sets its chosen-font flag in onCreate and never clears it; a restart is a new process. */
fun forgetCustomFont() = PhApplication::class.java.getDeclaredField("customFont").run {
    isAccessible = true
    setBoolean(null, false)
}

/**
 * Room's database object, the widget map and the chosen-font flag are statics that outlive Robolectric's
 * per-test application. Before a test this drops them and opens the test's own database before anything
 * else can, as the view models' factory keeps the first test's application and would open the database
 * there; after it, drops them again, so that a test without this rule starts without them too.
 */
class FreshSingletons : ExternalResource() {
    override fun before() {
        after()
        PhDatabase.getInstance(app)
    }

    override fun after() {
        closeDatabase()
        PhWidgetManager.INSTANCE = PhWidgetManager()
        forgetCustomFont()
    }
}
