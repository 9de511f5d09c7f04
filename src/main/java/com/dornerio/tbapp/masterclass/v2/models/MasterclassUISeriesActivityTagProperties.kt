/*
 * Resolves a series activity tag's title and four colours from many alternative constructor
 * parameters into five properties. Only those five go into a Parcel. createFromParcel passes them
 * back through the first-choice parameters, so a round trip keeps the resolved values and leaves
 * the other names null.
 */
package com.dornerio.tbapp.masterclass.v2.models

import android.os.Parcel
import android.os.Parcelable

/**
 * The activity tag of a masterclass series (e.g. "Live"): its text and its text and background
 * colours in the light and dark themes. Screens build it under several names for each value; the
 * first one given is used.
 */
class MasterclassUISeriesActivityTagProperties(
    title: String? = null,
    lightTheme: String? = null,
    lightBgTheme: String? = null,
    darkTheme: String? = null,
    darkBgTheme: String? = null,
    name: String? = null,
    tagTitle: String? = null,
    activityTagName: String? = null,
    seriesDarkThemeColor: String? = null,
    seriesBackgroundDarkThemeColor: String? = null,
    primaryColorLightTheme: String? = null,
    secondaryColorLightTheme: String? = null,
    primaryColorDarkTheme: String? = null,
    secondaryColorDarkTheme: String? = null,
    tagLightColor: String? = null,
    tagLightBgColor: String? = null,
    tagDarkColor: String? = null,
    tagDarkBgColor: String? = null,
) : Parcelable {
    /**
     * The first non-null argument wins. E.g. title = null, name = "Live" and tagTitle = "X" give
     * "Live".
     */
    val title: String? = title ?: name ?: tagTitle ?: activityTagName
    val lightTextColor: String? = lightTheme ?: primaryColorLightTheme ?: tagLightColor
    val lightBgColor: String? = lightBgTheme ?: secondaryColorLightTheme ?: tagLightBgColor
    /**
     * The dark colours have four candidates each, with the series-specific names tried before the
     * primary or secondary ones.
     */
    val darkTextColor: String? = darkTheme ?: seriesDarkThemeColor ?: primaryColorDarkTheme ?: tagDarkColor
    val darkBgColor: String? = darkBgTheme ?: seriesBackgroundDarkThemeColor ?: secondaryColorDarkTheme ?: tagDarkBgColor

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The write order must match the read order in createFromParcel: title, light text, light
        // background, dark text, dark background.
        dest.writeString(title)
        dest.writeString(lightTextColor)
        dest.writeString(lightBgColor)
        dest.writeString(darkTextColor)
        dest.writeString(darkBgColor)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MasterclassUISeriesActivityTagProperties> {
        /**
         * Each value is read into the highest-priority parameter for it, so the Elvis chains
         * return it unchanged.
         */
        override fun createFromParcel(source: Parcel) = MasterclassUISeriesActivityTagProperties(
            title = source.readString(),
            lightTheme = source.readString(),
            lightBgTheme = source.readString(),
            darkTheme = source.readString(),
            darkBgTheme = source.readString(),
        )

        override fun newArray(size: Int): Array<MasterclassUISeriesActivityTagProperties?> = arrayOfNulls(size)
    }
}
