/*
 * Builds the goal's book page as a cold flow that runs its steps in order each time it is
 * collected. It emits Loading, then resolves the goal's book ids and title, and fetches those
 * books. It may then emit an early Success with only the list, so the books can render before the
 * purchase state and bottom-sticky data arrive. A final Success carries everything.
 */
package app.studymaterial

import app.calveto.state.BraneVikUiState
import goal.usecases.GoalBottomStickyUseCase
import com.dornerio.tbapp.models.common.BookListItemCardData
import com.dornerio.tbapp.network.RequestResult
import educator.usecases.PurchaseStateUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class GetBraneVikPageUseCase(
    private val getGoalBookPIdsByGoalIdUseCase: GetGoalBookPIdsByGoalIdUseCase,
    private val allBooksByPIdsUseCase: GetBooksByPIdsUseCase,
    private val purchaseStateUseCase: PurchaseStateUseCase,
    private val getGoalBottomStickyUseCase: GoalBottomStickyUseCase
) {

    suspend operator fun invoke(goalId: String): Flow<RequestResult<BraneVikUiState>> {
        return flow {

            // Emit loading status with loading state
            emit(RequestResult.Loading(BraneVikUiState(isLoading = true)))

            // These defaults survive when the goal lookup returns null or the book fetch fails, so
            // the final state is still emitted, with empty lists.
            var materialList: List<BookListItemCardData> = emptyList()
            var productIdList: List<String> = emptyList()


            /** Here [GetGoalBookPIdsByGoalIdUseCase] returns the goal's books, whose ids are joined
             * into a String which is used to hit [GetBooksByPIdsUseCase.invoke]  */
            /** Here below { goalTitle,pIds } will come from [getGoalBookPIdsByGoalIdUseCase]*/
            val goalResponse =
                getGoalBookPIdsByGoalIdUseCase(goalId = goalId)
            val pIds = goalResponse?.books
            val goalTitle = goalResponse?.goalTitle


            // For example, books with ids a and b give "a,b". A null book list gives "".
            val filteredBookIds = pIds
                ?.map { it.id }
                ?.joinToString(",") ?: ""
            // A null or empty book list skips the book fetch and the early emit, leaving only
            // Loading and the final state.
            if (pIds?.isNotEmpty() == true) {
                productIdList = pIds.map { it.id }

                // Passes limit 15 instead of the use case's default of 10.
                val booksList = allBooksByPIdsUseCase(pIds = filteredBookIds, limit = 15)

                // Error or Loading results are ignored here. materialList stays empty and no
                // intermediate state is emitted.
                if (booksList is RequestResult.Success) {
                    materialList = booksList.data.orEmpty()
                    // Emit initial data after fetching book list
                    emit(
                        RequestResult.Success(
                            BraneVikUiState(
                                isLoading = false,
                                goalTitle = goalTitle,
                                materialList = booksList.data
                            )
                        )
                    )
                }
            }

            // These calls run only after the books step, so a slow purchase-state or bottom-sticky
            // call does not delay the early list emit. Both run with the same goalId.
            val addresses = purchaseStateUseCase.fetchPurchaseState(goalId, false)

            val bottomStickyData = getGoalBottomStickyUseCase.fetchGoalBottomSticky(goalId)

            // Emit final data after fetching purchase state
            emit(
                RequestResult.Success(
                    BraneVikUiState(
                        isLoading = false,
                        null,
                        goalTitle = goalTitle,
                        materialList = materialList,
                        productIds = productIdList,
                        purchaseState = addresses,
                        goalBottomStickyData = bottomStickyData
                    )
                )
            )

        }.catch { exception ->
            exception.printStackTrace()
            // Any exception thrown inside the flow block ends the flow with this Error, which may
            // follow Loading or an earlier Success already emitted.
            emit(RequestResult.Error(exception))
        }
    }
}
