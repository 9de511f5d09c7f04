package com.dornerio.tbapp.repo.repositories

/**
 * The live class polls' repository under the name the polling helpers (EntityQuestionInfoFetch,
 * EntityQuestionSummaryFetch, the error handlers, ...) use: the same class as PrinoVexRepository.
 */
typealias LivePollingRepo = PrinoVexRepository
