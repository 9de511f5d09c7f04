package usecase

import android.content.Context
import com.dornerio.tbapp.base.utils.DownloadUtil
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

/**
 * Downloads a file through the download manager (or opens it when it is already on disk). Emits
 * Success(true) while the download is being handed over and Success(false) once it is, which
 * drives the loading dialog.
 */
class DownloadFileUseCase {

    fun download(name: String, link: String, type: String, context: Context): Flow<RequestResult<Boolean>> = flow<RequestResult<Boolean>> {
        emit(RequestResult.Success(true))
        DownloadUtil.openOrDownloadPdf(link, name, context, type)
        emit(RequestResult.Success(false))
    }.catch { emit(RequestResult.Error(it)) }
}
