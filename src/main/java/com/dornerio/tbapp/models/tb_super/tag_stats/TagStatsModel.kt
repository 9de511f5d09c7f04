/*
 * Plain tag entry with name, id and selection flag, unselected by default.
 */
package com.dornerio.tbapp.models.tb_super.tag_stats

data class TagStatsModel(
    val tagName: String,
    var tagId: String,
    var isSelected: Boolean = false
)
