package quizzes

import android.content.Context
import androidx.recyclerview.widget.DividerItemDecoration

/** A thin divider below each row of a vertical list. */
class ItemDividerDecoration(context: Context) : DividerItemDecoration(context, VERTICAL)
