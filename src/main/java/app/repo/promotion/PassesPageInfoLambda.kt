/*
 * Requests the passes page as a PassesPageResponse through the repo's pass screen API, as a
 * one-step suspend block. Branch 0 takes the projection string from repo.peekPassProjection() and
 * then starts getPassPageJSON with this lambda as its continuation. A result that arrives without
 * suspending is returned at once; otherwise the suspension marker is returned, and the later
 * resume at label 1 returns the response or rethrows. invoke goes through create every time, so
 * each run starts from label 0.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.repo.promotion

import com.dornerio.tbapp.models.pageScreen.PassesPageResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import app.api2.PassScreenApi

@DebugMetadata(
  sourceFile = "TestPromotionRepo.kt",
  lineNumbers = [257],
  methodName = "invokeSuspend",
  className = "com.dornerio.tbapp.repo.repositories.testAnalysis.TestPromotionRepo\$getTestPromotionDataWithoutRecommendation\$2\$passesPageInfo\$1",
)
internal class PassesPageInfoLambda(repo: TestPromotionRepo, `$completion`: Continuation<Any?>) :
    SuspendLambda(2, `$completion`), Function2<CoroutineScope, Continuation<PassesPageResponse>, Any?> {
  private var label: Int = 0
  private val repo: TestPromotionRepo

  init {
    this.repo = repo;
  }

  public override fun invokeSuspend(`$result`: Result<Any?>): Any? {
    val coroutineSuspended = COROUTINE_SUSPENDED
    when (this.label) {
      0 -> {
        `$result`.getOrThrow()
        val passScreenApi: PassScreenApi = repo.passScreenApi
        // The page projection is read when the block runs, not when the block is created.
        val projection: String = repo.peekPassProjection()
        // Set ahead of the call; without it a resumption would read the projection again and
        // request the page a second time.
        this.label = 1
        // Runs the call with this lambda as its continuation; a suspended call resumes it at label 1.
        val value = suspend { passScreenApi.getPassPageJSON(projection) }.startCoroutineUninterceptedOrReturn(this)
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
    return PassesPageInfoLambda(repo, `$completion` as Continuation<Any?>) as Continuation<Unit>
  }

  /**
   * p1 only feeds create, which ignores it; p2 becomes the completion that receives the response.
   */
  public override fun invoke(p1: CoroutineScope, p2: Continuation<PassesPageResponse>): Any? {
    return (create(p1, p2) as PassesPageInfoLambda).invokeSuspend(Result.success(Unit))
  }
}
