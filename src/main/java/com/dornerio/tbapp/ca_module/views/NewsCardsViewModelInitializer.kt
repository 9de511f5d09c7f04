/*
 * Builds NewsCardsViewModel with newly created news, bookmark and question repositories;
 * NewsCardsFragment passes it to TypedViewModelFactory to create its view model.
 */
package com.dornerio.tbapp.ca_module.views

import com.dornerio.tbapp.repo.repositories.BookmarksRepository
import com.dornerio.tbapp.repo.repositories.NewsRepository
import com.dornerio.tbapp.repo.repositories.QuestionRepository
import app.currentaffairs.news.NewsCardsViewModel

object NewsCardsViewModelInitializer : () -> NewsCardsViewModel {
    override fun invoke(): NewsCardsViewModel {
        return NewsCardsViewModel(
            NewsRepository(),
            BookmarksRepository(),
            QuestionRepository()
        )
    }
}
