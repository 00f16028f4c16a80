/*
 * Holds the string keys and integer codes shared across the app: Intent extra names, preference
 * keys, sort orders, widget action strings and a few fixed values. Callers compare against the
 * values, so matching depends on the strings and numbers, not on the constant names.
 */
package com.rennovan.dday

object PhDdayDefine {

    /**
     * Extra names; PhWidgetProvider and PhWidgetLaunchActivity read CURSOR_ID, WIDGET_CLASS and
     * WIDGET_PENDING_ACTION from widget Intents.
     */
    interface PhExtraId {
        companion object {
            const val CURSOR_ID = "cursor_id"
            const val COLOR_VALUE = "color_value"
            const val FRAGMENT_POSITION = "fragment_position"
            const val BACKUP_RESULT_IMPORT = "backup_result_import"
            const val BACKUP_RESULT_MOVE_TO = "backup_result_move_to"
            const val GOOGLE_PICKER = "google_picker"
            const val BACKUP_FILE = "backup_file"
            const val IMAGE_PATH = "image_path"
            const val WIDGET_CLASS = "widget_class"
            const val WIDGET_PENDING_ACTION = "widget_pending_action"
        }
    }

    /**
     * Keys passed to PhRuntimeConfig; PhApplication reads CURRENT_FONT_REGULAR and
     * CURRENT_FONT_BOLD as font file names, and an empty string means no custom font.
     */
    interface PhPreference {
        companion object {
            const val MAIN_FRAGMENT = "main_fragment"
            const val LIST_SORT = "list_sort"
            const val LIST_STYLE_FONT_TITLE_SIZE = "list_style_font_title_size"
            const val LIST_STYLE_FONT_DATE_TYPE_SIZE = "list_style_font_date_type_size"
            const val LIST_STYLE_FONT_COUNT_SIZE = "list_style_font_count_size"
            const val LIST_STYLE_DATE_TYPE_SHOW_ONE_LINE = "list_style_date_type_show_one_line"
            const val CALENDAR_SHOW_ANNIVERSARY = "calendar_show_anniversary"
            const val CALENDAR_SHOW_LUNAR = "calendar_show_lunar"
            const val CALENDAR_SHOW_ZODIAC = "calendar_show_zodiac"
            const val CALENDAR_SHOW_JEOLGI = "calendar_show_jeolgi"
            const val CALENDAR_SHOW_CUSTOMS = "calendar_show_customs"
            const val CALENDAR_HOLIDAY = "calendar_holiday"
            const val CALENDAR_THEME = "calendar_theme"
            const val CALENDAR_CELL_SMALL_THEME_SOLAR_FONT_SIZE = "calendar_cell_small_theme_solar_font_size"
            const val CALENDAR_CELL_SMALL_THEME_LUNAR_FONT_SIZE = "calendar_cell_small_theme_lunar_font_size"
            const val CALENDAR_CELL_SMALL_THEME_MEMO_TITLE_FONT_SIZE = "calendar_cell_small_theme_memo_title_font_size"
            const val CALENDAR_CELL_SMALL_THEME_DESC_FONT_SIZE = "calendar_cell_small_theme_desc_font_size"
            /**
             * These big-theme key strings lack the big_theme part of their constant names; lookups
             * go by the string.
             */
            const val CALENDAR_CELL_BIG_THEME_SOLAR_FONT_SIZE = "calendar_cell_solar_font_size"
            const val CALENDAR_CELL_BIG_THEME_MEMO_TITLE_FONT_SIZE = "calendar_cell_memo_title_font_size"
            const val CALENDAR_CELL_BIG_THEME_DESC1_FONT_SIZE = "calendar_cell_desc1_font_size"
            const val CALENDAR_CELL_BIG_THEME_DESC2_FONT_SIZE = "calendar_cell_desc2_font_size"
            const val CALENDAR_SHOW_WITHOUT_GHOST = "calendar_show_without_ghost"
            const val CURRENT_FONT_REGULAR = "current_font_regular"
            const val CURRENT_FONT_BOLD = "current_font_bold"
            const val CHECK_BATTERY_OPTIMIZATION = "check_battery_optimization"
            const val WIDGET_ID_SET = "widget_id_set"
            const val GENERAL_HIDE_STATUS_BAR_ICON = "general_hide_status_bar_icon"
        }
    }

    interface PhSortType {
        companion object {
            /**
             * Title and date orders each take an ascending and a descending code, 1 to 4, while 0
             * means no sort.
             */
            const val NONE = 0
            const val SORT_BY_TITLE_ASCENDING = 1
            const val SORT_BY_TITLE_DESCENDING = 2
            const val SORT_BY_DATE_ASCENDING = 3
            const val SORT_BY_DATE_DESCENDING = 4
        }
    }

    interface PhAction {
        companion object {
            /**
             * Values of the WIDGET_CLASS extra; the launch activity opens the 4x1 activity only on
             * an exact match with WIDGET_CLASS_4x1, and the 2x1 one otherwise.
             */
            const val WIDGET_CLASS_2x1 = "phaction.widget_class_2x1"
            const val WIDGET_CLASS_4x1 = "phaction.widget_class_4x1"
            /**
             * Sent as WIDGET_PENDING_ACTION by the daily alarm; on receiving it, PhWidgetProvider
             * redraws all of its widgets.
             */
            const val AUTO_UPDATE = "phaction.AUTO_UPDATE"
        }
    }

    /**
     * Cursor id meaning no d-day: it is the default when CURSOR_ID is missing, and onUpdate skips
     * any widget whose stored id equals it.
     */
    const val UNREGIST_ID = -1

    /**
     * Scheme prefix of Android resource URIs.
     */
    const val ICON_START_TEXT = "android.resource://"

    const val IMAGE_BG_PREFIX = "bg_"
    const val IMAGE_EXT = ".jpg"
}
