package app.recyclerview.adapters

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/** The background scheduler that view models use for both subscribing and observing (results go out through postValue). */
object RxSchedulers {
    @JvmStatic
    fun scheduler(): Scheduler = Schedulers.io()
}
