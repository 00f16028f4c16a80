/*
 * Reads a holiday XML resource of nested YEAR_ITEM, MONTH_ITEM and DAY_ITEM tags with a pull
 * parser and turns each DAY_ITEM into a PhHolidayItem. newInstance must be used so that the
 * lateinit callback is set. run then parses synchronously on the calling thread and hands the
 * collected list to that callback. Any exception stops parsing and is logged, and the callback
 * still receives the items gathered before it.
 */
package com.rennovan.dday.main.calendar.dayitem

import android.content.res.Resources
import android.content.res.XmlResourceParser
import android.util.Xml
import com.rennovan.baseframe.PhLog
import org.xmlpull.v1.XmlPullParser

class PhHolidayXmlParser(private val resources: Resources, private val xmlResId: Int) {
    /**
     * Not cleared between runs, so each further run appends the items again.
     */
    private var holidayItemList = ArrayList<PhHolidayItem>()

    /**
     * Held per parser, so run uses the callback given to the newInstance call that made it.
     */
    private lateinit var resultCallback: (list: ArrayList<PhHolidayItem>) -> Unit

    private fun startParsing() {
        var xmlParser: XmlResourceParser? = null
        try {
            xmlParser = resources.getXml(xmlResId)
            val attributeSet = Xml.asAttributeSet(xmlParser)
            var eventType = xmlParser.eventType
            // year and month carry over from the latest YEAR_ITEM and MONTH_ITEM to every DAY_ITEM
            // inside them, and a missing attribute reads as 0.
            var year = 0
            var month = 0
            var holidayItem: PhHolidayItem? = null
            do {
                when (eventType) {
                    XmlPullParser.START_TAG -> when (xmlParser.name) {
                        ParsingTag.YEAR_ITEM -> year =
                            attributeSet.getAttributeIntValue(null, ParsingTag.ATTR_YEAR, 0)

                        ParsingTag.MONTH_ITEM -> month =
                            attributeSet.getAttributeIntValue(null, ParsingTag.ATTR_MONTH, 0)

                        ParsingTag.DAY_ITEM -> {
                            holidayItem = PhHolidayItem()
                            holidayItem.year = year
                            holidayItem.month = month
                            holidayItem.day =
                                attributeSet.getAttributeIntValue(null, ParsingTag.ATTR_DAY, 0)

                            // A missing name gives 0, and getString(0) throws
                            // Resources.NotFoundException, which ends the whole parse in the catch
                            // below.
                            val resId = attributeSet.getAttributeResourceValue(null, ParsingTag.ATTR_NAME, 0)

                            holidayItem.desc = resources.getString(resId)
                            holidayItem.isLunar =
                                attributeSet.getAttributeBooleanValue(null, ParsingTag.ATTR_KO_LUNAR, false)

                            holidayItem.isSeries = attributeSet.getAttributeBooleanValue(null, ParsingTag.ATTR_KO_SERIES, false)

                            holidayItem.nThWeekdayInMonth =
                                attributeSet.getAttributeIntValue(null, ParsingTag.ATTR_EN_N_TH_WEEKDAY_IN_MONTH, 0)

                            holidayItem.dayOfWeek =
                                attributeSet.getAttributeIntValue(null, ParsingTag.ATTR_EN_DAY_OF_WEEK, 0)
                        }
                    }

                    // An item is added only when its DAY_ITEM closes, so one whose attributes
                    // failed to read is never added.
                    XmlPullParser.END_TAG -> if (xmlParser.name == ParsingTag.DAY_ITEM) {
                        if (holidayItem != null) {
                            holidayItemList.add(holidayItem)
                        }
                        holidayItem = null
                    }
                }
                eventType = xmlParser.next()
            } while (eventType != XmlPullParser.END_DOCUMENT)
        } catch (e: Exception) {
            PhLog.e(TAG, e.toString())
        } finally {
            // Closes the parser on both success and failure.
            xmlParser?.close()
        }
    }

    fun run() {
        startParsing()
        // Invoked even when parsing failed, with the partial or empty list.
        resultCallback.invoke(holidayItemList)
    }

    private interface ParsingTag {
        companion object {
            const val YEAR_ITEM = "YEAR_ITEM"
            const val MONTH_ITEM = "MONTH_ITEM"
            const val DAY_ITEM = "DAY_ITEM"
            const val ATTR_YEAR = "year"
            const val ATTR_MONTH = "month"
            const val ATTR_DAY = "day"
            const val ATTR_NAME = "name"
            const val ATTR_KO_LUNAR = "lunar" // 음력
            const val ATTR_KO_SERIES = "series"
            const val ATTR_EN_N_TH_WEEKDAY_IN_MONTH = "nThWeekdayInMonth"
            const val ATTR_EN_DAY_OF_WEEK = "dayOfWeek"
        }
    }

    companion object {
        private const val TAG = "PhHolidayXmlParser"
        fun newInstance(
            a_resources: Resources,
            a_xmlResId: Int,
            a_callback: (list: ArrayList<PhHolidayItem>) -> Unit,
        ) : PhHolidayXmlParser {
            val parser = PhHolidayXmlParser(a_resources, a_xmlResId)
            // Set here because the constructor takes no callback.
            parser.resultCallback = a_callback
            return parser
        }
    }
}
