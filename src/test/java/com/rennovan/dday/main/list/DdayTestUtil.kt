package com.rennovan.dday.main.list

import android.app.Dialog
import android.content.DialogInterface.BUTTON_POSITIVE
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.rennovan.dday.R
import com.rennovan.dday.main.PhMainActivity
import com.rennovan.dday.waitUntil
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import java.time.Duration

/** Steps on the main screen and its dialogs. */

/** Lets queued frames run too (layout, menus), not only the messages due now. */
fun settle(until: () -> Boolean = { true }) =
    waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); until() }

fun startMain(): PhMainActivity =
    Robolectric.buildActivity(PhMainActivity::class.java).setup().visible().get()

/** The rows of a list after a layout pass, by default tall enough to show every short list. */
fun RecyclerView.rows(height: Int = 4000): List<View> {
    measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
    layout(0, 0, 720, height)
    return (0 until childCount).map { getChildAt(it) }
}

fun View.text(id: Int): String = findViewById<android.widget.TextView>(id).text.toString()

/** Titles of the main list's rows, in order. */
fun PhMainActivity.listTitles(): List<String> {
    settle()
    return findViewById<RecyclerView>(R.id.recycler_view).rows()
        .filter { it.findViewById<View>(R.id.tv_day_list_item_title) != null }
        .map { it.text(R.id.tv_day_list_item_title) }
}

/** The dialog a PhDialog.show(..) put up under its type's name. */
fun AppCompatActivity.dialog(tag: String): Dialog {
    settle { (supportFragmentManager.findFragmentByTag(tag) as DialogFragment?)?.dialog?.isShowing == true }
    return (supportFragmentManager.findFragmentByTag(tag) as DialogFragment).dialog!!
}

fun Dialog.press(which: Int) {
    (this as AlertDialog).getButton(which).performClick()
    settle()
}

/** Deletes [row]'s D-day as the user does: its overflow -> Delete -> OK. */
fun PhMainActivity.deleteThroughOverflow(row: View) {
    row.findViewById<View>(R.id.ib_day_list_item_overflow).performClick()
    val popup = ShadowPopupMenu.getLatestPopupMenu()
    shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(R.id.action_dday_delete))
    dialog("DELETE_DDAY").press(BUTTON_POSITIVE)
}

fun <T : View> View.first(type: Class<T>): T? = when {
    type.isInstance(this) -> type.cast(this)
    this is ViewGroup -> (0 until childCount).asSequence().mapNotNull { getChildAt(it).first(type) }.firstOrNull()
    else -> null
}
