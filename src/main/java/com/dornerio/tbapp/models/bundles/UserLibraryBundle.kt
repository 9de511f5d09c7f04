package com.dornerio.tbapp.models.bundles

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** What opens the student's library: which kind of items to show first (empty for all). */
@Parcelize
data class UserLibraryBundle(val type: String) : Parcelable
