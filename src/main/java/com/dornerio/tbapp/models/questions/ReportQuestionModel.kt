/*
 * Holds one reported question with its module details and passes it between Android components as
 * a Parcelable. writeToParcel writes the six fields in constructor order, and CREATOR reads them
 * back in exactly that order, so the two must change together.
 */
package com.dornerio.tbapp.models.questions

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class ReportQuestionModel(

		val quesId: String ,
		val quesLandCode: String ,
		val types : List<String> ,
		val value  : String,
		val moduleId : String  ,
		val moduleType : String

) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
	    writeString(quesId)
	    writeString(quesLandCode)
	    writeStringList(types)
	    writeString(value)
	    writeString(moduleId)
	    writeString(moduleType)
    }

	companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ReportQuestionModel> {
            // Every read is asserted non-null, so a parcel carrying a null string or list makes
            // unparceling throw.
            override fun createFromParcel(source: Parcel) = ReportQuestionModel(
                    source.readString()!!,
                    source.readString()!!,
                    source.createStringArrayList()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!
            )
            override fun newArray(size: Int) = arrayOfNulls<ReportQuestionModel>(size)

        }
    }
}
