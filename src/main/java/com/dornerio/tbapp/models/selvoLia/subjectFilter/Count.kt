/*
 * Holds per-kind item counts that Gson reads from JSON keys containing spaces, sums them with
 * nulls taken as zero, and travels between Android components as a Parcelable. writeToParcel and
 * Creator.createFromParcel share one fixed field order, so the two must change together.
 */
package com.dornerio.tbapp.models.selvoLia.subjectFilter

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The SerializedName strings, not the property names, must match the JSON keys, so renaming a
 * property is harmless but editing a key string stops that count from being filled.
 */
data class Count(
        @SerializedName("Doubt Class") val DoubtClass: Int?,
        @SerializedName("Live Class") val LiveClass: Int?,
        @SerializedName("Notes") val Notes: Int?,
        @SerializedName("Test") val Test: Int?,
        @SerializedName("Video") val Video: Int?,
        @SerializedName("Practice") val Practice: Int?,
        @SerializedName("Quiz") val Quiz: Int?,
        @SerializedName("Lesson") val Lesson: Int?
) : Parcelable {
        /**
         * Adds all eight counts, with each null counted as zero; for example, DoubtClass 2, Video
         * 3 and the rest null gives 5.
         */
        fun getDemoLessonsCount(): Int {
                return getValue(DoubtClass) +  getValue(LiveClass) + getValue(Notes) + getValue(Test) + getValue(Video) + getValue(Practice) + getValue(Quiz) + getValue(Lesson)
        }
        fun getValue(value: Int?) = value ?: 0

        // Each nullable value is written as a presence flag (0/1) followed by the value.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                // The order runs from DoubtClass to Lesson, matching the constructor order that
                // createFromParcel reads back; for example, Notes 4 writes 1 then 4, while a null
                // writes only 0.
                if (DoubtClass == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        parcel.writeInt(DoubtClass)
                }
                if (LiveClass == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        parcel.writeInt(LiveClass)
                }
                if (Notes == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        parcel.writeInt(Notes)
                }
                if (Test == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        parcel.writeInt(Test)
                }
                if (Video == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        parcel.writeInt(Video)
                }
                if (Practice == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        parcel.writeInt(Practice)
                }
                if (Quiz == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        parcel.writeInt(Quiz)
                }
                if (Lesson == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        parcel.writeInt(Lesson)
                }
        }

        /**
         * Returns 0 because no field is a file descriptor.
         */
        override fun describeContents(): Int {
                return 0
        }

        /**
         * Kotlin evaluates the arguments left to right, so each flag is read before its value, and
         * a value is read only when the flag is nonzero; this keeps the reads in step with
         * writeToParcel.
         */
        class Creator : Parcelable.Creator<Count> {
                override fun createFromParcel(parcel: Parcel): Count {
                        return Count(
                                if (parcel.readInt() == 0) null else parcel.readInt(),
                                if (parcel.readInt() == 0) null else parcel.readInt(),
                                if (parcel.readInt() == 0) null else parcel.readInt(),
                                if (parcel.readInt() == 0) null else parcel.readInt(),
                                if (parcel.readInt() == 0) null else parcel.readInt(),
                                if (parcel.readInt() == 0) null else parcel.readInt(),
                                if (parcel.readInt() == 0) null else parcel.readInt(),
                                if (parcel.readInt() == 0) null else parcel.readInt())
                }

                override fun newArray(size: Int): Array<Count?> {
                        return arrayOfNulls(size)
                }
        }

        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Count> = Creator()
        }
}
