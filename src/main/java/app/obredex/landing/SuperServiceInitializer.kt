package app.obredex.landing

/**
 * Each call builds a new TellaNiaRepo; nothing is cached here.
 */
object SuperServiceInitializer : () -> TellaNiaRepo {

    override fun invoke(): TellaNiaRepo {
        return (TellaNiaRepo())
    }
}
