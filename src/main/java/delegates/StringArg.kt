package delegates

import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty

/**
 * A fragment property read from the fragment's arguments: the string under [key], or under the
 * property's own name when no key is given; empty when the argument is missing.
 */
fun stringArg(key: String? = null): ReadOnlyProperty<Fragment, String> =
    ReadOnlyProperty { fragment, property -> fragment.arguments?.getString(key ?: property.name).orEmpty() }
