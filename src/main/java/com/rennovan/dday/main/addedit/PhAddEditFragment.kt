/*
 * Drives a screen that adds or edits a D-day entry and mirrors every change into a live preview of
 * the list item. The fragment is the View half of a presenter pair: onCreate picks an edit or add
 * presenter from the arguments, and onActivityCreated fetches the activity-scoped view model and
 * calls presenter.start. The presenter then fills the form and the preview through setters such as
 * setTitle, setDateType, setCount, setIconImage and setBackgroundImage. Picker cards and two
 * activity-result launchers pass user actions back to the presenter. onSave collects the title,
 * the notification flag and the preview bitmaps and hands them to presenter.save.
 */
package com.rennovan.dday.main.addedit

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.card.MaterialCardView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textfield.TextInputEditText
import com.rennovan.baseframe.PhRuntimeConfig
import com.rennovan.baseframe.manager.PhToastManager
import com.rennovan.dday.PhDdayDefine
import com.rennovan.dday.PhDdayDefine.PhExtraId
import com.rennovan.dday.PhDdayDefine.PhPreference
import com.rennovan.dday.R
import com.rennovan.dday.database.PhDdayViewModel
import com.rennovan.dday.main.addedit.background.PhBackgroundActivity
import com.rennovan.dday.main.dayextension.PhDayType
import com.rennovan.dday.setting.PhListItemStyleUtils
import com.rennovan.dday.utils.PhLunarUtils
import com.rennovan.dday.widget.PhRoundImageView

import org.apache.commons.lang3.StringUtils
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

/**
 * 원하는 D-day 커스텀하게 추가/수정하는 fragment
 */
class PhAddEditFragment : Fragment(), PhAddEditContract.View {
    /**
     * Baseline background for isBgChanged. It is set in onActivityCreated when the preview already
     * has a drawable, and again by the first load in setBackgroundImage. It stays null when the
     * entry starts without a background.
     */
    internal var bmpOriBg: Bitmap? = null
    /**
     * Baseline icon for isIconChanged, read from the preview in onViewCreated before
     * presenter.start runs, so it holds whatever drawable the layout shows at that moment.
     */
    private var bmpOriIcon: Bitmap? = null
    /**
     * Launches PhBackgroundActivity. Only a RESULT_OK result reaches the presenter, and its data
     * intent is passed on even when null; cancelled results are ignored.
     */
    private val insertBgActivityResult: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            presenter.onBackgroundImageResult(requireContext(), result.data)
        }
    }

    /**
     * Handed to presenter.showImageMenu. A RESULT_OK result carrying a null data intent is
     * dropped, so onIconImageResult always gets a non-null intent.
     */
    private val insertGalleryActivityResult: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.let { intent ->
                presenter.onIconImageResult(intent)
            }
        }
    }

    /**
     * Assigned in onActivityCreated; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var ddayViewModel: PhDdayViewModel
    /**
     * Assigned in onCreate, which runs before every other callback that uses it.
     */
    private lateinit var presenter: PhAddEditContract.Presenter

    /**
     * Compares the current preview icon with bmpOriIcon using Bitmap.sameAs, which checks
     * dimensions, config and pixels. It reports false when no baseline exists. The cast throws
     * ClassCastException if the preview holds anything other than a BitmapDrawable.
     */
    override val isIconChanged: Boolean
        get() {
            val ivIcon: PhRoundImageView = requireView().findViewById(R.id.iv_day_list_item_icon)
            val afterIcon = (ivIcon.drawable as BitmapDrawable).bitmap
            return bmpOriIcon?.sameAs(afterIcon)?.not() ?: false
        }

    override val isBgChanged: Boolean
        get() {
            val ivBg: AppCompatImageView = requireView().findViewById(R.id.iv_day_list_bg)
            // A null drawable means no background. Traced through the return below: no baseline
            // and no preview gives false; no baseline with a preview gives true; a baseline with
            // no preview gives true, because sameAs(null) is false.
            val bitmapAfter: Bitmap? = if (ivBg.drawable == null) {
                null
            } else {
                (ivBg.drawable as BitmapDrawable).bitmap
            }
            // Without an original background, any newly set background counts as a change
            return bmpOriBg?.sameAs(bitmapAfter)?.not() ?: (bitmapAfter != null)
        }

    /**
     * Only checks that the title has at least one character, so a title made only of spaces still
     * passes.
     */
    private fun isValidSave(): Boolean {
        val edTitle: TextInputEditText = requireView().findViewById(R.id.tiet_addedit_title)
        return edTitle.length() > 0
    }

    override val supportFragmentManager: FragmentManager
        get() = requireActivity().supportFragmentManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are never invoked for
        // this fragment.
        setHasOptionsMenu(true)

        // With arguments the fragment edits an existing entry, otherwise it adds a new one
        arguments?.let {
            // If arguments exist but lack the key, cursorId falls back to CURSOR_INIT and an edit
            // presenter is still created with it.
            val cursorId = it.getInt(PhExtraId.CURSOR_ID, PhAddEditActivity.CURSOR_INIT)
            presenter = PhEditPresenter(this, cursorId)
        } ?: run {
            presenter = PhAddPresenter(this, PhAddEditActivity.CURSOR_INIT)
        }
    }

    override fun onCreateView(
        a_inflater: LayoutInflater, a_container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return a_inflater.inflate(R.layout.fragment_addedit, a_container, false)
    }

    override fun onViewCreated(a_view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(a_view, savedInstanceState)

        val edTitle: TextInputEditText = requireView().findViewById(R.id.tiet_addedit_title)
        // Copies each keystroke into the preview title. Unlike setTitle, it does not reapply the
        // title font size.
        edTitle.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.let {
                    val tvTitle = requireView().findViewById(R.id.tv_day_list_item_title) as TextView
                    tvTitle.text = it
                }
            }
        })

        val ivIcon: PhRoundImageView = requireView().findViewById(R.id.iv_addedit_icon)
        ivIcon.setOnClickListener { presenter.showImageMenu(requireActivity(), insertGalleryActivityResult) }

        val btnOverflow: ImageButton = requireView().findViewById(R.id.ib_day_list_item_overflow)
        // The preview reuses the list-row layout. INVISIBLE hides the overflow button but keeps
        // its space, so the preview lays out like a real row.
        btnOverflow.visibility = View.INVISIBLE

        val cvDate: MaterialCardView = requireView().findViewById(R.id.card_view_date)
        cvDate.setOnClickListener { presenter.datePicker(resources) }

        val cvType: MaterialCardView = requireView().findViewById(R.id.card_view_type)
        cvType.setOnClickListener { presenter.typePicker() }

        val cvBg: MaterialCardView = requireView().findViewById(R.id.card_view_bg)
        cvBg.setOnClickListener {
            val intent = Intent(requireContext(), PhBackgroundActivity::class.java)
            insertBgActivityResult.launch(intent)
        }

        val cvAlarm: MaterialCardView = requireView().findViewById(R.id.card_view_alarm)
        // Runs only while attached to an activity, and it passes the activity's resources, whereas
        // datePicker receives the fragment's.
        cvAlarm.setOnClickListener { activity?.let { addEditActivity -> presenter.alarmPicker(addEditActivity.resources) } }

        val ivDayIcon: PhRoundImageView = requireView().findViewById(R.id.iv_day_list_item_icon)
        // Captured before presenter.start and before any asynchronous Glide load, so this is the
        // layout's initial icon.
        bmpOriIcon = (ivDayIcon.drawable as BitmapDrawable).bitmap
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Order matters: the toolbar is set first, and the view model must exist before
        // presenter.start. A background loaded later through Glide is recorded in
        // setBackgroundImage instead.
        activity?.let { addEditActivity ->
            setToolbar()
            // Scoped to the host activity, so other fragments of that activity get the same view
            // model instance.
            ddayViewModel = ViewModelProvider(addEditActivity).get(PhDdayViewModel::class.java)
            presenter.start(ddayViewModel, resources)

            val ivBg: AppCompatImageView = requireView().findViewById(R.id.iv_day_list_bg)
            if (ivBg.drawable != null) {
                bmpOriBg = (ivBg.drawable as BitmapDrawable).bitmap
            }
        }
    }

    override fun onCreateOptionsMenu(
        a_menu: Menu,
        a_inflater: MenuInflater
    ) {
        super.onCreateOptionsMenu(a_menu, a_inflater)
        a_inflater.inflate(R.menu.toolbar_edit_dday, a_menu)
    }

    override fun onOptionsItemSelected(a_item: MenuItem): Boolean {
        // Done saves when the title is non-empty and otherwise shows a toast. Both paths then
        // return the superclass result.
        if (a_item.itemId == R.id.action_done) {
            if (isValidSave()) {
                onSave()
            } else {
                PhToastManager.INSTANCE.onMessage(activity, R.string.err_empty_title)
                return super.onOptionsItemSelected(a_item)
            }
        }
        return super.onOptionsItemSelected(a_item)
    }

    override fun setTitle(a_strTitle: String) {
        val edTitle = requireView().findViewById(R.id.tiet_addedit_title) as TextInputEditText
        edTitle.setText(a_strTitle)
        // Selects the whole title so that typing replaces it.
        edTitle.setSelection(0, a_strTitle.length)
        val previewTitle: TextView = requireView().findViewById(R.id.tv_day_list_item_title)
        previewTitle.text = a_strTitle
        PhListItemStyleUtils.updateTitleFontSize(
            previewTitle,
            PhRuntimeConfig.getIntPreference(previewTitle.context, PhPreference.LIST_STYLE_FONT_TITLE_SIZE, PhListItemStyleUtils.FONT_SIZE_DEFAULT))
    }

    override fun setDateType(a_dayType: PhDayType, a_dateTime: DateTime) {
        // The alarm section is shown only for day types that PhDayType reports as supporting
        // alarms.
        if (PhDayType.isSupportAlarm(a_dayType)) {
            requireView().findViewById<ConstraintLayout>(R.id.addedit_alarm_root).visibility = View.VISIBLE
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.addedit_alarm_root).visibility = View.GONE
        }

        val fmt = DateTimeFormat.forPattern(getString(R.string.dday_list_format_date))
        requireView().findViewById<TextView>(R.id.tv_addedit_date)
            .text = fmt.print(a_dateTime.millis)

        // Lunar entries get an extra line with the lunar rendering of the same instant.
        if (a_dayType == PhDayType.LUNAR) {
            requireView().findViewById<TextView>(R.id.tv_addedit_date_lunar)
                .text = PhLunarUtils.Solar2LunarFormattedText(resources, a_dateTime.millis)
            requireView().findViewById<TextView>(R.id.tv_addedit_date_lunar)
                .visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.tv_addedit_date_lunar)
                .visibility = View.GONE
        }

        requireView().findViewById<TextView>(R.id.tv_addedit_type_title)
            .setText(a_dayType.typeResId)
        requireView().findViewById<TextView>(R.id.tv_addedit_type_description)
            .text = getString(a_dayType.typeDesResId).replace("\n", " ")

        // The preview date uses the lunar text for LUNAR entries and otherwise the same pattern as
        // the form's date field.
        val dateStr = if (a_dayType == PhDayType.LUNAR) {
            PhLunarUtils.Solar2LunarFormattedText(resources, a_dateTime.millis)
        } else {
            a_dateTime.toString(DateTimeFormat.forPattern(getString(R.string.dday_list_format_date)))
        }

        val typeStr = getString(a_dayType.typeResId)

        // With the one-line preference on, date and type share the date view. For example, dateStr
        // "A" and typeStr "B" become "A | B", and the type view is hidden.
        if (PhRuntimeConfig.getBooleanPreference(context, PhPreference.LIST_STYLE_DATE_TYPE_SHOW_ONE_LINE, false)) {
            requireView().findViewById<TextView>(R.id.tv_day_list_item_type)
                .visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_day_list_item_date)
                .text = "$dateStr | $typeStr"
        } else {
            requireView().findViewById<TextView>(R.id.tv_day_list_item_type)
                .visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_day_list_item_type)
                .text = typeStr
            requireView().findViewById<TextView>(R.id.tv_day_list_item_date)
                .text = dateStr
        }

        PhListItemStyleUtils.updateDateTypeFontSize(
            requireView().findViewById(R.id.tv_day_list_item_date),
            requireView().findViewById(R.id.tv_day_list_item_type),
            PhRuntimeConfig.getIntPreference(context, PhPreference.LIST_STYLE_FONT_DATE_TYPE_SIZE, PhListItemStyleUtils.FONT_SIZE_DEFAULT))
    }

    override fun setCount(a_dayType: PhDayType, a_dateTime: DateTime) {
        val tvItemCount: TextView = requireView().findViewById(R.id.tv_day_list_item_count)
        // The count text comes from the day-type extension, built from the entry's epoch millis.
        val text = PhDayType.getExtension(a_dayType, a_dateTime.millis).getCountText(tvItemCount.resources)
        tvItemCount.text = text
        PhListItemStyleUtils.updateCountFontSize(
            tvItemCount,
            PhRuntimeConfig.getIntPreference(tvItemCount.context, PhPreference.LIST_STYLE_FONT_COUNT_SIZE, PhListItemStyleUtils.FONT_SIZE_DEFAULT))
    }

    override fun setIconImage(a_strImagePath: String) {
        activity?.run {
            // Built-in resource icons are shown unscaled and without rounding
            val isIcon = StringUtils.startsWith(a_strImagePath, PhDdayDefine.ICON_START_TEXT)
            val options = if (isIcon) {
                RequestOptions()
            } else {
                // User images are decoded to at most 800 pixels per side, while resource icons
                // load at their own size.
                RequestOptions().override(800)
            }

            // Here this is the activity (the receiver of run), so the request follows the
            // activity's lifecycle.
            Glide.with(this)
                .asBitmap()
                .load(a_strImagePath)
                .apply(options)
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(a_bitmap: Bitmap, a_transition: Transition<in Bitmap>?) {
                        val ivDayListItem: PhRoundImageView = requireView().findViewById(R.id.iv_day_list_item_icon)
                        // The preview icon and the form icon get the same bitmap and the same
                        // rounding choice.
                        ivDayListItem.setRound(!isIcon)
                        ivDayListItem.setImageBitmap(a_bitmap)

                        val ivIcon: PhRoundImageView = requireView().findViewById(R.id.iv_addedit_icon)
                        ivIcon.setRound(!isIcon)
                        ivIcon.setImageBitmap(a_bitmap)
                    }
                })
        }
    }

    /**
     * A null path clears the background and restores the wrap-content row height; a non-null path
     * loads it asynchronously. The text colours are applied immediately in both cases.
     */
    override fun setBackgroundImage(
        a_imagePath: String?,
        a_titleColor: Int,
        a_dateColor: Int,
        a_countColor: Int,
        a_isFirstBgLoading: Boolean
    ) {
        activity?.let { addEditActivity ->
            val simpleTarget = a_imagePath?.let { imagePath: String ->
                requireView().findViewById<TextView>(R.id.tv_addedit_bg).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.iv_addedit_bg).visibility = View.VISIBLE

                // The first load keeps the full decoded size, and that bitmap becomes bmpOriBg.
                // Later loads are capped at 800, and because sameAs also compares dimensions, that
                // can make isBgChanged report a change.
                val options = if (a_isFirstBgLoading) {
                    RequestOptions()
                } else {
                    RequestOptions().override(800)
                }

                Glide.with(addEditActivity)
                    .asBitmap()
                    .load(imagePath)
                    .apply(options)
                    .into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(
                            a_bitmap: Bitmap, a_transition: Transition<in Bitmap>?
                        ) {
                            // Only the first load sets the baseline; later picks leave it
                            // untouched.
                            if (a_isFirstBgLoading)
                                bmpOriBg = a_bitmap
                            requireView().findViewById<ImageView>(R.id.iv_addedit_bg).setImageBitmap(a_bitmap)

                            val ivBg: AppCompatImageView = requireView().findViewById(R.id.iv_day_list_bg)
                            ivBg.setImageBitmap(a_bitmap)

                            val flRoot: FrameLayout = requireView().findViewById(R.id.fl_day_list_root)
                            // With an image, the preview row gets the fixed background height from
                            // dimens.
                            flRoot.layoutParams.height = resources.getDimension(R.dimen.day_list_item_bg_height).toInt()
                        }
                    })
            }
            // into() returns its target, so simpleTarget is null exactly when a_imagePath is null.
            if (simpleTarget == null) {
                requireView().findViewById<TextView>(R.id.tv_addedit_bg).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.iv_addedit_bg).visibility = View.GONE

                val ivBg: AppCompatImageView = requireView().findViewById(R.id.iv_day_list_bg)
                ivBg.setImageBitmap(null)

                val flRoot: FrameLayout = requireView().findViewById(R.id.fl_day_list_root)
                flRoot.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }

            val tvTitle: TextView = requireView().findViewById(R.id.tv_day_list_item_title)
            tvTitle.setTextColor(a_titleColor)
            requireView().findViewById<TextView>(R.id.tv_day_list_item_date).setTextColor(a_dateColor)
            // The type label shares the date colour.
            requireView().findViewById<TextView>(R.id.tv_day_list_item_type).setTextColor(a_dateColor)

            val tvCount: TextView = requireView().findViewById(R.id.tv_day_list_item_count)
            tvCount.setTextColor(a_countColor)
        }
    }

    override fun setAlarm(a_strAlarm: String) {
        val tvAlarm: TextView = requireView().findViewById(R.id.tv_addedit_alarm)
        tvAlarm.text = a_strAlarm
    }

    override fun showNotification(a_showNotification: Boolean) {
        val switchToday: SwitchMaterial = requireView().findViewById(R.id.switch_addedit_notification)
        switchToday.isChecked = a_showNotification
    }

    private fun setToolbar() {
        val toolbar: Toolbar = requireView().findViewById(R.id.toolbar_addedit)

        val appCompatActivity = requireActivity() as AppCompatActivity
        appCompatActivity.setSupportActionBar(toolbar)

        // Chooses the add or edit title from the same argument the presenter choice in onCreate
        // reads.
        val cursorId = arguments?.getInt(PhExtraId.CURSOR_ID, PhAddEditActivity.CURSOR_INIT) ?: PhAddEditActivity.CURSOR_INIT
        if (cursorId == PhAddEditActivity.CURSOR_INIT) {
            appCompatActivity.supportActionBar?.setTitle(R.string.dday_add)
        } else {
            appCompatActivity.supportActionBar?.setTitle(R.string.dday_edit)
        }

        // Navigation closes the activity without saving.
        toolbar.setNavigationOnClickListener { requireActivity().finish() }
    }

    private fun onSave() {
        activity?.run {
            val edTitle: TextInputEditText = requireView().findViewById(R.id.tiet_addedit_title)
            val strTitle = edTitle.text.toString()
            val isShowNotification = requireView().findViewById<SwitchMaterial>(R.id.switch_addedit_notification).isChecked

            // Assumes the preview icon is a BitmapDrawable; any other drawable throws
            // ClassCastException.
            val bitmapIcon = (requireView().findViewById<PhRoundImageView>(R.id.iv_day_list_item_icon).drawable as BitmapDrawable).bitmap

            var bitmapBg: Bitmap? = null
            if (requireView().findViewById<AppCompatImageView>(R.id.iv_day_list_bg).drawable != null) {
                bitmapBg = (requireView().findViewById<AppCompatImageView>(R.id.iv_day_list_bg).drawable as BitmapDrawable).bitmap
            }
            // The first argument is the activity, since this inside run refers to it.
            presenter.save(this, strTitle, isShowNotification, bitmapIcon, bitmapBg)
        }
    }

    companion object {
        val TAG: String = "PhAddEditFragment"

        @JvmStatic
        fun newInstance(): PhAddEditFragment {
            return PhAddEditFragment()
        }
    }
}
