// Adapter: the app's name for RxJava 2's background Schedulers (io).
package schedulers

object BackgroundSchedulers {
    @JvmStatic
    fun background(): io.reactivex.Scheduler = io.reactivex.schedulers.Schedulers.io()

    @JvmStatic
    fun io(): io.reactivex.Scheduler = io.reactivex.schedulers.Schedulers.io()
}
