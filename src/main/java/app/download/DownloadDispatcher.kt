/*
 * Queues download requests and relays their progress to the main dispatcher. enqueue launches a
 * coroutine in mainScope and stores its Job on the request. That coroutine runs a DownloadTask
 * with the shared Fetcher. Each event the task reports goes through an anonymous listener, which
 * re-posts it via runOnMainThread to the request's own listener. Both scopes use a SupervisorJob,
 * so one failing child does not cancel the others, and their handlers discard uncaught exceptions.
 */
package app.download

import app.download.DownloadRequest.DownloadListener
import app.fetch.Fetcher
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class DownloadDispatcher(private val dbHelper:Fetcher) {
    // Coroutine scope for main thread operations
    private val mainScope = CoroutineScope(SupervisorJob() + Dispatchers.Main+MainErrorHandler())

    // Coroutine scope for IO operations
    private val ioScope = CoroutineScope(SupervisorJob() + Dispatchers.IO+IoErrorHandler())

    private suspend fun executeDownload(request: DownloadRequest) {
        // Every callback is forwarded through the same main-scope relay. A request with a null
        // listener simply drops its events.
        DownloadTask(request,dbHelper).start(object : DownloadListener {
            override fun onStart() {
                runOnMainThread {
                    request.listener?.onStart()
                }
            }

            override fun onProgress(progress: Int) {
                runOnMainThread {
                    request.listener?.onProgress(progress)
                }
            }

            override fun onError(error: String) {
                runOnMainThread {
                    request.listener?.onError(error)
                }
            }

            override fun onCancel() {
                runOnMainThread {
                    request.listener?.onCancel()
                }
            }

            override fun onComplete() {
                runOnMainThread {
                    request.listener?.onComplete()
                }
            }
        })
    }

    private fun runOnMainThread(callback: () -> Unit) {
        // Each event is a separate launch that is queued on the main dispatcher, so callbacks run
        // after the main work already pending.
        mainScope.launch {
            callback()
        }
    }

    fun enqueue(request: DownloadRequest): Int {
        // Keeping the Job on the request provides a handle for cancelling it. The request id is
        // returned at once, without waiting for the download to run.
        request.job = mainScope.launch {
            executeDownload(request)
        }
        return request.requestId
    }
    // Uncaught exceptions in the main scope are ignored
    private class MainErrorHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
        }
    }
    // Uncaught exceptions in the IO scope are ignored
    private class IoErrorHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler)  ,CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
        }
    }

}
