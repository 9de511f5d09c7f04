// Adapter: RxJava 2 operators under the short names the app calls them by; each hands on to the library's operator.
package vx0

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Observer
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

// Single

/** subscribeOn */
fun <T> Single<T>.x(scheduler: Scheduler): Single<T> = subscribeOn(scheduler)

/** observeOn */
fun <T> Single<T>.q(scheduler: Scheduler): Single<T> = observeOn(scheduler)

/** map */
fun <T, R> Single<T>.p(mapper: (T) -> R): Single<R> = map { mapper(it) }

/** subscribe(onSuccess, onError) */
fun <T> Single<T>.v(onSuccess: Consumer<in T>, onError: Consumer<in Throwable>): Disposable =
    subscribe(onSuccess, onError)

/** subscribe(observer) */
fun <T> Single<T>.a(observer: SingleObserver<in T>) = subscribe(observer)

/** subscribeWith */
fun <T, E : SingleObserver<in T>> Single<T>.y(observer: E): E = subscribeWith(observer)

/** retry */
fun <T> Single<T>.s(times: Long): Single<T> = retry(times)

/** blockingGet */
fun <T> Single<T>.b(): T = blockingGet()

/** toObservable */
fun <T : Any> Single<T>.A(): m_2<T> = m_2.of(toObservable())

// Observable

/** subscribeOn */
fun <T> Observable<T>.R(scheduler: Scheduler): Observable<T> = subscribeOn(scheduler)

/** observeOn */
fun <T> Observable<T>.E(scheduler: Scheduler): Observable<T> = observeOn(scheduler)

/** map */
fun <T, R> Observable<T>.D(mapper: (T) -> R): Observable<R> = map { mapper(it) }

/** flatMap */
fun <T, R> Observable<T>.r(mapper: (T) -> ObservableSource<out R>?): Observable<R> = flatMap { mapper(it) }

/** switchMap */
fun <T, R> Observable<T>.T(mapper: (T) -> ObservableSource<out R>?): Observable<R> = switchMap { mapper(it) }

/** filter */
fun <T> Observable<T>.q(predicate: (T) -> Boolean): Observable<T> = filter { predicate(it) }

/** takeWhile */
fun <T> Observable<T>.W(predicate: (T) -> Boolean): Observable<T> = takeWhile { predicate(it) }

/** take */
fun <T> Observable<T>.V(count: Long): Observable<T> = take(count)

/** debounce */
fun <T> Observable<T>.h(timeout: Long, unit: TimeUnit): Observable<T> = debounce(timeout, unit)

/** doOnNext */
fun <T> Observable<T>.o(onNext: Consumer<in T>): Observable<T> = doOnNext(onNext)

/** retry */
fun <T> Observable<T>.I(times: Long): Observable<T> = retry(times)

/** onErrorResumeNext */
fun <T> Observable<T>.H(next: ObservableSource<out T>): Observable<T> = onErrorResumeNext(next)

/** subscribe(onNext) */
fun <T> Observable<T>.M(onNext: Consumer<in T>): Disposable = subscribe(onNext)

/** subscribe(onNext, onError) */
fun <T> Observable<T>.N(onNext: Consumer<in T>, onError: Consumer<in Throwable>): Disposable =
    subscribe(onNext, onError)

/** subscribe(onNext, onError, onComplete) */
fun <T> Observable<T>.O(onNext: Consumer<in T>, onError: Consumer<in Throwable>, onComplete: Action): Disposable =
    subscribe(onNext, onError, onComplete)

/** subscribe(onNext, onError, onComplete, onSubscribe) */
fun <T> Observable<T>.P(
    onNext: Consumer<in T>,
    onError: Consumer<in Throwable>,
    onComplete: Action,
    onSubscribe: Consumer<in Disposable>
): Disposable = subscribe(onNext, onError, onComplete, onSubscribe)

/** subscribeWith */
fun <T, E : Observer<in T>> Observable<T>.S(observer: E): E = subscribeWith(observer)
