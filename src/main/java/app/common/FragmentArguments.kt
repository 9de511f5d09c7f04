package app.common

import androidx.fragment.app.Fragment
import kotlin.reflect.KProperty

/**
 * Reads a fragment argument lazily, on first access; an empty key means the property's own name.
 * A missing arguments bundle or key throws, as the activity extras delegate does.
 */
private class FragmentArgumentDelegateFactory<T : Any>(private val key: String) :
    PropertyDelegateProvider<Fragment, T> {

    @Suppress("UNCHECKED_CAST")
    override operator fun provideDelegate(thisRef: Fragment, property: KProperty<*>): Lazy<T> = lazy {
        val arguments = thisRef.arguments ?: throw RuntimeException("No arguments passed")
        val name = if (key.isEmpty()) property.name else key
        if (arguments.containsKey(name)) {
            arguments.get(name) as T
        } else {
            throw RuntimeException("No argument with key $name")
        }
    }
}

/**
 * Returns a property delegate to access an argument given to this [Fragment].
 */
fun <T : Any> Fragment.argument(key: String = ""): PropertyDelegateProvider<Fragment, T> =
    FragmentArgumentDelegateFactory(key)
