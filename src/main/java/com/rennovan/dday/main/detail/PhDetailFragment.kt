/*
 * Builds the detail screen for one stored day record. It reads a record id from the fragment
 * arguments and observes that record through the activity-scoped view model. On each non-null
 * emission it rebuilds the header (background, icon, title, date and type line, count) and the
 * list of detail rows. The rows come from a PhDayTypeExtension chosen by the record's type and
 * date, which is handed the same itemList the adapter reads, so each change to the rows is
 * followed by notifyDataSetChanged. Reaching the bottom of the list asks the extension for more
 * rows.
 */
package com.rennovan.dday.main.detail

import android.graphics.Bitmap
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.rennovan.dday.PhDdayDefine
import com.rennovan.dday.PhDdayDefine.PhExtraId
import com.rennovan.dday.R
import com.rennovan.dday.database.PhDdayViewModel
import com.rennovan.dday.database.entity.PhDdayEntity
import com.rennovan.dday.databinding.FragmentDetailBinding
import com.rennovan.dday.main.addedit.PhAddEditActivity
import com.rennovan.dday.main.dayextension.PhDayType
import com.rennovan.dday.main.dayextension.PhDayTypeExtension
import com.rennovan.dday.utils.PhLunarUtils

import java.text.SimpleDateFormat

import org.apache.commons.lang3.StringUtils

/**
 * A simple [Fragment] subclass.
 * Use the [PhDetailFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class PhDetailFragment : Fragment() {

	/**
	 * Fetched from the activity's ViewModelProvider, so the activity and its fragments share one
	 * instance.
	 */
	private lateinit var ddayViewModel	: PhDdayViewModel
	/**
	 * Assigned only when the observed record arrives; bindCount, onScrollToToday and onLoadMore
	 * all read it, so none of them may run before that.
	 */
	private lateinit var extension		: PhDayTypeExtension

	/**
	 * The adapter holds this exact instance, so rows are changed in place and the list is never
	 * replaced.
	 */
	private val itemList by lazy { ArrayList<PhDetailItem>() }
	private lateinit var recyclerViewAdapter : PhDetailRecyclerViewAdapter

	private var _viewBinding: FragmentDetailBinding? = null
	/**
	 * Throws IllegalStateException if touched outside the span between onCreateView and
	 * onDestroyView.
	 */
	private val viewBinding get() = checkNotNull(_viewBinding)

	override fun onCreateView( a_inflater: LayoutInflater, a_container: ViewGroup?, a_savedInstanceState: Bundle? ): View {
		_viewBinding = FragmentDetailBinding.inflate(a_inflater, a_container, false)
		return viewBinding.root
	}

	override fun onDestroyView() {
		super.onDestroyView()

		// Drops the binding so the fragment keeps no views once they are destroyed.
		_viewBinding = null
	}

	override fun onViewCreated( a_view: View, a_savedInstanceState: Bundle? ) {
		super.onViewCreated(a_view, a_savedInstanceState)

		recyclerViewAdapter = PhDetailRecyclerViewAdapter( itemList )
		viewBinding.recyclerView.adapter = recyclerViewAdapter
		viewBinding.recyclerView.layoutManager = LinearLayoutManager(viewBinding.recyclerView.context)
		viewBinding.recyclerView.addOnScrollListener( object: RecyclerView.OnScrollListener() {
			override fun onScrolled( recyclerView: RecyclerView, dx: Int, dy: Int ) {
				super.onScrolled(recyclerView, dx, dy)
				//when to scroll to bottom
				if ( !recyclerView.canScrollVertically( 1 ) ) {
					onLoadMore()
				}
			}
		} )

		arguments?.let {
			// Falls back to CURSOR_INIT when the bundle has no id.
			val iDdayId = it.getInt( PhExtraId.CURSOR_ID, PhAddEditActivity.CURSOR_INIT )
			ddayViewModel = ViewModelProvider( requireActivity() ).get( PhDdayViewModel::class.java )
			// Tied to viewLifecycleOwner so emissions stop once the view, and with it the binding,
			// is gone.
			ddayViewModel.getDdayById( iDdayId ).observe( viewLifecycleOwner ) { item ->
				if ( item != null ) {
					//init
					bindBackground( item.strBgImagePath )

					// Must run before the list, count and scroll steps below, which all read
					// extension. A record emitted again starts the list over.
					extension = PhDayType.getExtension( item.type, item.dateMillis )
					// Cleared first so a repeated emission does not stack rows on top of the
					// earlier ones.
					itemList.clear()
					extension.setDetailItemInit( itemList )
					// Appends the first batch after the initial rows, using resources for the
					// text.
					extension.increaseDetailItemList( resources )
					recyclerViewAdapter.notifyDataSetChanged()

					setToolbar()
					bindIcon( item.strImagePath )
					bindTitle( item.strTitle )
					bindDateType( item )
					bindCount()

					// Runs last, after the list is filled, so the target position exists.
					onScrollToToday()
				}
			}
		}
	}


	private fun setToolbar() {
		//init toolbar
		viewBinding.toolbarDetail.apply {
			// BlendModeColorFilter needs API 29; older devices use the PorterDuff overload, and
			// both tint the navigation icon white.
			if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ) {
				navigationIcon?.colorFilter = BlendModeColorFilter( Color.WHITE, BlendMode.SRC_ATOP )
			}
			else {
				navigationIcon?.setColorFilter( Color.WHITE, PorterDuff.Mode.SRC_ATOP )
			}
		}
		viewBinding.toolbarDetail.setTitleTextColor( Color.WHITE )

		( activity as AppCompatActivity ).setSupportActionBar( viewBinding.toolbarDetail )

		//set listener
		viewBinding.toolbarDetail.setNavigationOnClickListener {
			// Back navigation closes the hosting activity rather than just this fragment.
			requireActivity().finish()
		}
	}

	private fun bindIcon( a_strImagePath: String? ) {
		// StringUtils.startsWith returns false for a null path, so null never counts as an icon.
		val bFirstIcon = ( StringUtils.startsWith( a_strImagePath, PhDdayDefine.ICON_START_TEXT ) )
		viewBinding.ivDetailVistaMainIcon.setRound( !bFirstIcon )

		//iconImage
		if ( StringUtils.isEmpty( a_strImagePath ) ) {
			val iSize : Int = viewBinding.ivDetailVistaMainIcon.resources.getDimension( R.dimen.day_list_item_icon_size ).toInt()
			viewBinding.ivDetailVistaMainIcon.layoutParams.width = iSize
			viewBinding.ivDetailVistaMainIcon.layoutParams.height = iSize

			Glide.with(requireActivity())
				.load( R.drawable.ico_emoji_calendar )
				.into( viewBinding.ivDetailVistaMainIcon )
		}
		else if ( bFirstIcon ) {
			val iSize : Int = viewBinding.ivDetailVistaMainIcon.resources.getDimension( R.dimen.day_list_item_icon_size ).toInt()
			viewBinding.ivDetailVistaMainIcon.layoutParams.width = iSize
			viewBinding.ivDetailVistaMainIcon.layoutParams.height = iSize

			Glide.with(requireActivity())
				.load( a_strImagePath )
				.into( viewBinding.ivDetailVistaMainIcon )
		}
		else {
			// Any other path is treated as a photo: larger size, centre-cropped.
			val iSize : Int = viewBinding.ivDetailVistaMainIcon.resources.getDimension( R.dimen.day_list_item_icon_photo_size ).toInt()
			viewBinding.ivDetailVistaMainIcon.layoutParams.width = iSize
			viewBinding.ivDetailVistaMainIcon.layoutParams.height = iSize

			Glide.with(requireActivity())
				.load( a_strImagePath )
				.centerCrop()
				.into( viewBinding.ivDetailVistaMainIcon )
		}
	}

	private fun bindBackground( a_strBgImagePath: String? ) {
		// Only null falls back to the plain colour; any other string, empty included, goes to
		// Glide.
		if ( a_strBgImagePath == null ) {
			viewBinding.ivDetailVistaBg.setImageResource( R.color.colorDetailPrimary )
		}
		else {
			Glide.with( requireActivity() )
				.asBitmap()
				.load( a_strBgImagePath )
				.into( object: CustomTarget<Bitmap>() {
					override fun onResourceReady( a_bitmap: Bitmap, transition: Transition<in Bitmap>? ) {
						viewBinding.ivDetailVistaBg.setImageBitmap( a_bitmap )
					}

					// Left empty, so the last bitmap stays shown when the request is cleared.
					override fun onLoadCleared( placeholder: Drawable? ) {}
				} )
		}
	}

	private fun bindTitle( a_strTitle: String? ) {
		viewBinding.tvDetailVistaMainTitle.text = a_strTitle
	}

	private fun bindDateType( a_dayItem: PhDdayEntity ) {
		val strDate =
			if ( a_dayItem.type === PhDayType.LUNAR ) {
				PhLunarUtils.Solar2LunarFormattedText( resources, a_dayItem.dateMillis )
			}
			else {
				val formatter = SimpleDateFormat(
					getString( R.string.dday_list_format_date )
				)
				formatter.format( a_dayItem.dateMillis )
			}
		val strType = getString( a_dayItem.type.typeResId )

		// Shown as "date | type".
		viewBinding.tvDetailVistaMainDateType.text = "$strDate | $strType"
	}

	private fun bindCount() {
		val zeroCount : AppCompatTextView = viewBinding.tvDetailVistaCount

		//set counts
		zeroCount.text = extension.getCountText( zeroCount.resources )

		//animation
		zeroCount.startAnimation( AnimationUtils.loadAnimation( requireContext(), R.anim.slide_in ) )

	}


	private fun onScrollToToday() {
		// Keeps two rows above today in view, e.g. today at position 5 scrolls to 3; positions 0
		// and 1 give a negative value, which is clamped to 0.
		var iPosition = extension.getDetailListTodayPosition() - 2
		if ( iPosition < 0 )
			iPosition = 0

		viewBinding.recyclerView.scrollToPosition( iPosition )

	}


	/**
	 * Asks the extension for the next batch and redraws the whole list.
	 */
	private fun onLoadMore() {
		extension.increaseDetailItemList( resources )
		recyclerViewAdapter.notifyDataSetChanged()

	}


	companion object {
		const val TAG = "PhDetailFragment"

		/**
		 * Sets no arguments, so the caller must attach a bundle with CURSOR_ID; without arguments
		 * onViewCreated loads nothing.
		 */
		@JvmStatic
		fun newInstance() = PhDetailFragment()
	}
}
