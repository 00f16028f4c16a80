package com.rennovan.dday.database

/**
 * These values must match the column and table names written in the migration SQL in PhDatabase.
 */
class PhDdayColumns {
    /**
     * DATABASE_NAME is the file Room opens. Changing it opens a new, empty file and leaves
     * existing rows in the old one.
     */
    companion object DdayColumns {

        // 데이터베이스의 id 필드
        const val ID = "id"

        // 제목
        const val TITLE = "title"

        // 제목 색상
        const val TITLE_COLOR = "title_color"

        // 이벤트 날짜 ( timestamp )
        const val DATE = "date"

        // 이벤트 날짜 표시 색상
        const val DATE_COLOR = "date_color"

        // d-day 계산 타입
        const val DATE_CALCULATION_TYPE = "date_calculation_type"

        // 카운트 색상
        const val COUNT_COLOR = "count_color"

        // 배경 색상
        const val BG_COLOR = "bg_color"

        // 배경 이미지 Uri.path
        const val BG_IMAGE_PATH = "bg_image_path"

        // 이미지 uri.path
        const val IMAGE_PATH = "image_path"

        // 위젯 제목 색상
        const val WIDGET_TITLE_COLOR = "widget_title_color"

        // 위젯 카운트 색상
        const val WIDGET_COUNT_COLOR = "widget_count_color"

        // 위젯 배경 Color
        const val WIDGET_BG_COLOR = "widget_bg_color"

        // 알림 여부
        const val SHOW_NOTIFICATION = "show_notification"

        // 알람 1
        const val ALARM_1 = "alarm_1"

        // 알람 2
        const val ALARM_2 = "alarm_2"

        // 알람 3
        const val ALARM_3 = "alarm_3"

        // 알람 4
        const val ALARM_4 = "alarm_4"

        // 알람 5
        const val ALARM_5 = "alarm_5"

        // 알람 6
        const val ALARM_6 = "alarm_6"

        // DB name
        const val DATABASE_NAME = "phdday.db"

        // 테이블 이름
        const val _TABLE_NAME = "dday"
    }
}
