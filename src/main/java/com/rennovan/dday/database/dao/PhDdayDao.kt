/*
 * Room data access for the dday table: one insert, a delete by id, and queries by id, by date
 * range and by title. The LiveData and RxJava Observable variants run the same SQL, and every list
 * query sorts by dateMillis ascending.
 */
package com.rennovan.dday.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

import com.rennovan.dday.database.entity.PhDdayEntity

import io.reactivex.Observable

@Dao
interface PhDdayDao {

    /**
     * Returns the row id that Room assigns to the new row.
     */
    @Insert
    fun insert(a_ddayEntity: PhDdayEntity): Long

    @Query("SELECT * FROM dday ORDER BY dateMillis ASC")
    fun getAllDdays(): LiveData<List<PhDdayEntity>>

    @Query("SELECT * FROM dday ORDER BY dateMillis ASC")
    fun getObservableAllDdays(): Observable<List<PhDdayEntity>>

    @Query("SELECT * FROM dday WHERE id = :a_id")
    fun getDdayById(a_id: Int): LiveData<PhDdayEntity>

    @Query("SELECT * FROM dday WHERE id = :a_id")
    fun getObservableDdayById(a_id: Int): Observable<PhDdayEntity>

    /**
     * BETWEEN includes both bounds.
     */
    @Query("SELECT * FROM dday WHERE dateMillis between :a_fromTime AND :a_toTime ORDER BY dateMillis ASC")
    fun getDdays(a_fromTime: Long, a_toTime: Long): LiveData<List<PhDdayEntity>>

    /**
     * LIKE uses the argument exactly as given, so callers must add any % wildcards themselves.
     */
    @Query("SELECT * FROM dday WHERE strTitle LIKE :a_searchText ORDER BY dateMillis ASC")
    fun getDdayByTitle(a_searchText: String): LiveData<List<PhDdayEntity>>

    @Query("DELETE FROM dday WHERE id = :a_id")
    fun deleteById(a_id: Int)

}
