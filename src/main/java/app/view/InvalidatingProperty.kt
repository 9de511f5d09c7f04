/*
 * Property delegate that stores a value and runs the invalidator callback only when a write
 * changes that value, compared with ==.
 */
package app.view

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class InvalidatingProperty<T>(
    value: T,
    private val invalidator: () -> Unit) : ReadWriteProperty<Any?, T> {

    private var value = value

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return value

    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        // A write equal to the current value returns early and causes no callback.
        if (this.value == value) return
        this.value = value
        invalidator()
    }

}
