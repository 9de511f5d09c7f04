// Adapter: the app's shortened names for RxJava 2's Single and its helpers (io.reactivex), handing on to the library.
package vx0

typealias s_2<T> = io.reactivex.Single<T>
typealias s<T> = io.reactivex.Single<T>
typealias Single<T> = io.reactivex.Single<T>
typealias SingleObserver<T> = io.reactivex.SingleObserver<T>
typealias t<T> = io.reactivex.SingleEmitter<T>

/** A SingleObserver whose subscription callback is named a. */
interface u_2<T> : io.reactivex.SingleObserver<T> {
    fun a(d: io.reactivex.disposables.Disposable)

    override fun onSubscribe(d: io.reactivex.disposables.Disposable) = a(d)
}
