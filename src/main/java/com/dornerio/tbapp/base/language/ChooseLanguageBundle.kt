/*
 * Carries the list of language names and the current choice into the language bottom sheet as a
 * Parcelable fragment argument.
 */
package com.dornerio.tbapp.base.language

import android.os.Parcel
import android.os.Parcelable

data class ChooseLanguageBundle(
    val languages: List<String>,
    val selectedLanguage: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The list is written first and the selected string second. createFromParcel must read them in
     * that same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(languages)
        parcel.writeString(selectedLanguage)
    }

    companion object CREATOR : Parcelable.Creator<ChooseLanguageBundle> {
        override fun createFromParcel(parcel: Parcel): ChooseLanguageBundle {
            // The !! throws if either value comes back null.
            return ChooseLanguageBundle(parcel.createStringArrayList()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ChooseLanguageBundle?> {
            return arrayOfNulls(size)
        }
    }
}
