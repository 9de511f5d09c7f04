/*
 * Binds one live-class row with the lesson's name and its availFrom time, split into a month label
 * and a day of month.
 */
package masterclass.ui

import android.content.Context
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.masterclass.R
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson
import databinding.RowLiveClassesBinding

class LiveClassViewHolder2(
    private var context: Context,
    private val binding: RowLiveClassesBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object LiveClassViewHolderFactory {
        val layoutRes = R.layout.row_live_classes

        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup): LiveClassViewHolder2 {
            val binding: RowLiveClassesBinding =
                DataBindingUtil.inflate(inflater, layoutRes, parent, false)
            return LiveClassViewHolder2(context, binding)
        }
    }

    /**
     * availFrom is parsed once and formatted twice: "MMM" gives the short month name and "dd" a
     * zero-padded day. For example, a class available from 5 March shows "Mar" and "05" in an
     * English locale.
     */
    fun bind(item: Lesson) {

        val date = AppUtils.parseServerTime(item.properties.availFrom)

        binding.tvTitle.setText(item.properties.name)

        binding.tvMonth.setText(DateFormat.format("MMM", date))

        binding.tvDate.setText(DateFormat.format("dd", date))
        // Debug text, built but not used
        "bind: \n${item.properties.availFrom}\n${AppUtils.formatLongDateTime(item.properties.availFrom)}\n${AppUtils.parseServerTime(item.properties.availFrom)}\n${DateFormat.format("MMM", date)}"
    }
}
