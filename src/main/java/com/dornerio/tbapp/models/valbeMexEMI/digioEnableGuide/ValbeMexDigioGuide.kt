/*
 * Holds a guide record parsed by Gson, with the "_id" key mapped to id, and passes it between
 * Android components as a Parcelable. writeToParcel and createFromParcel must keep the same field
 * order: id, instruction flag and list, prerequisites, title, type, pdf link. Each instruction is
 * written inline by DigioGuideInstruction's own writeToParcel and read back through its CREATOR,
 * so a change to that class's layout shifts every later field here.
 */
package com.dornerio.tbapp.models.valbeMexEMI.digioEnableGuide

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class ValbeMexDigioGuide(
    @SerializedName("_id") val id: String,
    val instructions: List<DigioGuideInstruction>?,
    val prerequisite: List<String>?,
    val title: String?,
    val type: String,
    val pdfLink: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // Instructions are written as a presence flag, then the size and each element
        val instructions = this.instructions
        // Writing 0 for null, or 1 then the size, lets createFromParcel tell a null list from an
        // empty one; two instructions are written as 1, 2, then both entries.
        if (instructions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(instructions.size)
            for (instruction in instructions) {
                instruction.writeToParcel(parcel, flags)
            }
        }
        parcel.writeStringList(prerequisite)
        parcel.writeString(title)
        parcel.writeString(type)
        parcel.writeString(pdfLink)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ValbeMexDigioGuide> {
        override fun createFromParcel(parcel: Parcel): ValbeMexDigioGuide {
            val id = parcel.readString()
            val instructions: ArrayList<DigioGuideInstruction>?
            if (parcel.readInt() == 0) {
                instructions = null
            } else {
                val size = parcel.readInt()
                instructions = ArrayList(size)
                var i = 0
                // Reads exactly size entries, so a size of 0 gives an empty list rather than null.
                while (i != size) {
                    instructions.add(DigioGuideInstruction.CREATOR.createFromParcel(parcel))
                    i++
                }
            }
            val prerequisite = parcel.createStringArrayList()
            val title = parcel.readString()
            val type = parcel.readString()
            val pdfLink = parcel.readString()
            return ValbeMexDigioGuide(id!!, instructions, prerequisite, title, type!!, pdfLink)
        }

        override fun newArray(size: Int): Array<ValbeMexDigioGuide?> {
            return arrayOfNulls(size)
        }
    }
}
