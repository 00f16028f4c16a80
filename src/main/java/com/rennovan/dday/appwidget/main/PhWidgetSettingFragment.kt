/*
 * Lets the user choose the title, count and background colors of a widget's record while a preview
 * updates live, then saves the record and refreshes the widgets. The layout comes from the widget
 * class extra. The record is loaded by id through the activity's view model, and each emission
 * rebinds the preview and the color panels. Swatch taps go to onColorChanged(View). The palette
 * button stores its panel id in colorPickerParentViewId and launches the picker, whose result goes
 * to onColorChanged(Int). Every choice mutates ddayEntity in place, and nothing is stored until
 * the done action calls updateColor.
 */
package com.rennovan.dday.appwidget.main

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.rennovan.dday.PhDdayDefine
import com.rennovan.dday.PhDdayDefine.PhAction
import com.rennovan.dday.PhDdayDefine.PhExtraId
import com.rennovan.dday.R
import com.rennovan.dday.appwidget.PhWidgetProvider2x1
import com.rennovan.dday.appwidget.PhWidgetProvider4x1
import com.rennovan.dday.appwidget.colorpanel.colorpicker.PhColorPickerActivity
import com.rennovan.dday.database.PhDdayViewModel
import com.rennovan.dday.database.entity.PhDdayEntity
import com.rennovan.dday.main.dayextension.PhDayType

class PhWidgetSettingFragment : Fragment() {

    private lateinit var ddayViewModel: PhDdayViewModel
    /**
     * The loaded record. Color edits are written into it directly, and it is what updateColor
     * stores. It stays uninitialized until the first non-null emission.
     */
    private lateinit var ddayEntity: PhDdayEntity
    /**
     * Id of the panel container (an rl_widget_setting_color_* id) whose palette button was tapped.
     * 0 means none, and it is reset to 0 once a picker result is applied.
     */
    private var colorPickerParentViewId = 0
    /**
     * Swatch colors from R.array.color_standard. setColorPanel and onColorChanged(View) index it
     * from 0 to 8, so it needs at least nine entries.
     */
    private lateinit var colorList: IntArray

    /**
     * Only an OK result that carries data is applied, and a missing extra reads as 0. The target
     * panel comes from colorPickerParentViewId, so that id must be set before the picker is
     * launched.
     */
    private val colorPickerActivityResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.let {
                    onColorChanged(it.getIntExtra(PhExtraId.COLOR_VALUE, 0))
                    // Cleared after use so a later result does not write into the previous panel's
                    // color.
                    colorPickerParentViewId = 0
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed for onCreateOptionsMenu to be called, which is what adds the done action.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        inflater.inflate(R.menu.toolbar_widget_setting, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            // Done saves and closes; any other item falls through to the default handling.
            R.id.action_done -> {
                updateColor()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The 4x1 widget gets the image layout; any other class, or no extras at all, gets the
        // plain layout.
        val resId = activity?.intent?.extras?.let {
            if (it.getString(PhExtraId.WIDGET_CLASS) == PhAction.WIDGET_CLASS_4x1) {
                R.layout.fragment_widget_setting_image
            } else {
                R.layout.fragment_widget_setting
            }
        } ?: R.layout.fragment_widget_setting

        return inflater.inflate(resId, null)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        activity?.let {
            colorList = it.resources.getIntArray(R.array.color_standard)

            // Falls back to UNREGIST_ID when the launching intent carries no record id.
            val ddayId = it.intent.getIntExtra(PhExtraId.CURSOR_ID, PhDdayDefine.UNREGIST_ID)
            // Scoped to the activity, so the fragment shares the activity's view model instance.
            ddayViewModel = ViewModelProvider(it).get(PhDdayViewModel::class.java)
            // Observed with the view lifecycle, so callbacks stop once the view is destroyed. A
            // null record leaves the screen unbound and ddayEntity uninitialized.
            ddayViewModel.getDdayById(ddayId).observe(viewLifecycleOwner, Observer { dday ->
                dday?.let { value ->
                    ddayEntity = value

                    bindTitle()

                    bindCount(value.type, value.dateMillis, value.widgetCountColor)

                    bindColorList(
                        value.widgetTitleColor,
                        value.widgetCountColor,
                        value.widgetBgColor
                    )
                }
            })
        } ?: throw IllegalArgumentException("activity is null")
    }

    private fun bindTitle() {
        val tvTitle = requireView().findViewById<TextView>(R.id.tv_widget_setting_preview_title)
        tvTitle.text = ddayEntity.strTitle
        tvTitle.setTextColor(ddayEntity.widgetTitleColor)
    }

    private fun bindCount(ddayType: PhDayType, dateMillis: Long, countColor: Int) {
        val ddayTextView =
            requireView().findViewById<TextView>(R.id.tv_widget_setting_preview_count)
        val dayExtension =
            PhDayType.getExtension(ddayEntity.type, ddayEntity.dateMillis)
        // getExtension picks the day-count form from the record's type and date, and that form
        // renders the text with the view's resources.
        ddayTextView.text = dayExtension.getCountText(ddayTextView.resources)
        ddayTextView.setTextColor(ddayEntity.widgetCountColor)
    }

    private fun bindColorList(titleTextColor: Int, countTextColor: Int, bgColor: Int) {
        setColorPanel(requireView().findViewById(R.id.rg_widget_setting_color_title))
        setColorPanel(requireView().findViewById(R.id.rg_widget_setting_color_count))

        // The background-image case needs both the 4x1 class and a stored image path. Otherwise
        // the solid-color background and its panel are used.
        val isBgImageWidget = activity?.intent?.extras?.let {
            val widgetClass = it.getString(PhExtraId.WIDGET_CLASS)
            widgetClass == PhAction.WIDGET_CLASS_4x1 && ddayEntity.strBgImagePath != null
        } ?: false

        if (isBgImageWidget) {
            // Hides the background color section, so rg_widget_setting_color_bg is never wired in
            // this case.
            requireView().findViewById<RelativeLayout>(R.id.rl_widget_setting_color_bg).visibility =
                View.GONE
            Glide.with(requireActivity())
                .load(ddayEntity.strBgImagePath)
                .into(requireView().findViewById<ImageView>(R.id.iv_widget_setting_preview_bg))
        } else {
            requireView().findViewById<LinearLayout>(R.id.rl_widget_setting_preview_bg)
                .setBackgroundColor(ddayEntity.widgetBgColor)
            setColorPanel(requireView().findViewById(R.id.rg_widget_setting_color_bg))
        }
    }

    /**
     * Wires one color panel. The nine swatches get a color tag and the click handler, the palette
     * button opens the picker, and the swatch matching the panel's current color is checked.
     */
    private fun setColorPanel(aRootView: View) {

        aRootView.findViewById<RadioButton>(R.id.rb_color_panel1).let {
            it.setOnClickListener(this::onColorChanged)
            it.tag = colorList[0]
        }
        aRootView.findViewById<RadioButton>(R.id.rb_color_panel2).let {
            it.setOnClickListener(this::onColorChanged)
            it.tag = colorList[1]
        }
        aRootView.findViewById<RadioButton>(R.id.rb_color_panel3).let {
            it.setOnClickListener(this::onColorChanged)
            it.tag = colorList[2]
        }
        aRootView.findViewById<RadioButton>(R.id.rb_color_panel4).let {
            it.setOnClickListener(this::onColorChanged)
            it.tag = colorList[3]
        }
        aRootView.findViewById<RadioButton>(R.id.rb_color_panel5).let {
            it.setOnClickListener(this::onColorChanged)
            it.tag = colorList[4]
        }
        aRootView.findViewById<RadioButton>(R.id.rb_color_panel6).let {
            it.setOnClickListener(this::onColorChanged)
            it.tag = colorList[5]
        }
        aRootView.findViewById<RadioButton>(R.id.rb_color_panel7).let {
            it.setOnClickListener(this::onColorChanged)
            it.tag = colorList[6]
        }
        aRootView.findViewById<RadioButton>(R.id.rb_color_panel8).let {
            it.setOnClickListener(this::onColorChanged)
            it.tag = colorList[7]
        }
        aRootView.findViewById<RadioButton>(R.id.rb_color_panel9).let {
            it.setOnClickListener(this::onColorChanged)
            it.tag = colorList[8]
        }
        aRootView.findViewById<Button>(R.id.rb_palette).let {
            it.setOnClickListener { view ->
                val parentView = view.parent.parent.parent as View
                colorPickerParentViewId = parentView.id

                onStartColorPickerActivity()
            }
        }

        // Starts from the title color; the id of aRootView switches it to the background or count
        // color.
        var colorValue = ddayEntity.widgetTitleColor
        when (aRootView.id) {
            R.id.rg_widget_setting_color_bg -> {
                colorValue = ddayEntity.widgetBgColor

                // In the background panel the first two swatches are redrawn as transparent and
                // white. They are checked against those resource colors because
                // onColorChanged(View) stores those colors for them instead of the list values.
                aRootView.findViewById<RadioButton>(R.id.rb_color_panel1)
                    .setBackgroundResource(R.drawable.transparent_selector)
                aRootView.findViewById<RadioButton>(R.id.rb_color_panel2)
                    .setBackgroundResource(R.drawable.color_panel_selector_10)

                activity?.let {
                    val colorValueTransparent =
                        ContextCompat.getColor(it, R.color.color_panel_trasparent)
                    val colorValueWhite = ContextCompat.getColor(it, R.color.color_panel_10)

                    when (colorValue) {
                        colorValueTransparent -> aRootView.findViewById<RadioButton>(R.id.rb_color_panel1)?.isChecked =
                            true
                        colorValueWhite -> aRootView.findViewById<RadioButton>(R.id.rb_color_panel2)?.isChecked =
                            true
                    }
                } ?: throw IllegalArgumentException("activity is null")
            }
            R.id.rg_widget_setting_color_count -> {
                colorValue = ddayEntity.widgetCountColor
            }
        }

        // findViewWithTag compares tags by equals, so a title color equal to colorList[4] checks
        // swatch 5. A stored color that matches no list entry leaves every swatch unchecked.
        for (colorValueTag in colorList) {
            if (colorValue == colorValueTag) {
                aRootView.findViewWithTag<RadioButton>(colorValueTag)?.isChecked = true
            }
        }
    }

    /**
     * The button's id gives the list color, so rb_color_panel3 yields colorList[2]. The container
     * three parents up decides whether the title, count or background is changed.
     */
    private fun onColorChanged(aView: View) {
        (aView as RadioButton).isChecked = true

        val id = aView.id
        var colorValue = 0
        when (id) {
            R.id.rb_color_panel1 -> colorValue = colorList[0]
            R.id.rb_color_panel2 -> colorValue = colorList[1]
            R.id.rb_color_panel3 -> colorValue = colorList[2]
            R.id.rb_color_panel4 -> colorValue = colorList[3]
            R.id.rb_color_panel5 -> colorValue = colorList[4]
            R.id.rb_color_panel6 -> colorValue = colorList[5]
            R.id.rb_color_panel7 -> colorValue = colorList[6]
            R.id.rb_color_panel8 -> colorValue = colorList[7]
            R.id.rb_color_panel9 -> colorValue = colorList[8]
        }

        val parentView = aView.parent.parent.parent as View
        when (parentView.id) {
            R.id.rl_widget_setting_color_title -> {
                requireView().findViewById<TextView>(R.id.tv_widget_setting_preview_title)
                    .setTextColor(colorValue)
                ddayEntity.widgetTitleColor = colorValue
            }
            R.id.rl_widget_setting_color_count -> {
                requireView().findViewById<TextView>(R.id.tv_widget_setting_preview_count)
                    .setTextColor(colorValue)
                ddayEntity.widgetCountColor = colorValue
            }
            R.id.rl_widget_setting_color_bg -> {
                activity?.let {
                    when (id) {
                        // Mirrors setColorPanel: in the background panel, swatches 1 and 2 mean
                        // the transparent and white resource colors, replacing colorList[0] and
                        // colorList[1].
                        R.id.rb_color_panel1 -> colorValue =
                            ContextCompat.getColor(it, R.color.color_panel_trasparent)
                        R.id.rb_color_panel2 -> colorValue =
                            ContextCompat.getColor(it, R.color.color_panel_10)
                    }

                    ddayEntity.widgetBgColor = colorValue

                    requireView().findViewById<LinearLayout>(R.id.rl_widget_setting_preview_bg)
                        .setBackgroundColor(colorValue)
                } ?: throw IllegalArgumentException("activity is null")
            }
        }
    }

    /**
     * Call from [colorPickerActivityResult]
     * @see onStartColorPickerActivity
     */
    private fun onColorChanged(colorValue: Int) {
        // The title group is the fallback when colorPickerParentViewId matches no panel. In that
        // case no color is stored and only the title swatches are re-checked.
        var rg = requireView().findViewById<View>(R.id.rg_widget_setting_color_title)

        when (colorPickerParentViewId) {
            R.id.rl_widget_setting_color_title -> {
                ddayEntity.widgetTitleColor = colorValue
                requireView().findViewById<TextView>(R.id.tv_widget_setting_preview_title)
                    .setTextColor(colorValue)
                rg = requireView().findViewById<View>(R.id.rg_widget_setting_color_title)
            }
            R.id.rl_widget_setting_color_count -> {
                ddayEntity.widgetCountColor = colorValue
                requireView().findViewById<TextView>(R.id.tv_widget_setting_preview_count)
                    .setTextColor(colorValue)
                rg = requireView().findViewById<View>(R.id.rg_widget_setting_color_count)
            }
            R.id.rl_widget_setting_color_bg -> {
                ddayEntity.widgetBgColor = colorValue
                requireView().findViewById<LinearLayout>(R.id.rl_widget_setting_preview_bg)
                    .setBackgroundColor(colorValue)
                rg = requireView().findViewById<View>(R.id.rg_widget_setting_color_bg)
            }
        }

        // Re-checks the group so only a swatch tagged with the picked color stays on. A custom
        // color outside the list clears every swatch.
        for (colorValueTag in colorList) {
            val checkedView = rg.findViewWithTag<RadioButton>(colorValueTag)
            if (colorValue == colorValueTag) {
                checkedView.isChecked = true
            } else {
                checkedView.isChecked = false
            }
        }
    }

    private fun updateColor() {
        // After the entity is stored, each widget size gets an update broadcast with its own
        // widget ids so each redraws. Then the activity is closed. With no record loaded, it just
        // closes.
        if (!::ddayEntity.isInitialized) {
            requireActivity().finish()
            return
        }
        // The refresh and finish run inside the callback passed to insert, not right after the
        // call.
        ddayViewModel.insert(ddayEntity) {
            requireActivity().let {
                for (provider in arrayOf(PhWidgetProvider2x1::class.java, PhWidgetProvider4x1::class.java)) {
                    val updateIntent = Intent(it, provider)
                    val appWidgetManager = AppWidgetManager.getInstance(it)
                    // Ids of every placed widget of this provider; an empty array still sends the
                    // broadcast.
                    val ids = appWidgetManager.getAppWidgetIds(
                        ComponentName(
                            requireActivity(),
                            provider
                        )
                    )
                    updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
                    updateIntent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                    it.sendBroadcast(updateIntent)
                }

                it.finish()
            }
        }
    }

    private fun onStartColorPickerActivity() {
        val intent = Intent(activity, PhColorPickerActivity::class.java)
        // Sends the current color of the panel that opened the picker, or 0 when no panel is
        // recorded.
        val colorValue = when (colorPickerParentViewId) {
            R.id.rl_widget_setting_color_title -> {
                ddayEntity.widgetTitleColor
            }
            R.id.rl_widget_setting_color_count -> {
                ddayEntity.widgetCountColor
            }
            R.id.rl_widget_setting_color_bg -> {
                ddayEntity.widgetBgColor
            }
            else -> 0
        }
        intent.putExtra(PhExtraId.COLOR_VALUE, colorValue)

        colorPickerActivityResult.launch(intent)
    }

    companion object {

        const val TAG = "PhWidgetSettingFragment"

        @JvmStatic
        fun newInstance() = PhWidgetSettingFragment()
    }
}
