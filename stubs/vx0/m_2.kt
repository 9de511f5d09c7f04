// Adapter: the app's shortened name for RxJava 2's Observable (io.reactivex); its sources and subscribers hand on to the library.
package vx0

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Observer
import java.util.concurrent.TimeUnit

/** ObservableSource, under its short name. */
typealias p_2<T> = io.reactivex.ObservableSource<T>

/** An Observer whose onNext is also reachable as b. */
interface q<T : Any> : Observer<T> {
    fun b(value: T) = onNext(value)
}

abstract class m_2<T : Any> : Observable<T>() {
    /** subscribeActual */
    protected abstract fun Q(observer: q<in T>)

    final override fun subscribeActual(observer: Observer<in T>) {
        @Suppress("UNCHECKED_CAST")
        Q(if (observer is q<*>) observer as q<in T> else Forwarding(observer))
    }

    private class Forwarding<T : Any>(private val target: Observer<in T>) : q<T> {
        // The disposable is handed on without its queue-fusion side: fused sources signal with a null onNext,
        // which this non-null forwarder cannot pass.
        override fun onSubscribe(d: io.reactivex.disposables.Disposable) = target.onSubscribe(object : io.reactivex.disposables.Disposable by d {})
        override fun onNext(value: T) = target.onNext(value)
        override fun onError(e: Throwable) = target.onError(e)
        override fun onComplete() = target.onComplete()
    }

    private class Wrapped<T : Any>(private val source: ObservableSource<T>) : m_2<T>() {
        override fun Q(observer: q<in T>) = source.subscribe(observer)
    }

    companion object {
        @JvmStatic
        fun <T : Any> of(source: ObservableSource<T>): m_2<T> = source as? m_2<T> ?: Wrapped(source)

        /** interval */
        @JvmStatic
        fun B(period: Long, unit: TimeUnit): m_2<Long> = of(Observable.interval(period, unit))

        /** interval with an initial delay */
        @JvmStatic
        fun z(initialDelay: Long, period: Long, unit: TimeUnit): m_2<Long> =
            of(Observable.interval(initialDelay, period, unit))

        /** timer */
        @JvmStatic
        fun X(delay: Long, unit: TimeUnit): m_2<Long> = of(Observable.timer(delay, unit))

        /** empty */
        @JvmStatic
        fun <T : Any> p(): m_2<T> = of(Observable.empty())
    }
}
