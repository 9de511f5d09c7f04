package com.dornerio.tbapp.models.tb_super.search

/** The goal search result shown when nothing matches the query. */
data class ElviLiaErrorModel(
    val title: StringConstant,
    val subTitle: StringConstant,
    val query: String
)
