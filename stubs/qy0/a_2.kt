// Adapter: the app's shortened names for RxJava 2's DisposableObserver (onNext named b) and DisposableSingleObserver.
package qy0

abstract class a_2<T : Any> : io.reactivex.observers.DisposableObserver<T>() {
    abstract fun b(t: T)

    final override fun onNext(t: T) = b(t)
}

typealias b_2<T> = io.reactivex.observers.DisposableSingleObserver<T>
