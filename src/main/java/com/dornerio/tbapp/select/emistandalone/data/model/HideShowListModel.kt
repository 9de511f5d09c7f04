package com.dornerio.tbapp.select.emistandalone.data.model

import com.dornerio.tbapp.models.payment.instalment.Instalment

/**
 * The "view all / hide" row under a running plan's instalments: every instalment, the ones shown
 * while collapsed (the overdue ones, or all when none is overdue), and whether the list is open.
 */
data class HideShowListModel(
    val allInstalments: List<Instalment>,
    val collapsedInstalments: List<Instalment>,
    var isExpanded: Boolean
)
