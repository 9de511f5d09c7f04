package app.dashboard.targets

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.onboarding.versionC.OnboardingActivity

/** The trailing "more exams" row of the exam cards: it opens the exam selection to add more exams. */
class MoreExamsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind() {
        itemView.setOnClickListener {
            OnboardingActivity.launch(it.context, clearTask = false, fromAddMoreExams = true)
        }
    }

    companion object FACTORY {
        @LayoutRes
        fun getLayoutId(): Int = R.layout.student_target_item_more_exams

        fun create(inflater: LayoutInflater, parent: ViewGroup): MoreExamsViewHolder =
            MoreExamsViewHolder(inflater.inflate(getLayoutId(), parent, false))
    }
}
