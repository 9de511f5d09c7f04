/*
 * Holds the text, light and dark images, button, image list and product fields of a feature
 * details popup, and lets it pass through an Android Parcel by writing and reading those fields in
 * one fixed order.
 */
package com.dornerio.tbapp.models.tb_super.goalpage

import android.os.Parcel
import android.os.Parcelable

data class GoalFeatureDetailsPopupData(
    val title: String? = null,
    val subTitle: String? = null,
    val description: String? = null,
    val lightImage: String? = null,
    val darkImage: String? = null,
    val buttonText: String? = null,
    val buttonLink: String? = null,
    val buttonHintText: String? = null,
    val imagesList: List<String>? = null,
    val productId: String? = null,
    val productType: String? = null
) : Parcelable {

    /**
     * Writes all eleven fields in constructor order, and createFromParcel reads them back in the
     * same sequence, so adding or reordering a field means changing both methods together, or
     * values land in the wrong properties.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(subTitle)
        parcel.writeString(description)
        parcel.writeString(lightImage)
        parcel.writeString(darkImage)
        parcel.writeString(buttonText)
        parcel.writeString(buttonLink)
        parcel.writeString(buttonHintText)
        // The list carries its own length marker, so a null list reads back as null and an empty
        // list as empty.
        parcel.writeStringList(imagesList)
        parcel.writeString(productId)
        parcel.writeString(productType)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GoalFeatureDetailsPopupData> {
        override fun createFromParcel(parcel: Parcel): GoalFeatureDetailsPopupData {
            return GoalFeatureDetailsPopupData(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Every slot of the new array starts as null.
         */
        override fun newArray(size: Int): Array<GoalFeatureDetailsPopupData?> {
            return arrayOfNulls(size)
        }
    }
}
