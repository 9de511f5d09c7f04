/*
 * Operator contract that lets a `by` declaration obtain a Lazy delegate per property.
 */
package app.common

import kotlin.reflect.KProperty

interface PropertyDelegateProvider<A, T> {
    operator fun provideDelegate(thisRef: A, property: KProperty<*>): Lazy<T>
}
