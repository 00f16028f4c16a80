/*
 * Wraps the DAO of the PhDatabase singleton, turning insert and delete into Observables that do
 * nothing until subscribed, and passing the queries straight through. The DAO and the all-rows
 * LiveData are both built lazily on first use, so the database opens on first access and every
 * caller of getAllDdays shares one LiveData instance.
 */
package com.rennovan.dday.database

import android.app.Application
import androidx.lifecycle.LiveData
import com.rennovan.dday.database.dao.PhDdayDao
import com.rennovan.dday.database.entity.PhDdayEntity
import io.reactivex.Observable

// App's Repository
class PhDdayRepository(application: Application) {
    private val ddayDao: PhDdayDao by lazy { PhDatabase.getInstance(application).ddayDao() }
    private val ddayList: LiveData<List<PhDdayEntity>> by lazy { ddayDao.getAllDdays() }

    fun insert(a_dday: PhDdayEntity): Observable<Long> {
        // fromCallable defers the DAO call until subscription, so the subscriber picks the thread
        // through subscribeOn.
        return Observable.fromCallable { ddayDao.insert(a_dday) }
    }

    fun deleteById(a_id: Int): Observable<Unit> {
        return Observable.fromCallable { ddayDao.deleteById(a_id) }
    }

    fun getDdays(a_fromMillis: Long, a_toMillis: Long): LiveData<List<PhDdayEntity>> {
        return ddayDao.getDdays(a_fromMillis, a_toMillis)
    }

    fun getAllDdays(): LiveData<List<PhDdayEntity>> {
        return ddayList
    }

    fun getObservableAllDdays(): Observable<List<PhDdayEntity>> {
        return ddayDao.getObservableAllDdays()
    }

    fun getDdayById(a_id: Int): LiveData<PhDdayEntity> {
        return ddayDao.getDdayById(a_id)
    }

    fun getObservableDdayById(a_id: Int): Observable<PhDdayEntity> {
        return ddayDao.getObservableDdayById(a_id)
    }

    fun getDdayByTitle(a_searchText: String): LiveData<List<PhDdayEntity>> {
        return ddayDao.getDdayByTitle(a_searchText)
    }
}
