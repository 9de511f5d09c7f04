/*
 * Holds a brochure-download strip's title, button text and optional curriculum item.
 */
package app.obredex.landing

import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SuperCurriculumItem

data class DownloadBrochureStripData(
    val title: String,
    val ctaText: String,
    val curriculumItem: SuperCurriculumItem?
)
