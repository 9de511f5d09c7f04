/*
 * Gathers the package's top-level and extension functions into objects whose members are
 * @JvmStatic, so Java code can call them as static methods. FragmentNavigator runs fragment
 * transactions on an activity's support fragment manager. LifecycleExtensions and ImageExtensions
 * relay live data and image addresses. StringValidators and ClassNameExtensions wrap string and
 * class-name helpers. Most members forward to an extension on the receiver type. Many are only
 * alternate names for the same call.
 */
package app.extensions

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData

// The extensions of this package, reached as members of the file they live in
// (FragmentNavigator.addFragment(activity, ...), LifecycleExtensions.mirror(liveData) ...).

/** Puts fragments into an activity's containers. */
object FragmentNavigator {

    /** Adds [fragment] to [containerId], fading in, with [tag]. */
    @JvmStatic
    fun addFragment(
        activity: AppCompatActivity? = null,
        containerId: Int,
        fragment: Fragment,
        tag: String? = null,
        aCont: AppCompatActivity? = null,
    ) {
        // The host is activity, or aCont when activity is null; with neither given, the call
        // returns without touching any fragment manager.
        val host = activity ?: aCont ?: return
        // commit() schedules the transaction to run later on the main thread, so the fragment is
        // not yet added when this method returns.
        host.supportFragmentManager.beginTransaction()
            .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
            .add(containerId, fragment, tag)
            .commit()
    }

    /**
     * Positional shorthands for addFragment, one without a tag and one with the given tag; both
     * have a non-null activity, so the host check always passes.
     */
    @JvmStatic
    fun add(activity: AppCompatActivity, containerId: Int, fragment: Fragment) = addFragment(activity, containerId, fragment)

    @JvmStatic
    fun addFragmentWithTag(activity: AppCompatActivity, containerId: Int, fragment: Fragment, tag: String?) =
        addFragment(activity, containerId, fragment, tag)

    /** Replaces what [containerId] holds with [fragment], under [tag]. */
    @JvmStatic
    fun replaceFragment(
        activity: AppCompatActivity? = null,
        containerId: Int = 0,
        fragment: Fragment,
        tag: String? = null,
        supportFragment: AppCompatActivity? = null,
        id: Int = 0,
    ) {
        // The host is activity, or supportFragment when activity is null; when both are null
        // nothing happens.
        val host = activity ?: supportFragment ?: return
        // containerId wins when it is non-zero, otherwise id is used, so callers may name the
        // container in either slot. For example, containerId 0 with id 7 replaces in container 7.
        host.supportFragmentManager.beginTransaction()
            .replace(if (containerId != 0) containerId else id, fragment, tag)
            .commit()
    }

    /**
     * This and replaceFragmentWithTag do the same replacement and differ only in argument order:
     * there the container comes last, after the tag.
     */
    @JvmStatic
    fun replace(activity: AppCompatActivity, containerId: Int, fragment: Fragment, tag: String?) =
        replaceFragment(activity, containerId, fragment, tag)

    @JvmStatic
    fun replaceFragmentWithTag(activity: AppCompatActivity, fragment: Fragment, tag: String?, containerId: Int) =
        replaceFragment(activity, containerId, fragment, tag)

    @JvmStatic
    @JvmOverloads
    fun loadFragment(activity: AppCompatActivity, containerId: Int, fragment: Fragment, tag: String? = null) =
        replaceFragment(activity, containerId, fragment, tag)

    /** Shows [fragment], already added to [activity], with a fade. */
    @JvmStatic
    fun showFragment(activity: AppCompatActivity, fragment: Fragment) = activity.showFragmentWithFade(fragment)

    /** Shows [fragment] in [id]: made visible when it is already there, put there otherwise. */
    @JvmStatic
    @JvmOverloads
    fun showFragment(activity: AppCompatActivity, id: Int, fragment: Fragment, tag: String? = null) {
        // A fragment that is already added is only shown again, with the fade. One not yet added
        // replaces whatever id holds, with no fade and the given tag.
        if (fragment.isAdded) activity.showFragmentWithFade(fragment) else replaceFragment(activity, id, fragment, tag)
    }

    @JvmStatic
    fun hideFragment(activity: AppCompatActivity, fragment: Fragment) {
        // Hiding keeps the fragment added with its state, so showFragment can bring it back
        // through the isAdded branch.
        activity.supportFragmentManager.beginTransaction().hide(fragment).commit()
    }

    @JvmStatic
    fun setOrientation(activity: Activity, orientation: Int) = activity.setScreenOrientation(orientation)

    @JvmStatic
    fun getLocalizedString(context: Context, resId: Int, locale: String, vararg args: Any): String =
        context.getLocalizedString(resId, locale, *args)

    @JvmStatic
    fun setupActionBar(activity: AppCompatActivity, title: String, subtitle: String = "", action: (AppCompatActivity) -> Unit) =
        activity.setupActionBar(title, subtitle, action)
}

/** Live data relays. */
object LifecycleExtensions {

    /**
     * mirror, wrap, toSingleEvent and toLifecycleAware all return liveData.mirror(), so they
     * behave exactly alike.
     */
    @JvmStatic
    fun <T> mirror(liveData: LiveData<T>): LiveData<T> = liveData.mirror()

    @JvmStatic
    fun <T> wrap(liveData: LiveData<T>): LiveData<T> = liveData.mirror()

    @JvmStatic
    fun <T> toSingleEvent(liveData: LiveData<T>): LiveData<T> = liveData.mirror()

    @JvmStatic
    fun <T> toLifecycleAware(liveData: LiveData<T>): LiveData<T> = liveData.mirror()

    /**
     * toLiveData and asLiveData hand back the very object they were given.
     */
    @JvmStatic
    fun <T> toLiveData(liveData: LiveData<T>): LiveData<T> = liveData

    @JvmStatic
    fun <T> asLiveData(liveData: LiveData<T>): LiveData<T> = liveData
}

/** Image addresses. */
object ImageExtensions {

    /**
     * withHttpScheme needs a non-null url; loadUrl passes a null url through as null instead of
     * adding a scheme.
     */
    @JvmStatic
    fun withHttpScheme(url: String): String = url.withHttpScheme()

    @JvmStatic
    fun loadUrl(url: String?): String? = url?.withHttpScheme()

    /**
     * The three resolvers name the top-level function in full. A bare resolveImageUrl(url) inside
     * this object would call this member itself.
     */
    @JvmStatic
    fun resolveImageUrl(url: String?): String = app.extensions.resolveImageUrl(url)

    @JvmStatic
    fun getImageUrl(url: String?): String = app.extensions.resolveImageUrl(url)

    @JvmStatic
    fun getFullUrl(url: String?): String = app.extensions.resolveImageUrl(url)
}

/** Checks and tidies what users type. */
object StringValidators {

    /**
     * These validators read extension properties of String rather than calling functions.
     */
    @JvmStatic
    fun isValidEmail(text: String): Boolean = text.isValidEmail

    @JvmStatic
    fun isValidPhone(text: String): Boolean = text.isValidPhone

    /**
     * Forwards to the isInternalEmail property of the text.
     */
    @JvmStatic
    fun isTestbookEmail(text: String): Boolean = text.isInternalEmail

    @JvmStatic
    fun capitalizeFirst(text: String): String = text.capitalizeFirst()

    @JvmStatic
    fun capitalizeWords(text: String): String = text.capitalizeWords()
}

/**
 * Java entry for Any.getClassName, which returns the simple name of the object's runtime class.
 */
object ClassNameExtensions {

    /**
     * An anonymous object has an empty simple name, so the result can be "".
     */
    @JvmStatic
    fun getClassName(any: Any): String = any.getClassName()
}
