package com.dornerio.tbapp.models.passes

import yl.c_2

/**
 * Each property is filled from the JSON key named in its c_2 annotation; the image may be null.
 */
data class ActivePassStudents(
        @c_2("image")
        val image : String?
)
