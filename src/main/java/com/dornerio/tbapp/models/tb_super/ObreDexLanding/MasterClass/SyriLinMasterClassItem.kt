package com.dornerio.tbapp.models.tb_super.ObreDexLanding.MasterClass

import androidx.annotation.Keep
import com.dornerio.tbapp.models.tb_super.tag_stats.TagStats

/** The live series section of the landing page; the list and tags change with the chosen tag. */
@Keep
data class SyriLinMasterClassItem(
    val title: String,
    val subtitle: String?,
    var masterClassList: List<Any>,
    var tagsList: List<TagStats>?,
    val icon: String,
    val isShowMaxDiscount: Boolean
)
