/*
 * Shows AddressDetailsFragment for an optional goal id passed as the "goalId" intent extra. The
 * Navigator companion starts the screen with an empty id by default, and the id is read lazily
 * from the extras through a property delegate. Back navigation is blocked whenever the id is set.
 */
package com.dornerio.tbapp.address

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.common.PropertyDelegateProvider
import kotlin.reflect.KProperty

@Suppress("UNCHECKED_CAST")
class AddressDetailsActivity : AppCompatActivity() {
    /**
     * With an empty key the delegate looks up the property name "goalId", which matches the extra
     * the Navigator puts. Starting the screen without that extra throws when onCreate first reads
     * the id.
     */
    private val goalId by args<String>("")

    companion object Navigator {
        fun startWithEmptyGoal(context: Context) {
            startWithGoal(context)
        }

        fun startWithGoal(context: Context, goalId: String = "") {
            val intent = Intent(context, AddressDetailsActivity::class.java)
            intent.putExtra("goalId", goalId)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_address_details)

        supportFragmentManager
            .beginTransaction()
            .replace(R.id.fragmentContainer, AddressDetailsFragment.newInstance("", "", false, goalId))
            .commit()
    }

    override fun onBackPressed() {
        // Back navigation is only allowed when no goal is set.
        if (goalId.isNullOrBlank()) {
            super.onBackPressed()
        }
    }

    /**
     * Resolves the extra only on first access. It throws if the activity has no extras or the key
     * is missing, and the value is cast unchecked to T.
     */
    private class ExtraArgumentDelegateFactory<T : Any>(private val key: String) :
        PropertyDelegateProvider<Any, T> {

        @Suppress("UNCHECKED_CAST")
        override operator fun provideDelegate(thisRef: Any, prop: KProperty<*>): Lazy<T> = lazy {
            val arguments = (thisRef as Activity).intent?.extras ?: throw RuntimeException("No arguments passed")

            // An empty key falls back to the delegated property's own name.
            val name = if (key.isEmpty()) prop.name else key

            if (arguments.containsKey(name)) {
                arguments[name] as T
            } else {
                throw RuntimeException("No argument with key $name")
            }
        }
    }

    /**
     * Returns a property delegate to access an intent extra given to this [Activity].
     */
    private fun <T : Any> Activity.args(key: String = ""): PropertyDelegateProvider<Any, T> =
        ExtraArgumentDelegateFactory(key)
}
