// Adapter: the app's name for RxAndroid 2's AndroidSchedulers (main thread), as imported from mainschedulers.
package mainschedulers

typealias MainThreadSchedulers = mainthread.MainThreadSchedulers
