/*
 * Turns a SolutionCardState into a question_solution_visited event for Firebase and WebEngage. The
 * Bundle is built once in init from the state passed in. The params map is rebuilt from the stored
 * state on each getParams call. The two payloads overlap but differ: only the Bundle carries
 * entityID, entityName, target, type and label, and only the map carries testName, testID, isFree,
 * isLive, exam, category and attemptState.
 */
package app.analytics.events

import android.os.Bundle
import app.analytics.SolutionCardState
import com.dornerio.tbapp.analytics.AnalyticsTracker
import java.util.HashMap

class QuestionSolutionVisitedEvent(testQuestionSolutionVisitedEventAttributes: SolutionCardState) :
  AnalyticsEvent3() {

  private val eventName: String = "question_solution_visited"
  private var bundle: Bundle = Bundle()
  private var attributes: SolutionCardState = SolutionCardState()

  init {
    attributes = testQuestionSolutionVisitedEventAttributes
    this.bundle = Bundle().apply {
      putString("entityID", testQuestionSolutionVisitedEventAttributes.title)
      putString("screen", testQuestionSolutionVisitedEventAttributes.sectionName)
      putString("entityName", testQuestionSolutionVisitedEventAttributes.subtitle)
      putString("target", testQuestionSolutionVisitedEventAttributes.imageUrl)
      putString("type", testQuestionSolutionVisitedEventAttributes.description)
      putString("language", testQuestionSolutionVisitedEventAttributes.ctaText)
      putString("label", testQuestionSolutionVisitedEventAttributes.ctaUrl)
      putString("questionID", testQuestionSolutionVisitedEventAttributes.buttonLabel)
      putString("subject", testQuestionSolutionVisitedEventAttributes.tag)
      // createdAt and expiresAt go in as longs under watchTime and duration, in both the Bundle
      // and the map.
      putLong("watchTime", testQuestionSolutionVisitedEventAttributes.createdAt)
      putLong("duration", testQuestionSolutionVisitedEventAttributes.expiresAt)
    }
  }

  override fun getBundle(): Bundle {
    return bundle
  }

  override fun getEventName(): String {
    return eventName
  }

  override fun getParams(): HashMap<String, Any?> {
    // The cast is unchecked at runtime; it holds because every key added below is a String
    // literal.
    return buildUntypedParams() as HashMap<String, Any?>
  }

  override fun buildUntypedParams(): HashMap<*, *> {
    // A fresh HashMap on each call stops entries from a previous build from leaking into this one.
    map = HashMap()
    addParam("testName", attributes.subtitle)
    addParam("testID", attributes.title)
    addParam("isFree", attributes.active)
    addParam("isLive", attributes.free)
    addParam("exam", attributes.imageUrl)
    addParam("language", attributes.ctaText)
    addParam("category", attributes.subject)
    addParam("screen", attributes.sectionName)
    addParam("watchTime", attributes.createdAt)
    addParam("duration", attributes.expiresAt)
    addParam("questionID", attributes.buttonLabel)
    addParam("subject", attributes.tag)
    addParam("attemptState", attributes.ctaUrl)
    return map
  }

  override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean {
    return when (provider) {
      AnalyticsTracker.Provider.FIREBASE -> true
      AnalyticsTracker.Provider.WEB_ENGAGE -> true
      else -> false
    }
  }
}
