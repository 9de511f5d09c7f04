package com.dornerio.tbapp.models.vault

/** A plain title row of the saved items pages. */
data class DefaultPageTitle(val title: String)
