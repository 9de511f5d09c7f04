package app.repo.promotion

import app.obredex.landing.TellaNiaRepo
import kotlin.jvm.internal.Lambda

/**
 * Factory that builds a new TellaNiaRepo on every call.
 */
internal class DefaultInstanceFactory : Lambda<TellaNiaRepo>(0), Function0<TellaNiaRepo> {
  public override fun invoke(): TellaNiaRepo {
    return TellaNiaRepo()
  }

  companion object {
    /**
     * One shared factory instance; the repos it returns are still new each time.
     */
    @JvmField
    val INSTANCE = DefaultInstanceFactory()
  }
}
