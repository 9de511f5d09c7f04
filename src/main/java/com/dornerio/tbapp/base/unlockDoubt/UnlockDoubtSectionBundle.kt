/*
 * Parcelable data carrying one from string, which defaults to empty.
 */
package com.dornerio.tbapp.base.unlockDoubt

import android.os.Parcel
import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class UnlockDoubtSectionBundle(
    val from: String = ""
) : Parcelable
