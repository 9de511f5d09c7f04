package app.analytics

/** The same click values as [ScreenClickAttributes], under the name the subject tab screens use. */
typealias SubjectTabAttributes = ScreenClickAttributes
