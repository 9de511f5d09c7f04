package practice

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.dornerio.tbapp.android.ui.activities.cytaNo.fragments.questions.CytaNoQuestionBundle
import com.dornerio.tbapp.android.ui.activities.cytaNo.fragments.questions.CytaNoQuestionFragment
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle

/**
 * The practice's question pages: page n shows question n + 1 in a [CytaNoQuestionFragment], for
 * the practice [entityId] named [entityName]; the practice bundle gives the pages their parent
 * type, exam and category. [wrapContent] is the user's pager mode (pages sized to their content).
 */
class CytaNoPagerAdapter(
    fragmentManager: FragmentManager,
    private val pageCount: Int,
    private val showReport: Boolean,
    private val entityName: String,
    private val entityId: String,
    private val practiceBundle: CytaNoNewBundle?,
    private val openTwice: Int,
    val wrapContent: Boolean
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = pageCount

    override fun getItem(position: Int): Fragment {
        val questionBundle = CytaNoQuestionBundle(
            position = position,
            showReport = showReport,
            parentType = practiceBundle?.parentType,
            screenType = practiceBundle?.instanceFrom,
            target = practiceBundle?.examName,
            category = practiceBundle?.category
        )
        return CytaNoQuestionFragment.newInstance(questionBundle, entityName, entityId, openTwice, null)
    }
}
