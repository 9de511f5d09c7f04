/*
 * Screen events interface adding nothing beyond RetryableQuestion.
 */
package testlist;

import com.dornerio.tbapp.base_question.RetryableQuestion;

public interface TestScreenEvents extends RetryableQuestion {

}
