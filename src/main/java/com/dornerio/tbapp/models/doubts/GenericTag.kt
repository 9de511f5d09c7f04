/*
 * Holds a tag with a non-null id and title, both empty by default.
 */
package com.dornerio.tbapp.models.doubts

class GenericTag(
    var _id: String = "",
    var title: String = ""
)
