// Adapter: the app's name for RxJava 2's CompositeDisposable (a bag of subscriptions disposed together), as imported from disposables.
package disposables

typealias DisposableBag = io.reactivex.disposables.CompositeDisposable
