/*
 * Regex replacement callback that turns every match into a single underscore.
 */
package app.bookdetails.ui

private object UnderscoreReplacer : Function1<MatchResult, CharSequence> {
    override fun invoke(matchResult: MatchResult): CharSequence = "_"
}
