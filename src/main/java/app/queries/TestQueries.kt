/*
 * Holds the field map for a test question, covering its id, per-key content blocks, test details,
 * target, saved flag, concept tags, available languages and related questions. Each wanted field
 * is set to 1, and nested objects list their sub-fields.
 */
package app.queries

class TestQueries {
    companion object {
        /**
         * Fourteen two-letter keys, en through sa, repeat the same block of co, value, options
         * with prompt and value, and sol with value and isSolutionPresent, so a change to that
         * block must be made in all fourteen. Under globalConcepts, c, s, st and t ask for id and
         * title, while st1 to st4 ask for id only.
         */
        val schema = """{"_id":1,"en":{"co":1,"value":1,"options":{"prompt":1,"value":1},"sol":{"value":1,"isSolutionPresent":1}},"hn":{"co":1,"value":1,"options":{"prompt":1,"value":1},"sol":{"value":1,"isSolutionPresent":1}},"as":{"co":1,"value":1,"options":{"prompt":1,"value":1},"sol":{"value":1,"isSolutionPresent":1}},"bn":{"co":1,"value":1,"options":{"prompt":1,"value":1},"sol":{"value":1,"isSolutionPresent":1}},"gu":{"co":1,"value":1,"options":{"prompt":1,"value":1},"sol":{"value":1,"isSolutionPresent":1}},"kn":{"co":1,"value":1,"options":{"prompt":1,"value":1},"sol":{"value":1,"isSolutionPresent":1}},"ml":{"co":1,"value":1,"options":{"prompt":1,"value":1},"sol":{"value":1,"isSolutionPresent":1}},"mr":{"co":1,"value":1,"options":{"prompt":1,"value":1},"sol":{"value":1,"isSolutionPresent":1}},"or":{"co":1,"value":1,"options":{"prompt":1,"value":1},"sol":{"value":1,"isSolutionPresent":1}},"pa":{"co":1,"value":1,"options":{"prompt":1,"value":1},"sol":{"value":1,"isSolutionPresent":1}},"ta":{"co":1,"value":1,"options":{"prompt":1,"value":1},"sol":{"value":1,"isSolutionPresent":1}},"te":{"co":1,"value":1,"options":{"prompt":1,"value":1},"sol":{"value":1,"isSolutionPresent":1}},"ur":{"co":1,"value":1,"options":{"prompt":1,"value":1},"sol":{"value":1,"isSolutionPresent":1}},"sa":{"co":1,"value":1,"options":{"prompt":1,"value":1},"sol":{"value":1,"isSolutionPresent":1}},"testDetails":{"expiry":1,"pypTag":{"examDate":1,"examStage":1,"targetInfo":{"_id":1,"title":1}},"stage":1,"testId":1,"title":1},"target":{"_id":1,"isPrimary":1,"title":1},"isSaved":1,"globalConcepts":{"c":{"id":1,"title":1},"s":{"id":1,"title":1},"st":{"id":1,"title":1},"st1":{"id":1},"st2":{"id":1},"st3":{"id":1},"st4":{"id":1},"t":{"id":1,"title":1}},"availableLanguages":1,"relatedQuestions":1}"""
    }
}
