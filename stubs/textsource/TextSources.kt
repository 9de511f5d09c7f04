// Adapter: Compose text's annotations under the app's shortened names: the text-to-speech
// annotations (SpanSource, VerbatimSpanSource) and the URL link annotation (UrlSource); each is
// Compose's own class.
package textsource

import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.TtsAnnotation
import androidx.compose.ui.text.VerbatimTtsAnnotation

typealias SpanSource = TtsAnnotation

typealias VerbatimSpanSource = VerbatimTtsAnnotation

typealias UrlSource = LinkAnnotation.Url
