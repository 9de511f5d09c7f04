/*
 * Opens a screen that hosts one fragment built from a goal id, a goal title and a viewed flag.
 * Callers go through launch, which writes these as intent extras, and the activity's properties
 * read them back through lazy delegates keyed by property name, so extra keys and property names
 * must stay identical. The values are first read in onCreate, when the fragment is created.
 */
package com.dornerio.tbapp.tb_super.lorlalix

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.common.PropertyDelegateProvider
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.tb_super.R
import kotlin.reflect.KProperty

class LorlaLixActivity : BaseActivity() {

    /**
     * An empty key makes each delegate fall back to the property name, e.g. "goalId", as the extra
     * key.
     */
    private val goalId by GoalIdDelegate("")
    private val goalTitle by GoalTitleDelegate("")
    private val firstFewReviewViewed by ReviewViewedDelegate("")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_goal_review)
        // replace swaps out any fragment already in the container, including one restored after
        // recreation, so the container holds a single fragment.
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.fragmentContainer,
                LorlaLixFragment.newInstance(goalId, goalTitle, firstFewReviewViewed)
            )
            .commit()
    }

    companion object {
        fun launch(
            context: Context,
            goalId: String,
            goalTitle: String,
            firstFewReviewViewed: Boolean
        ) {
            // An empty goal id starts nothing and gives the caller no signal.
            if (goalId.isEmpty()) return
            val intent = Intent(
                context,
                LorlaLixActivity::class.java
            ).apply {
                putExtra("goalId", goalId)
                // A blank title is replaced by a default heading, so the screen never receives an
                // empty title.
                putExtra("goalTitle", goalTitle.ifEmpty { "Students’ Reviews" })
                putExtra("firstFewReviewViewed", firstFewReviewViewed)
            }
            context.startActivity(intent)
        }
    }
}

// Reads a String extra from the activity's intent, keyed by the given key or the property name.
class GoalIdDelegate(private val key: String = "") :
    PropertyDelegateProvider<Any?, String> {
    override fun provideDelegate(thisRef: Any?, property: KProperty<*>): Lazy<String> {
        return lazy {
            // If the intent has no extras this throws, and the cast fails when the owner is not an
            // Activity.
            val extras = (thisRef as Activity).intent?.extras ?: throw RuntimeException("No arguments passed")
            val fullkey = key.ifEmpty { property.name }
            // A missing key throws with the key in its message, and a value of another type fails
            // the cast.
            if (extras.containsKey(fullkey))
                extras[fullkey] as String
            else throw RuntimeException("No argument with key $fullkey")
        }
    }
}

/**
 * Same lookup as GoalIdDelegate, also yielding a String.
 */
class GoalTitleDelegate(private val key: String = "") :
    PropertyDelegateProvider<Any?, String> {
    override fun provideDelegate(thisRef: Any?, property: KProperty<*>): Lazy<String> {
        return lazy {
            val extras = (thisRef as Activity).intent?.extras ?: throw RuntimeException("No arguments passed")
            val fullkey = key.ifEmpty { property.name }
            if (extras.containsKey(fullkey))
                extras[fullkey] as String
            else throw RuntimeException("No argument with key $fullkey")
        }
    }
}

class ReviewViewedDelegate(private val key: String = "") :
    PropertyDelegateProvider<Any?, Boolean> {
    override fun provideDelegate(thisRef: Any?, property: KProperty<*>): Lazy<Boolean> {
        return lazy {
            val extras = (thisRef as Activity).intent?.extras ?: throw RuntimeException("No arguments passed")
            val fullkey = key.ifEmpty { property.name }
            if (extras.containsKey(fullkey))
                // The extra must have been put as a Boolean, as launch does, and an absent key
                // throws rather than defaulting to false.
                extras[fullkey] as Boolean
            else throw RuntimeException("No argument with key $fullkey")
        }
    }
}
