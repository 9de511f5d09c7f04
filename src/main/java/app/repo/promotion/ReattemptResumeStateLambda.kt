/*
 * Fetches the reattempt resume state for one test as a one-step suspend block over the repo's
 * tests service. It captures the repo, the test id and a TestState, and derives the attempt number
 * from that state before calling getResumeState. invoke makes a fresh instance through create and
 * runs it from label 0. Branch 0 returns the response directly or the suspension marker, and
 * branch 1 handles the resume by returning the delivered result or rethrowing its failure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.repo.promotion

import com.dornerio.tbapp.models.tests.ReattemptResumeStateResponse
import com.dornerio.tbapp.models.tests.state.TestState.Data
import com.dornerio.tbapp.models.tests.state.TestState
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import app.api2.TestsApi

@DebugMetadata(
  sourceFile = "TestPromotionRepo.kt",
  lineNumbers = [250],
  methodName = "invokeSuspend",
  className = "com.dornerio.tbapp.repo.repositories.testAnalysis.TestPromotionRepo\$getTestPromotionDataWithoutRecommendation\$2\$reattemptResumeStateData\$1",
)
internal class ReattemptResumeStateLambda(
    repo: TestPromotionRepo,
    testId: String,
    testState: TestState,
    `$completion`: Continuation<Any?>
) : SuspendLambda(2, `$completion`), Function2<CoroutineScope, Continuation<ReattemptResumeStateResponse>, Any?> {
  private var label: Int = 0
  private val repo: TestPromotionRepo
  private val `$testId`: String
  /**
   * Kept as passed in; only its data is read, once per run in branch 0.
   */
  private val `$testState`: TestState

  init {
    this.repo = repo;
    this.`$testId` = testId;
    this.`$testState` = testState;
  }

  public override fun invokeSuspend(`$result`: Result<Any?>): Any? {
    val coroutineSuspended = COROUTINE_SUSPENDED
    when (this.label) {
      0 -> {
        `$result`.getOrThrow()
        val service: TestsApi = repo.testPromotionService
        // For example, data with attemptsCompleted 2 yields attempt number 3 below, and a state
        // whose data is null yields 1.
        val data: Data? = `$testState`.data
        // The next attempt follows the completed ones; without state data it is the first.
        val attemptNo: Int = if (data != null) data.attemptsCompleted + 1 else 1
        // Set before the request so a resumption neither recomputes the attempt number nor calls
        // the service again.
        this.label = 1
        // Runs the call with this lambda as its continuation; a suspended call resumes it at label 1.
        val value = suspend { service.getResumeState(`$testId`, attemptNo) }
          .startCoroutineUninterceptedOrReturn(this)
        if (value === coroutineSuspended) {
          return coroutineSuspended
        }
        return value
      }

      1 -> {
        return `$result`.getOrThrow()
      }

      else -> throw (IllegalStateException("call to 'resume' before 'invoke' with coroutine"))
    }
  }

  public override fun create(`value`: Any?, `$completion`: Continuation<*>): Continuation<Unit> {
    // The same TestState reference goes to the new instance, so the attempt number depends on its
    // data when that instance runs.
    return ReattemptResumeStateLambda(repo, `$testId`, `$testState`, `$completion` as Continuation<Any?>) as Continuation<Unit>
  }

  public override fun invoke(p1: CoroutineScope, p2: Continuation<ReattemptResumeStateResponse>): Any? {
    return (create(p1, p2) as ReattemptResumeStateLambda).invokeSuspend(Result.success(Unit))
  }
}
