package topiclist

import android.content.Context
import androidx.recyclerview.widget.DividerItemDecoration

/** A thin divider between the rows of the topic sheet. */
class TopicItemDecoration(context: Context) : DividerItemDecoration(context, VERTICAL)
