/*
 * Fetches a goal's subscriptions from the landing-page repository with a fixed field selection and
 * returns only the first one. It returns null when there is none or when the fetch throws.
 */
package educator.usecases

import app.obredex.landing.AlnoLiaPageRepo
import com.dornerio.tbapp.models.tb_super.goalpage.AlnoLia

class GetAlnoLiaUseCase(private val alnoLiaPageRepo: AlnoLiaPageRepo) {
    suspend operator fun invoke(
        goalId: String,
        withOldCost: Boolean = true,
        isFromLanding: Boolean = false
    ): AlnoLia? {
        return try {
            // This JSON field selection is passed as partialQuery; it marks each wanted
            // subscription and goalProperties field with 1.
            val queryToShowAllAccessLabel = "{\n" +
                    "  \"subscriptions\": {\n" +
                    "    \"validity\": 1,\n" +
                    "    \"cost\": 1,\n" +
                    "    \"oldCost\": 1,\n" +
                    "    \"goalId\": 1,\n" +
                    "    \"_id\": 1,\n" +
                    "    \"emis\": 1,\n" +
                    "    \"discountType\": 1,\n" +
                    "    \"discountValue\": 1\n" +
                    "  },\n" +
                    "  \"goalProperties\": {\n" +
                    "    \"showEntirePrice\": 1,\n" +
                    "    \"goalTitle\": 1\n" +
                    "  }\n" +
                    "}"

            val alnoLia = alnoLiaPageRepo.getGoalSubscriptions(
                goalId = goalId,
                isFromLanding = isFromLanding,
                partialQuery = queryToShowAllAccessLabel,
                isOldCostRequired = withOldCost
            )
            // A null or empty subscription list yields null here.
            alnoLia.data.subscriptions?.firstOrNull()
        } catch (e: Exception) {
            // Any exception is turned into null, so callers cannot tell a failure from having no
            // subscription.
            null
        }
    }
}
