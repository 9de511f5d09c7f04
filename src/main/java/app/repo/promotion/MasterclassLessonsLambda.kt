/*
 * Loads the LessonsModel for the repo's target series through the masterclass series repo, passing
 * the fixed string "live,upcoming", as a one-step suspend block. invoke makes a new instance with
 * create and runs it from label 0 with a successful Unit. Branch 0 starts the fetch and returns
 * either the lessons or the suspension marker. If it suspended, the coroutine machinery calls
 * invokeSuspend again with the outcome, and branch 1 returns it or rethrows its error.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.repo.promotion

import com.dornerio.tbapp.models.masterclassmodule.mcLessons.LessonsModel
import com.dornerio.tbapp.repo.repositories.AllMasterclassSeriesRepo
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

@DebugMetadata(
  sourceFile = "TestPromotionRepo.kt",
  lineNumbers = [282],
  methodName = "invokeSuspend",
  className = "com.dornerio.tbapp.repo.repositories.testAnalysis.TestPromotionRepo\$getTestPromotionDataWithoutRecommendation\$2\$masterclassLessons\$1",
)
internal class MasterclassLessonsLambda(repo: TestPromotionRepo, `$completion`: Continuation<Any?>) :
    SuspendLambda(2, `$completion`), Function2<CoroutineScope, Continuation<LessonsModel>, Any?> {
  private var label: Int = 0
  private val repo: TestPromotionRepo

  init {
    this.repo = repo;
  }

  public override fun invokeSuspend(`$result`: Result<Any?>): Any? {
    val coroutineSuspended = COROUTINE_SUSPENDED
    when (this.label) {
      0 -> {
        // Rethrows a failure handed in at start, before the repo is touched.
        `$result`.getOrThrow()
        val seriesRepo: AllMasterclassSeriesRepo = repo.masterclassSeriesRepo
        // The series id comes from repo.getTargetId() at run time, not from the constructor, so it
        // reflects the repo's state when the block runs.
        val seriesId: String = repo.getTargetId()
        // Must precede the call: a resumption that still saw 0 would fetch the lessons a second
        // time.
        this.label = 1
        // Runs the call with this lambda as its continuation; a suspended call resumes it at label 1.
        val value = suspend { seriesRepo.fetchLessons(seriesId, "live,upcoming") }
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
    return MasterclassLessonsLambda(repo, `$completion` as Continuation<Any?>) as Continuation<Unit>
  }

  public override fun invoke(p1: CoroutineScope, p2: Continuation<LessonsModel>): Any? {
    return (create(p1, p2) as MasterclassLessonsLambda).invokeSuspend(Result.success(Unit))
  }
}
