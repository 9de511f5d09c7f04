/*
 * Fills a LazyListScope with three loading placeholders from ExamInfoSingletons, in fixed order:
 * the slotOne shimmer, then the notification card shimmer, then the important links shimmer.
 */
package exam.overview

import androidx.compose.foundation.lazy.LazyListScope

object ExamOverviewListBuilder : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.apply {
            with(ExamInfoSingletons){
                item(content = itemTwo)
                item(content = itemFour)
                item(content = itemSix)
            }
        }
    }
}
