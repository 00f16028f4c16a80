/*
 * Room row for one d-day in the dday table, with a non-unique index named title on strTitle. Room
 * generates the id on insert, so a new row can be passed with id 0.
 */
package com.rennovan.dday.database.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

import com.rennovan.dday.main.dayextension.PhDayType

import org.jetbrains.annotations.NotNull

@Entity(
    tableName = "dday",
    indices = arrayOf(
        Index(
            value = arrayOf("strTitle"),
            name = "title",
            unique = false
        )
    )
)
data class PhDdayEntity(

    @PrimaryKey(autoGenerate = true)
    @NotNull
    var id: Int,
    val strTitle: String,
    val titleColor: Int,
    var dateMillis: Long,
    var dateColor: Int,
    var dateCalculationType: Int,
    var countColor: Int,
    var bgColor: Int,
    var strBgImagePath: String?,
    var strImagePath: String?,
    var widgetTitleColor: Int,
    var widgetCountColor: Int,
    var widgetBgColor: Int,
    val showNotification: Int,
    val alarm1: Long,
    val alarm2: Long,
    val alarm3: Long,
    val alarm4: Long,
    val alarm5: Long,
    val alarm6: Long
) {

    // Set once from dateCalculationType when the instance is built; assigning dateCalculationType
    // later does not change it.
    val type = PhDayType.getTypeByValue(dateCalculationType)

    // Holds the six alarm values in order alarm1 to alarm6, read when the instance is built.
    val alarmArray = longArrayOf(
        alarm1,
        alarm2,
        alarm3,
        alarm4,
        alarm5,
        alarm6
    )

}
