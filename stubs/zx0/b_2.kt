// Adapter: the app's shortened names for RxJava 2's Disposable and CompositeDisposable; the container hands on to the library's CompositeDisposable.
package zx0

import io.reactivex.disposables.Disposable

typealias c_2 = io.reactivex.disposables.Disposable
typealias Disposable = io.reactivex.disposables.Disposable
typealias CompositeDisposable = b_2

class b_2 : Disposable {
    private val container = io.reactivex.disposables.CompositeDisposable()

    /** add */
    fun b(disposable: Disposable): Boolean = container.add(disposable)

    /** addAll */
    fun e(vararg disposables: Disposable): Boolean = container.addAll(*disposables)

    /** clear: disposes what it holds and stays usable */
    fun f() = container.clear()

    override fun dispose() = container.dispose()

    override fun isDisposed(): Boolean = container.isDisposed
}
