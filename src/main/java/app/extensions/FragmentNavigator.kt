/*
 * Extension helpers for an AppCompatActivity: five functions each run one fragment transaction on
 * the support fragment manager, and the rest look up a string in another locale, force portrait or
 * landscape, and set up the toolbar as the action bar. Each fragment helper begins a transaction,
 * sometimes sets the fade animations, applies one operation and calls commit(). commit() runs the
 * change later on the main thread and throws if the activity's state is already saved. Only
 * replaceFragmentWithFadeAndBackStack records a back stack entry, so Back undoes that operation
 * and no other.
 */
package app.extensions

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.resource_module.R
import java.util.Locale

/**
 * Adds the fragment on top of anything already in the container. The tag lets callers find it
 * later with findFragmentByTag.
 */
fun AppCompatActivity.addFragmentWithFade(containerViewId: Int, fragment: Fragment, tag: String) {
    val transaction = supportFragmentManager.beginTransaction()
    // The four arguments are enter, exit, pop-enter and pop-exit; the pop pair only plays when a
    // back stack entry is popped.
    transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out)
    transaction.add(containerViewId, fragment, tag)
    transaction.commit()
}

/**
 * replace removes every fragment currently added to the container, then adds this one, with no tag
 * and no animation.
 */
fun AppCompatActivity.replaceFragmentNoAnimation(containerViewId: Int, fragment: Fragment) {
    val transaction = supportFragmentManager.beginTransaction()
    transaction.replace(containerViewId, fragment)
    transaction.commit()
}

fun AppCompatActivity.replaceFragment(containerViewId: Int, fragment: Fragment) {
    supportFragmentManager.beginTransaction().replace(containerViewId, fragment).commit()
}

/** Replaces what [containerViewId] holds with [fragment], under [tag]. */
fun AppCompatActivity.replaceFragment(containerViewId: Int, fragment: Fragment, tag: String) {
    supportFragmentManager.beginTransaction().replace(containerViewId, fragment, tag).commit()
}

/**
 * Uses add, not replace, so the fragment already in the container stays underneath the new one.
 */
fun AppCompatActivity.replaceFragmentWithFadeAndBackStack(containerViewId: Int, fragment: Fragment, tag: String) {
    val transaction = supportFragmentManager.beginTransaction()
    transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out)
    transaction.add(containerViewId, fragment, tag)
    // A null name means the entry can only be popped as the top entry or all at once. Popping it
    // removes the fragment with the reversed fade.
    transaction.addToBackStack(null)
    transaction.commit()
}


/**
 * show only makes visible a fragment that is already added and was hidden. It does not add one.
 */
fun AppCompatActivity.showFragmentWithFade(fragment: Fragment) {
    val transaction = supportFragmentManager.beginTransaction()
    transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out)
    transaction.show(fragment)
    transaction.commit()
}

fun AppCompatActivity.removeFragmentWithFade(fragment: Fragment) {
    val transaction = supportFragmentManager.beginTransaction()
    transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out)
    transaction.remove(fragment)
    transaction.commit()
}

/**
 * Reads a string resource in the given language without changing this context's own configuration.
 * The configuration is copied first, and a separate configuration context resolves the resource,
 * for example from values-hi when locale is "hi".
 */
fun Context.getLocalizedString(resId: Int, locale: String, vararg args: Any): String {

    val config = Configuration(resources.configuration)
    config.setLocale(Locale(locale))

    // With no args the raw string is returned, so a literal % in it is not treated as a format
    // specifier.
    return if (args.isNotEmpty())
        createConfigurationContext(config).resources.getString(resId, *args)
    else
        createConfigurationContext(config).resources.getString(resId)
}

/**
 * Non-AppCompat activities are ignored. Any value other than SCREEN_ORIENTATION_PORTRAIT, such as
 * SCREEN_ORIENTATION_SENSOR, is treated as landscape.
 */
fun Activity.setScreenOrientation(orientation: Int) {
    if (this is AppCompatActivity) {
        // Writes the matching orientation straight into the current resources configuration, so
        // code reading it sees the new value right away, before the system applies the requested
        // orientation.
        this.resources?.configuration?.orientation = if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            Configuration.ORIENTATION_PORTRAIT
        } else {
            Configuration.ORIENTATION_LANDSCAPE
        }

        requestedOrientation = if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
    }
}

/**
 * The cast throws if the layout has no toolbar_actionbar view or if that view is not a Toolbar.
 */
fun AppCompatActivity.setupActionBar(
    title: String,
    subtitle: String = "",
    action: (AppCompatActivity: AppCompatActivity) -> Unit
) {
    (findViewById<View>(com.dornerio.tbapp.ui.R.id.toolbar_actionbar) as Toolbar).apply {
        // The listener goes on whatever view setupToolbar returns, and hands this activity to
        // action when that view is clicked.
        ToolbarUtils.setupToolbar(this, title, subtitle).setOnClickListener {
            action(this@setupActionBar)
        }
        setSupportActionBar(this)
    }
}
