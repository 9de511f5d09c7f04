/*
 * Wraps a lambda as a LiveData observer whose equality and hash follow the lambda, so two wrappers
 * of the same lambda count as one observer.
 */
package app.extensions

import androidx.lifecycle.Observer

internal class FunctionObserver<T>(
    private val function: (T) -> Unit
) : Observer<T?> {

    override fun onChanged(t: T?) {
        // The unchecked cast passes a null value through to the lambda unchanged.
        function(t as T)
    }

    override fun equals(other: Any?): Boolean {
        return other is FunctionObserver<*> && function == other.function
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
