/*
 * Calls the repository's fetchGoal with the request id as goalId and the request ref as
 * projection, then reads the response's goal and its optional properties into a GoalMeta.
 */
package app.goal.info

import app.goal.model.GoalMeta
import app.obredex.landing.AlnoLiaPageRepo
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SuperCurriculumItem

/** Loads a goal and maps it to [GoalMeta]; any failure yields null. */
class GetGoalInfoUseCase(
  private val alnoLiaPageRepo: AlnoLiaPageRepo
) {

  suspend fun loadGoalInfo(
    requestGoalId: String,
    requestRef: String,
  ) : GoalMeta? = try {
    val resp = alnoLiaPageRepo.fetchGoal(
      goalId = requestGoalId,
      projection = requestRef
    )

    val data = resp.data

    // curriculum PDF item
    var ctaItems: SuperCurriculumItem? = null
    // The curriculum item is built only when the properties carry a PDF URL; its items are a
    // mutable copy of the goal's currPdf list, or null if that list is absent.
    if (data.goal.goalProperties?.currPdf?.url != null) {
      val ctaTitle = if (!data.goal.goalProperties?.currPdf?.name.isNullOrEmpty()) data.goal.goalProperties?.currPdf?.name else data.goal.goalProperties?.title

      ctaItems = SuperCurriculumItem(
        items = data.goal.currPdf
          ?.toMutableList()
      )
    }

    // payment partners offering the "payIn3" plan
    val languages = data.goal.goalProperties?.allowedPaymentPartners?.filter { it->it.plan == "payIn3" }

    // A missing title becomes an empty string, while the other absent properties stay null.
    GoalMeta(
      gId = data.goal.goalId,
      goalName = data.goal.goalProperties?.title ?: "",
      pitchNumbers = data.goal.goalProperties?.pitchNumbers,
      faqs = data.goal.goalProperties?.faqs,
      icon = data.goal.goalProperties?.icon,
      superCurriculumItem = ctaItems,
      allowedPaymentPartners = languages
    )
  } catch (e: Exception) {
    null
  }
}
