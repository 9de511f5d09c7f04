package app.blogs

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/** Adds the disposable to the composite when both are present **/
fun attachListener(compositeDisposable: CompositeDisposable?, disposable: Disposable?): CompositeDisposable? {
    // Either argument may be null; the composite is returned as-is either way.
    if (disposable != null && compositeDisposable != null) {
        compositeDisposable.add(disposable)
    }
    return compositeDisposable
}
