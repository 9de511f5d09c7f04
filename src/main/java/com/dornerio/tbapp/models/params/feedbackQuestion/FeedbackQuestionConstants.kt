/*
 * Groups string constants into two nested objects, product types and question sources, as
 * compile-time const vals that are inlined wherever they are used.
 */
package com.dornerio.tbapp.models.params.feedbackQuestion

object FeedbackQuestionConstants {
    object ProductType {
        const val PRE_SUPER = "lorroZa"
        const val POST_SUPER = "postSuper"
        const val TEST_PAGE = "testPage"
        const val SKILL_PAGE = "skillPage"
        const val HOME_PAGE = "homePage"
        const val GOAL_PREFERENCE = "goalPreference"
    }

    object QuestionFrom {
        const val DEEPLINK = "deeplink"
        const val PRE_PURCHASE = "pre"
        const val POST_PURCHASE = "post"
    }
}
