// Adapter: the app's shortened names for RxJava 2's Schedulers.
package sy0

typealias Schedulers = a_2

object a_2 {
    /** io */
    @JvmStatic
    fun c(): io.reactivex.Scheduler = io.reactivex.schedulers.Schedulers.io()
}
