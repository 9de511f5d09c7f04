/*
 * Holds the styling settings for story groups. Most settable properties use observable delegates
 * that call every registered listener right after each assignment, so a listener hears only about
 * changes made after it joins `listeners`. Setting `storyGroupSize` replaces
 * `storyGroupListStyling` with preset paddings, and setting `customMomentsFonts` copies the fonts
 * into a map keyed by identifier. The icon, header and list stylings, layout direction, typeface
 * and view properties are plain fields that notify no one.
 */
package peltedor.styling

import android.graphics.Typeface
import com.appsamurai.peltedor.StoryGroupAnimation
import com.appsamurai.peltedor.StoryGroupSize
import com.appsamurai.peltedor.PeltedorLayoutDirection
import com.appsamurai.peltedor.external.PeltedorLoadingView
import com.appsamurai.peltedor.styling.MomentsCustomFont
import com.appsamurai.peltedor.styling.StoryGroupIconStyling
import com.appsamurai.peltedor.styling.StoryGroupListStyling
import com.appsamurai.peltedor.styling.StoryGroupTextStyling
import com.appsamurai.peltedor.styling.StoryGroupViewFactory
import com.appsamurai.peltedor.styling.StoryHeaderStyling
import peltedor.util.dp
import kotlin.properties.Delegates

class PeltedorGroupStyling {

    /**
     * Reading this before assigning it throws UninitializedPropertyAccessException.
     */
    lateinit var storyGroupViewFactory: StoryGroupViewFactory

    var storyLoadingView: PeltedorLoadingView? = null

    /**
     * Listeners run one after another in the order they were added, and a listener added twice is
     * called twice. Adding or removing listeners from inside a callback breaks the iteration with
     * ConcurrentModificationException.
     */
    val listeners = mutableListOf<StoryGroupChangeListener>()

    // Changing the group size adjusts the list paddings
    var storyGroupSize: StoryGroupSize by Delegates.observable(StoryGroupSize.Large) { _, _, newValue ->
        when (newValue) {
            // Any assignment runs this callback, even with the same size, so it overwrites list
            // styling set by hand beforehand. For example, Small gives paddings of 4.dp and 8.dp.
            // Sizes not listed hit the empty else and keep the current list styling, and no
            // listener is told in any case.
            StoryGroupSize.Small -> {
                storyGroupListStyling = StoryGroupListStyling(
                    4.dp,
                    8.dp
                )
            }
            // Custom and Large produce identical paddings of 4.dp and 4.dp.
            StoryGroupSize.Custom -> {
                storyGroupListStyling = StoryGroupListStyling(
                    4.dp,
                    4.dp
                )
            }
            StoryGroupSize.Large -> {
                storyGroupListStyling = StoryGroupListStyling(
                    4.dp,
                    4.dp
                )
            }
            else -> {}
        }
    }

    /**
     * These delegates ignore the old and new values, so assigning the current value still notifies
     * every listener.
     */
    private val animationDelegate = Delegates.observable(StoryGroupAnimation.BorderRotation) { _, _, _ ->
        for (listener in listeners) {
            listener.onChanged()
        }
    }

    private val backgroundColorDelegate = Delegates.observable(0) { _, _, _ ->
        for (listener in listeners) {
            listener.onChanged()
        }
    }


    var storyGroupAnimation: StoryGroupAnimation by animationDelegate

    /**
     * Only assigning a new array notifies listeners. Changing its elements in place calls no one.
     */
    var storyGroupIconBorderColorSeen: Array<Int> by Delegates.observable(
        arrayOf<Int>()
    ) { _, _, _ ->
        for (listener in listeners) {
            listener.onChanged()
        }
    }

    var storyGroupIconBorderColorNotSeen: Array<Int> by Delegates.observable(
        arrayOf<Int>()
    ) { _, _, _ ->
        for (listener in listeners) {
            listener.onChanged()
        }
    }

    var storyGroupIconBackgroundColor: Int by backgroundColorDelegate

    var storyItemIconBorderColor: Array<Int> by Delegates.observable(
        arrayOf<Int>()
    ) { _, _, _ ->
        for (listener in listeners) {
            listener.onChanged()
        }
    }

    var storyItemTextColor: Int  by Delegates.observable(0) { _, _, _ ->
        for (listener in listeners) {
            listener.onChanged()
        }
    }

    var storyGroupPinIconColor: Int  by Delegates.observable(0) { _, _, _ ->
        for (listener in listeners) {
            listener.onChanged()
        }
    }

    var storyGroupIVodIconColor: Int  by Delegates.observable(0) { _, _, _ ->
        for (listener in listeners) {
            listener.onChanged()
        }
    }

    /**
     * Unlike the other arrays, this compares contents. For example, replacing [1, 2] with a new
     * [1, 2] notifies nobody, and any real change calls onArrayChanged instead of onChanged.
     */
    var peltedorItemProgressBarColor: Array<Int> by Delegates.observable(
        arrayOf<Int>()
    ) { _, oldColor, newColor ->
        if (!newColor.contentEquals(oldColor)) {
            for (listener in listeners) {
                listener.onArrayChanged()
            }
        }
    }

    var storyItemTextTypeface: Typeface  by Delegates.observable(
        Typeface.DEFAULT_BOLD
    ) { _, _, _ ->
        for (listener in listeners) {
            listener.onChanged()
        }
    }

    /**
     * `!=` relies on the equals of StoryGroupTextStyling to decide whether listeners are called.
     */
    var storyGroupTextStyling: StoryGroupTextStyling by Delegates.observable(
        StoryGroupTextStyling()
    )  { _, oldValue, newValue ->
        if (oldValue != newValue) {
            for (listener in listeners) {
                listener.onChanged()
            }
        }
    }

    /**
     * Null is the default, and assigning null still notifies listeners.
     */
    var storyGroupIconImageThematicLabel: String? by Delegates.observable<String?>(
        null

    ) { _, _, _ ->
        for (listener in listeners) {
            listener.onChanged()
        }
    }

    /**
     * These properties have no delegate, so changing them notifies no listener.
     */
    var storyGroupIconStyling: StoryGroupIconStyling = StoryGroupIconStyling()
    var storyHeaderStyling: StoryHeaderStyling = StoryHeaderStyling()
    var storyGroupListStyling: StoryGroupListStyling = StoryGroupListStyling(4.dp, 4.dp)
    var storyLayoutDirection: PeltedorLayoutDirection = PeltedorLayoutDirection.LTR

    /**
     * Entries are only added or overwritten, never removed. Fonts from an earlier list stay, and
     * when identifiers repeat, the last one wins.
     */
    var customMomentsFontsMap: MutableMap<String, Typeface> = mutableMapOf()

    var customMomentsFonts: List<MomentsCustomFont>? = null
        set(newValue) {
            // Setting null stores null but leaves the map as it was.
            field = newValue
            newValue?.forEach {
                customMomentsFontsMap[it.identifier] = it.font
            }
        }

    var typeface: Typeface = Typeface.DEFAULT
}
