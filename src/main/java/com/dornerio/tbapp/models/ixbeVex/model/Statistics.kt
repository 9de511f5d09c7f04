package com.dornerio.tbapp.models.ixbeVex.model

import yl.c_2

class Statistics {
    /**
     * Kept as text, defaulting to empty when the key is absent.
     */
    @c_2("viewCount")
    var viewCount = ""
}
