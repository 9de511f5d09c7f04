package app.api3

/** The lead endpoints under the name the lead repository creates them by. */
typealias LeadService = LeadApi
