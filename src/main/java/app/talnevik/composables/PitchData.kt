package app.talnevik.composables

import com.dornerio.tbapp.models.pageScreen.GetAccessTo

/** The pass pro pitch header line in three parts: plain, highlighted, plain. */
data class BaseRepository(
    val part1: String = "",
    val part2: String = "",
    val part3: String = ""
)

/**
 * What the pass pro pitch shows (filled by buildPitchData): the header line, the pass-icon entry
 * ([first]) and three more "get access to" entries.
 */
class PitchData(
    var header: BaseRepository = BaseRepository(),
    var first: GetAccessTo? = null,
    var second: GetAccessTo? = null,
    var third: GetAccessTo? = null,
    var fourth: GetAccessTo? = null
)
