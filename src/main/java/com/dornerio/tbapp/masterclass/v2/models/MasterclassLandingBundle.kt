/*
 * Carries the arguments for a landing screen: a selected group tag id, an optional list of
 * grouping tags, a date, a goal id, where it was opened from and a series flag. getParamsAsBundle
 * exposes these fields as a Bundle under the companion's keys. writeToParcel and CREATOR turn the
 * same fields into a Parcel and back, in one fixed field order that both must keep.
 */
package com.dornerio.tbapp.masterclass.v2.models

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.core.os.bundleOf
import com.dornerio.tbapp.models.masterclassmodule.v2.groupingTagSelection.MasterclassGroupingTag

@Keep
data class MasterclassLandingBundle(
    val selectedGroupTagId: String,
    val groupsList: ArrayList<MasterclassGroupingTag>? = null,
    val selectedDate: String? = null,
    val withMySeries: Boolean = false,
    val goalId: String = "",
    val openedFrom: String
) : Parcelable {

    /**
     * Each property goes under its companion key; a null selectedDate or groupsList is still put
     * in as a null entry.
     */
    fun getParamsAsBundle(): Bundle {
        return bundleOf(
            GROUP_TAG_ID to selectedGroupTagId,
            GROUP_LIST to groupsList,
            WITH_MY_SERIES to withMySeries,
            SELECTED_DATE to selectedDate,
            GOAL_ID to goalId,
            OPENED_FROM to openedFrom
        )
    }

    companion object {
        const val GROUP_TAG_ID = "groupTagID"
        const val GROUP_LIST = "groupList"
        const val WITH_MY_SERIES = "withMySeries"
        const val SELECTED_DATE = "selectedDate"
        const val GOAL_ID = "goalID"
        const val OPENED_FROM = "openedFrom"
        @JvmField
        val CREATOR: Parcelable.Creator<MasterclassLandingBundle> = object : Parcelable.Creator<MasterclassLandingBundle> {
            override fun createFromParcel(source: Parcel): MasterclassLandingBundle {
                // Fields are read in exactly the order writeToParcel writes them; the !! reads
                // rely on those strings having come from non-null properties.
                val selectedGroupTagIdLocal = source.readString()!!
                // A leading 0 marks a null list; otherwise the size follows, then each item
                val groupsListLocal = if (source.readInt() == 0) null else {
                    val size = source.readInt()
                    val list = ArrayList<MasterclassGroupingTag?>(size)
                    repeat(size) {
                        list.add(source.readParcelable<MasterclassGroupingTag>(MasterclassLandingBundle::class.java.classLoader))
                    }
                    // readParcelable returns a nullable item, so the list is built with a nullable
                    // element type and then cast to the declared one.
                    @Suppress("UNCHECKED_CAST")
                    list as ArrayList<MasterclassGroupingTag>
                }
                val selectedDateLocal = source.readString()
                // The flag travels as an int, 1 for true and 0 for false, and any non-zero value
                // reads back as true.
                val withMySeriesLocal = source.readInt() != 0
                val goalIdLocal = source.readString()!!
                val openedFromLocal = source.readString()!!

                return MasterclassLandingBundle(
                    selectedGroupTagId = selectedGroupTagIdLocal,
                    groupsList = groupsListLocal,
                    selectedDate = selectedDateLocal,
                    withMySeries = withMySeriesLocal,
                    goalId = goalIdLocal,
                    openedFrom = openedFromLocal
                )
            }

            override fun newArray(size: Int): Array<MasterclassLandingBundle?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(selectedGroupTagId)
        // For example, a list of two tags writes 1, then 2, then both tags, while a null list
        // writes only 0, so the reader skips the size.
        if (groupsList == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(groupsList.size)
            groupsList.forEach {
                writeParcelable(it, flags)
            }
        }
        writeString(selectedDate)
        writeInt(if (withMySeries) 1 else 0)
        writeString(goalId)
        writeString(openedFrom)
    }
}
