/*
 * Wraps a mutable list of TagStatsModel entries that starts empty.
 */
package com.dornerio.tbapp.models.tb_super.tag_stats

data class ListOfTagStatsModel(
    val tagsStatsList: MutableList<TagStatsModel> = arrayListOf()
)
