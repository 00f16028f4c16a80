/*
 * Gives UI code D-day data from the repository: writes run on the io scheduler and deliver results
 * on the main thread, while LiveData queries are returned unchanged. Every Rx subscription goes
 * into one CompositeDisposable that onCleared disposes, so no callback runs after the ViewModel is
 * cleared.
 */
package com.rennovan.dday.database

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.rennovan.dday.database.entity.PhDdayEntity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

// Fragment 와 Activity 같이 Lifecycle 객체로부터 데이터를 분리 시키고 연결 한다.
// 스크린이 회전 될때, DB 질의를 줄이게 된다.

class PhDdayViewModel(application: Application) : AndroidViewModel(application) {

    private val disposable = CompositeDisposable()

    private val repository: PhDdayRepository by lazy { PhDdayRepository(application) }
    val allDdays: LiveData<List<PhDdayEntity>> by lazy { repository.getAllDdays() }

    override fun onCleared() {
        super.onCleared()
        disposable.dispose()
    }

    fun insert(a_dday: PhDdayEntity, a_saveImageObservable: Observable<Unit>, next: (Long) -> Unit) {
        // concat subscribes to the image-saving Observable first and starts the insert only after
        // it completes, so the row is written after the image work; the Unit items from the first
        // stream fall through the when, and only the Long from insert reaches next.
        disposable.add(Observable.concat(a_saveImageObservable, repository.insert(a_dday))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                when (it) {
                    is Long -> next(it)
                }
            })
    }

    fun insert(a_dday: PhDdayEntity, next: (Long) -> Unit) {
        disposable.add(repository.insert(a_dday)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { it?.let { next(it) } })
    }

    fun deleteById(a_id: Int) {
        disposable.add(repository.deleteById(a_id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe())
    }

    fun getDdays(a_fromMillis: Long, a_toMillis: Long): LiveData<List<PhDdayEntity>> {
        return repository.getDdays(a_fromMillis, a_toMillis)
    }

    fun getDdayById(a_id: Int): LiveData<PhDdayEntity> {
        return repository.getDdayById(a_id)
    }

    /**
     * Each entity the DAO emits for this id is handed to next on the main thread until the
     * ViewModel is cleared.
     */
    fun getObservableDdayById(a_id: Int, next: (PhDdayEntity) -> Unit) {
        disposable.add(repository.getObservableDdayById(a_id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { result -> next(result) })
    }

    fun getDdayByTitle(a_searchText: String): LiveData<List<PhDdayEntity>> {
        return repository.getDdayByTitle(a_searchText)
    }
}
