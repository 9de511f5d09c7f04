package queries

/** Field projection for a skill academy generic module. */
object SkillGenericModuleQuery {
    fun projection(): String = """{"curTime":1,"data":1}"""
}
