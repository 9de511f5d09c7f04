package com.dornerio.tbapp.models.center

/** The banner of an offline centre shown on a course list. */
data class CentersBannerUiModel(val id: String?, val bannerUrl: String?)
