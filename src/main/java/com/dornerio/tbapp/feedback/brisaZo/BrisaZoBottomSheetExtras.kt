package com.dornerio.tbapp.feedback.brisaZo

import android.os.Parcel
import android.os.Parcelable

/** What the feedback sheet opens with: the stars already given and what is being rated. */
class BrisaZoBottomSheetExtras() : Parcelable {
    @set:JvmName("assignRating")
    var rating: Int = 0

    @set:JvmName("assignBrisaZoExtras")
    var brisaZoExtras: BrisaZoExtras? = null

    /** The sheet was opened by leaving a video, so closing it leaves the video screen too. */
    @set:JvmName("assignFromVideoBackPress")
    var isFromVideoBackPress: Boolean = false

    fun setRating(value: Int) { rating = value }
    fun setBrisaZoExtras(value: BrisaZoExtras?) { brisaZoExtras = value }
    fun setFromVideoBackPress(value: Boolean) { isFromVideoBackPress = value }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(rating)
        dest.writeParcelable(brisaZoExtras, flags)
        dest.writeInt(if (isFromVideoBackPress) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<BrisaZoBottomSheetExtras> {
        override fun createFromParcel(source: Parcel): BrisaZoBottomSheetExtras = BrisaZoBottomSheetExtras().apply {
            rating = source.readInt()
            @Suppress("DEPRECATION")
            brisaZoExtras = source.readParcelable(BrisaZoExtras::class.java.classLoader)
            isFromVideoBackPress = source.readInt() == 1
        }

        override fun newArray(size: Int): Array<BrisaZoBottomSheetExtras?> = arrayOfNulls(size)
    }
}
