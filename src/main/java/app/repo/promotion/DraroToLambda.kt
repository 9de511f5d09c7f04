/*
 * Fetches a DraroToResponse from the repo's tests service as a one-step suspend block on a
 * CoroutineScope. Each invoke builds a fresh instance through create, carrying the repo, test id
 * and refresh flag, then runs invokeSuspend with a successful Unit. Branch 0 starts the request
 * and returns either the response at once or the suspension marker. A later resume lands in branch
 * 1, which returns the delivered response or rethrows its failure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.repo.promotion

import com.dornerio.tbapp.models.tests.draroTo.DraroToResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import app.api2.TestsApi

@DebugMetadata(
  sourceFile = "TestPromotionRepo.kt",
  lineNumbers = [266],
  methodName = "invokeSuspend",
  className = "com.dornerio.tbapp.repo.repositories.testAnalysis.TestPromotionRepo\$getTestPromotionDataWithoutRecommendation\$2\$draroTo\$1",
)
internal class DraroToLambda(
    repo: TestPromotionRepo,
    testId: String,
    refresh: Boolean,
    `$completion`: Continuation<Any?>
) : SuspendLambda(2, `$completion`), Function2<CoroutineScope, Continuation<DraroToResponse>, Any?> {
  /**
   * Resume point: 0 before the call starts, 1 once it may be suspended; any other value makes
   * invokeSuspend throw.
   */
  private var label: Int = 0
  private val repo: TestPromotionRepo
  private val `$testId`: String
  private val `$refresh`: Boolean

  init {
    this.repo = repo;
    this.`$testId` = testId;
    this.`$refresh` = refresh;
  }

  public override fun invokeSuspend(`$result`: Result<Any?>): Any? {
    val coroutineSuspended = COROUTINE_SUSPENDED
    when (this.label) {
      0 -> {
        `$result`.getOrThrow()
        val service: TestsApi = repo.testPromotionService
        // The attempt count comes from the repo each time branch 0 runs, so two invocations can
        // send different counts.
        val count: Int = repo.getAttemptNumber()
        // Set before the call so that a resumption after suspension lands in branch 1 instead of
        // sending the request again.
        this.label = 1
        // Runs the call with this lambda as its continuation; a suspended call resumes it at label 1.
        val value = suspend { service.getDraroTo(`$testId`, `$refresh`, count) }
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

  /**
   * The scope argument is ignored; only the captured values and the new completion reach the fresh
   * instance, whose label starts at 0.
   */
  public override fun create(`value`: Any?, `$completion`: Continuation<*>): Continuation<Unit> {
    return DraroToLambda(repo, `$testId`, `$refresh`, `$completion` as Continuation<Any?>) as Continuation<Unit>
  }

  public override fun invoke(p1: CoroutineScope, p2: Continuation<DraroToResponse>): Any? {
    return (create(p1, p2) as DraroToLambda).invokeSuspend(Result.success(Unit))
  }
}
