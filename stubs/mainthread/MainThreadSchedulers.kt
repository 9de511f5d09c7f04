// Adapter: the app's name for RxAndroid 2's AndroidSchedulers (main thread).
package mainthread

object MainThreadSchedulers {
    @JvmStatic
    fun mainThread(): io.reactivex.Scheduler = io.reactivex.android.schedulers.AndroidSchedulers.mainThread()
}
