package com.dornerio.tbapp.models.bundles

/** What opens the student's library: which kind of items to show first (empty for all). */
data class UserLibraryBundle(val type: String)
