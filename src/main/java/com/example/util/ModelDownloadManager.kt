/*
 * Tracks and performs downloads of AI model files listed in AiModelRegistry into an app-specific
 * "ai_models" directory, publishing a per-model state map as a StateFlow. Each download runs as a
 * coroutine on the IO dispatcher and streams the HTTP body into a ".tmp" file beside the target.
 * It renames that file into place only after the whole body is written. activeJobs and the state
 * map are shared between the download coroutines and callers, and every state change goes through
 * updateState. Starting, cancelling or deleting a model first cancels any job registered for it.
 */
package com.example.util

import android.content.Context
import android.util.Log
import com.example.data.model.AiModelId
import com.example.data.model.AiModelRegistry
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import okhttp3.OkHttpClient
import okhttp3.Request

class ModelDownloadManager(
    private val context: Context,
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)
) {
    /**
     * Log tag for download errors.
     */
    private val TAG = "ModelDownloadManager"

    // In-progress download coroutine jobs
    private val activeJobs = ConcurrentHashMap<AiModelId, Job>()

    // Emit download states reactively
    private val _downloadStates = MutableStateFlow<Map<AiModelId, ModelDownloadState>>(emptyMap())
    val downloadStates: StateFlow<Map<AiModelId, ModelDownloadState>> = _downloadStates.asStateFlow()

    /**
     * Built on first use. The 60-second read timeout limits the wait between reads, not the whole
     * download.
     */
    private val httpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .followRedirects(true)
            .build()
    }

    /**
     * Fills the map from disk so collectors see every registry model before any download starts.
     */
    init {
        refreshAllStates()
    }

    /** Directory to store downloaded model files */
    private fun getModelsDirectory(): File {
        // getExternalFilesDir returns null when external storage is unavailable, so files then go
        // to internal storage.
        val dir = File(context.getExternalFilesDir(null) ?: context.filesDir, "ai_models")
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dir
    }

    /** Retrieves the local file for an AI model */
    fun getModelFile(modelId: AiModelId): File {
        // Target file name comes from the registry entry, so each model maps to one fixed path.
        val info = AiModelRegistry.getModelById(modelId)
        return File(getModelsDirectory(), info.targetFileName)
    }

    /** Checks if a model file exists and is larger than 100KB */
    fun isModelDownloaded(modelId: AiModelId): Boolean {
        // The limit is strict: a file of exactly 102,400 bytes counts as not downloaded.
        val file = getModelFile(modelId)
        
        // We consider the model downloaded if the file exists and has size > 100KB
        return file.exists() && file.length() > 100 * 1024L
    }

    /** Gets the size of the downloaded model file in bytes */
    fun getModelSizeBytes(modelId: AiModelId): Long {
        val file = getModelFile(modelId)
        return if (file.exists()) {
            file.length()
        } else {
            0L
        }
    }

    /** Syncs internal states with the filesystem */
    fun refreshAllStates() {
        val updatedMap = mutableMapOf<AiModelId, ModelDownloadState>()
        AiModelRegistry.models.forEach { info ->
            if (isModelDownloaded(info.id)) {
                updatedMap[info.id] = ModelDownloadState.Downloaded
            } else {
                updatedMap[info.id] = ModelDownloadState.NotDownloaded
            }
        }
        // Replaces the whole map, so any Downloading or Error entry is overwritten by what is on
        // disk.
        _downloadStates.value = updatedMap
    }

    /** Starts downloading a model, replacing any download already running for it */
    fun startDownload(modelId: AiModelId) {
        val info = AiModelRegistry.getModelById(modelId)
        val targetFile = getModelFile(modelId)
        // The temp file sits in the same directory, so the final rename stays within one
        // directory.
        val tempFile = File(targetFile.parentFile, "${targetFile.name}.tmp")

        // If already downloading, cancel the previous job
        activeJobs[modelId]?.cancel()

        // The job is registered at the end of startDownload, after launch returns.
        val job = scope.launch(Dispatchers.IO) {
            // Starts at 0% with a total from the registry; for example, sizeMb 50 gives 52,428,800
            // bytes.
            updateState(modelId, ModelDownloadState.Downloading(0, 0L, info.sizeMb * 1024 * 1024L))

            try {
                val request = Request.Builder()
                    .url(info.downloadUrl)
                    .header("User-Agent", "Mozilla/5.0 (Linux; Android 14; Mobile) AdhikarLegalApp/1.0")
                    .build()

                // Blocking call, which is fine on the IO dispatcher; use closes the response on
                // every exit path.
                httpClient.newCall(request).execute().use { response ->
                    if (!response.isSuccessful) {
                        // Non-2xx responses become an Error state through the generic catch below.
                        throw Exception("HTTP ${response.code}: ${response.message}")
                    }

                    val body = response.body ?: throw Exception("Empty response body")
                    var totalBytes = body.contentLength()
                    
                    // If the server doesn't send content length, fallback to AiModelRegistry size in MB
                    if (totalBytes <= 0L) {
                        // contentLength is -1 when unknown. If the real body is larger than this
                        // estimate, the percentage is clamped at 100.
                        totalBytes = info.sizeMb * 1024 * 1024L
                    }

                    var downloadedBytes = 0L
                    val buffer = ByteArray(1024 * 32) // 32KB buffer
                    var read: Int

                    body.byteStream().use { input ->
                        FileOutputStream(tempFile).use { output ->
                            var lastReportedPercent = -1
                            // ensureActive throws CancellationException on each 32KB chunk once
                            // the job is cancelled, ending the loop. The percentage, for example
                            // 10,485,760 of 52,428,800 bytes, works out to 20.
                            while (input.read(buffer).also { read = it } != -1) {
                                ensureActive()
                                output.write(buffer, 0, read)
                                downloadedBytes += read

                                // Calculate percentage (0-100)
                                val percent = ((downloadedBytes * 100) / totalBytes).toInt().coerceIn(0, 100)
                                
                                // Report percentage changes (avoid emitting state for every byte chunk)
                                if (percent != lastReportedPercent) {
                                    // Emitting only when the percentage changes caps progress
                                    // updates at about 101 per download.
                                    lastReportedPercent = percent
                                    updateState(
                                        modelId,
                                        ModelDownloadState.Downloading(
                                            percent = percent,
                                            downloadedBytes = downloadedBytes,
                                            totalBytes = totalBytes
                                        )
                                    )
                                }
                            }
                            output.flush()
                        }
                    }

                    // Rename temporary file to target file; a failed rename is a download error
                    if (tempFile.exists()) {
                        if (targetFile.exists()) {
                            // Clears the old file so the rename does not meet an existing target.
                            targetFile.delete()
                        }
                        if (!tempFile.renameTo(targetFile)) throw Exception("Could not save ${targetFile.name}")
                    }

                    // A temp file is only missing here after cancelDownload, which cancelled this job
                    ensureActive()
                    updateState(modelId, ModelDownloadState.Downloaded)
                }
            } catch (e: Exception) {
                // kotlinx's CancellationException is this Java class, so coroutine cancellation
                // lands here. Rethrowing keeps the job cancelled instead of reporting an error.
                if (e is CancellationException) {
                    // Clean up temp file on cancellation
                    if (tempFile.exists()) tempFile.delete()
                    updateState(modelId, ModelDownloadState.NotDownloaded)
                    throw e
                }
                
                // Reached for HTTP failures, I/O failures and a failed rename.
                Log.e(TAG, "Error downloading ${info.name}: ${e.message}", e)
                // Clean up the partial file on error
                if (tempFile.exists()) {
                    tempFile.delete()
                }
                // A request that fails after its download was cancelled reports no error
                ensureActive()
                // Prefer a non-blank message, falling back to the exception class name
                val errorMessage = e.localizedMessage?.takeIf { it.isNotBlank() }
                    ?: e.message?.takeIf { it.isNotBlank() }
                    ?: e.javaClass.simpleName
                // Reports only errors from a job that is still active; the message comes from the
                // fallback chain above.
                updateState(modelId, ModelDownloadState.Error(errorMessage))
            } finally {
                // A restart has already put its own job here; only this job's entry goes
                activeJobs.remove(modelId, coroutineContext.job)
            }
        }

        // Overwrites the entry of a job cancelled earlier; that job's finally then removes
        // nothing, because its job no longer matches.
        activeJobs[modelId] = job
    }

    /** Cancels a download in progress and removes its partial file */
    fun cancelDownload(modelId: AiModelId) {
        activeJobs[modelId]?.cancel()
        // Removing here as well means a later start is not affected by the cancelled job's pending
        // finally.
        activeJobs.remove(modelId)
        // Remove the partial file and set state back to NotDownloaded
        val targetFile = getModelFile(modelId)
        val tempFile = File(targetFile.parentFile, "${targetFile.name}.tmp")
        if (tempFile.exists()) {
            tempFile.delete()
        }
        // Cancellation is cooperative, so this can be set before the cancelled job has stopped.
        updateState(modelId, ModelDownloadState.NotDownloaded)
    }

    /** Deletes a downloaded model file */
    fun deleteModel(modelId: AiModelId): Boolean {
        // Stops any running download and clears its temp file before the final file is deleted.
        cancelDownload(modelId)
        val targetFile = getModelFile(modelId)
        val deleted = if (targetFile.exists()) {
            targetFile.delete()
        } else {
            // An absent file counts as successfully deleted.
            true
        }
        updateState(modelId, ModelDownloadState.NotDownloaded)
        return deleted
    }

    private fun updateState(modelId: AiModelId, state: ModelDownloadState) {
        // update retries its copy-and-add until it succeeds, so concurrent changes from jobs and
        // callers are not lost.
        _downloadStates.update { it + (modelId to state) }
    }
}
