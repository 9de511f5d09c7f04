package models

import androidx.annotation.Keep
import com.dornerio.tbapp.models.common.BookListItemCardData

/** The books shown in a books entry-point row, as book cards. */
@Keep
data class SmartBooksListData(
    val books: List<BookListItemCardData> = emptyList()
)
