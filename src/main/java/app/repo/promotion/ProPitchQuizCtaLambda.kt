/*
 * Reports, as a Boolean, whether RemoteConfigManager's showQuizReattemptPitch flag is on, wrapped
 * as a suspend block with no captured state. Branch 0 returns the flag directly, so the block has
 * no suspension point and never returns the suspension marker. invoke builds a fresh instance
 * through create and runs it with a successful Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.repo.promotion

import com.dornerio.tbapp.analytics.RemoteConfigManager
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

@DebugMetadata(
  sourceFile = "TestPromotionRepo.kt",
  lineNumbers = [],
  methodName = "invokeSuspend",
  className = "com.dornerio.tbapp.repo.repositories.testAnalysis.TestPromotionRepo\$shouldShowReattemptCtaWithProPitchForQuiz\$2",
)
internal class ProPitchQuizCtaLambda(`$completion`: Continuation<Any?>) : SuspendLambda(2, `$completion`),
    Function2<CoroutineScope, Continuation<Boolean>, Any?> {
  /**
   * Only 0 is handled; there is no label 1 branch, so resuming this lambda throws
   * IllegalStateException.
   */
  private var label: Int = 0

  public override fun invokeSuspend(`$result`: Result<Any?>): Any? {
    val coroutineSuspended = COROUTINE_SUSPENDED
    when (this.label) {
      0 -> {
        // A failed start result is rethrown here before the config is read.
        `$result`.getOrThrow()
        return RemoteConfigManager.getInstance().showQuizReattemptPitch()
      }

      else -> throw (IllegalStateException("call to 'resume' before 'invoke' with coroutine"))
    }
  }

  public override fun create(`value`: Any?, `$completion`: Continuation<*>): Continuation<Unit> {
    return ProPitchQuizCtaLambda(`$completion` as Continuation<Any?>) as Continuation<Unit>
  }

  public override fun invoke(p1: CoroutineScope, p2: Continuation<Boolean>): Any? {
    return (create(p1, p2) as ProPitchQuizCtaLambda).invokeSuspend(Result.success(Unit))
  }
}
