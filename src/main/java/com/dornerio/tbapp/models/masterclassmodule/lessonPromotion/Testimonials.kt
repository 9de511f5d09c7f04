/*
 * Holds a testimonial entry: an image string, a rating, and lists of language-tagged names and
 * reviews, each of which can be written into a Parcel. Testimonials writes its own fields and then
 * each nested Name and Review by calling their writeToParcel directly. Its CREATOR reads them back
 * through the nested CREATORs in the same sequence. Both sides must agree on the field order,
 * since the Parcel holds no field names.
 */
package com.dornerio.tbapp.models.masterclassmodule.lessonPromotion

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

@SuppressLint("ParcelCreator")
data class Testimonials(
    val image: String,
    val name: List<Name>,
    val rating: Float,
    val review: List<Review>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(image)
        // Lists are written as a size followed by each item, without null markers
        parcel.writeInt(name.size)
        for (item in name) {
            item.writeToParcel(parcel, flags)
        }
        // Rating sits between the two lists, so readFloat must come only after all names are read.
        parcel.writeFloat(rating)
        parcel.writeInt(review.size)
        for (item in review) {
            item.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A text in one language; Review has the same shape but is a separate type.
     */
    @SuppressLint("ParcelCreator")
    data class Name(
        val language: String,
        val value: String
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(language)
            parcel.writeString(value)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Name> {
                // Reads language then value, matching writeToParcel; a null string throws via !!.
                override fun createFromParcel(parcel: Parcel): Name {
                    return Name(
                            parcel.readString()!!,
                            parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<Name?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    @SuppressLint("ParcelCreator")
    data class Review(
        val language: String,
        val value: String
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(language)
            parcel.writeString(value)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Review> {
                // Same read order as Name, language before value.
                override fun createFromParcel(parcel: Parcel): Review {
                    return Review(
                        parcel.readString()!!,
                        parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<Review?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Testimonials> {
            override fun createFromParcel(parcel: Parcel): Testimonials {
                val image = parcel.readString()!!
                // The count written before the list tells how many Name records follow; for
                // example, a count of 2 reads four strings before the rating.
                val nameCount = parcel.readInt()
                val name = ArrayList<Name>(nameCount)
                repeat(nameCount) {
                    name.add(Name.CREATOR.createFromParcel(parcel))
                }
                val rating = parcel.readFloat()
                // The review count comes after the rating; a count of 0 yields an empty list.
                val reviewCount = parcel.readInt()
                val review = ArrayList<Review>(reviewCount)
                repeat(reviewCount) {
                    review.add(Review.CREATOR.createFromParcel(parcel))
                }
                return Testimonials(image, name, rating, review)
            }

            override fun newArray(size: Int): Array<Testimonials?> {
                return arrayOfNulls(size)
            }
        }
    }
}
