package com.dornerio.tbapp.models.tb_super.search

/** Which text of the goal search error an entry shows. */
enum class StringConstant {
    TITLE,
    SUBTITLE
}
