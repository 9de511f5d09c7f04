/*
 * Sends a component-viewed record through the repository. Any exception is printed and swallowed,
 * so callers never see a failure.
 */
package app.usecase

import app.repo.componentviewed.ComponentViewedRepo

class PostComponentViewedUseCase(private val repository: ComponentViewedRepo) {
    suspend operator fun invoke(
        eventName: String,
        category: String = "",
        product: String = "",
        componentType: String = "",
        componentName: String = ""
    ) {
        try {
            // Arguments are renamed on the way: product becomes componentId, eventName screenName,
            // category pageName and componentType sectionName.
            repository.postComponentViewedApiCall(
                componentId = product,
                screenName = eventName,
                componentName = componentName,
                pageName = category,
                sectionName = componentType
            )
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }
}
