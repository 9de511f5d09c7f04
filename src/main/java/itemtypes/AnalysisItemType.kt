package itemtypes

import app.sections.Section
import app.sections.SectionItem

/** The kinds of extra rows a practice analysis list holds (the rating row); each is a section of its own, numbered by position. */
enum class AnalysisItemType : Section {
    RATING;

    override val items: Iterable<SectionItem> get() = emptyList()

    override val number: Int get() = ordinal
}
