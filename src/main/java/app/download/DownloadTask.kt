/*
 * Downloads a request's URL into a file on the IO dispatcher, resuming from bytes the fetcher
 * recorded if the part file still holds them. start sets the request's status, sends a Range
 * header when resuming and writes the body from that offset. While reading, it updates
 * bytesDownloaded, reports whole-percent progress and saves the request through the fetcher,
 * removing that record on success. Errors and cancellation set FAILED or CANCELLED and notify the
 * listener.
 */
package app.download

import app.download.DownloadRequest.DownloadListener
import app.download2.DownloadStatus
import app.fetch.Fetcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import java.io.File
import java.io.RandomAccessFile
import java.net.HttpURLConnection
import java.net.URL
import kotlin.coroutines.cancellation.CancellationException

/**
 * Reads the request's url into dirPath/fileName off the main thread. When the fetcher kept bytes
 * for this request and the part file still holds them, only the rest is asked for.
 */
class DownloadTask(private val request: DownloadRequest, private val fetcher: Fetcher) {

    suspend fun start(listener: DownloadListener) = withContext(Dispatchers.IO) {
        var connection: HttpURLConnection? = null
        try {
            request.status = DownloadStatus.RUNNING
            listener.onStart()
            val file = File(request.dirPath, request.fileName)
            val kept = fetcher.find(request)
            // Resumes only when the file on disk is at least as long as the kept count, so kept
            // 500 with a 400-byte file restarts from 0.
            request.bytesDownloaded = if (kept > 0 && file.length() >= kept) kept else 0
            connection = URL(request.url).openConnection() as HttpURLConnection
            connection.connectTimeout = request.connectTimeout
            connection.readTimeout = request.readTimeout
            connection.setRequestProperty("User-Agent", request.userAgent)
            request.headers?.forEach { (name, values) -> values.forEach { connection.addRequestProperty(name, it) } }
            if (request.bytesDownloaded > 0) {
                connection.setRequestProperty("Range", "bytes=${request.bytesDownloaded}-")
            }
            val code = connection.responseCode
            if (code !in 200..299) {
                request.status = DownloadStatus.FAILED
                listener.onError("HTTP $code")
                return@withContext
            }
            // A server that ignores the range sends the whole file again.
            if (code != HttpURLConnection.HTTP_PARTIAL) request.bytesDownloaded = 0
            val length = connection.contentLengthLong
            // Content-Length counts only the bytes sent now, so the offset is added: resuming at
            // 1000 with 4000 sent gives 5000, and an unknown length stays -1.
            request.totalBytes = if (length < 0) -1 else request.bytesDownloaded + length
            file.parentFile?.mkdirs()
            RandomAccessFile(file, "rw").use { out ->
                out.setLength(request.bytesDownloaded)
                out.seek(request.bytesDownloaded)
                connection.inputStream.use { input ->
                    val buffer = ByteArray(8192)
                    var progress = -1
                    while (true) {
                        ensureActive()
                        val read = input.read(buffer)
                        if (read < 0) break
                        out.write(buffer, 0, read)
                        request.bytesDownloaded += read
                        // Notifies only when the whole percent changes, so 5120 of 10240 bytes
                        // reports 50; with an unknown total no progress is sent.
                        if (request.totalBytes > 0 && (request.bytesDownloaded * 100 / request.totalBytes).toInt() != progress) {
                            progress = (request.bytesDownloaded * 100 / request.totalBytes).toInt()
                            fetcher.update(request)
                            listener.onProgress(progress)
                        }
                    }
                }
            }
            fetcher.remove(request.requestId)
            request.status = DownloadStatus.COMPLETED
            listener.onComplete()
        } catch (e: CancellationException) {
            request.status = DownloadStatus.CANCELLED
            listener.onCancel()
            // Rethrown so the coroutine still ends as cancelled; the ensureActive call in the read
            // loop is where cancellation is noticed.
            throw e
        } catch (e: Exception) {
            request.status = DownloadStatus.FAILED
            listener.onError(e.toString())
        } finally {
            connection?.disconnect()
        }
    }
}
