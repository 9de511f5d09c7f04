package com.dornerio.tbapp.models.courseResource

/** The quick links of a course page; the names match the server's quick-nav names. */
enum class ResourceEnum {
    Doubts,
    OneToOne,
    Help
}
