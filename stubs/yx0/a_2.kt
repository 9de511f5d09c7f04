// Adapter: the app's shortened names for RxAndroid 2's AndroidSchedulers.
package yx0

typealias AndroidSchedulers = a_2

object a_2 {
    /** mainThread */
    @JvmStatic
    fun a(): io.reactivex.Scheduler = io.reactivex.android.schedulers.AndroidSchedulers.mainThread()

    @JvmStatic
    fun mainThread(): io.reactivex.Scheduler = a()
}
