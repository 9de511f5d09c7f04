/*
 * Adds bindFilter to RxJava's CompositeDisposable, handing both the container and the disposable
 * to requireReceiver.
 */
package doubt.globalfilter

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

fun CompositeDisposable.bindFilter(disposable: Disposable) {requireReceiver(this, disposable) }

private fun requireReceiver(compositeDisposable: CompositeDisposable, disposable: Disposable) {

}
