package com.example.util

/**
 * Represents the state of an individual AI model download or status.
 */
sealed class ModelDownloadState {
    /**
     * The model is not downloaded on this device.
     */
    object NotDownloaded : ModelDownloadState()

    /**
     * The model is currently downloading.
     * @param percent download progress percentage (0-100)
     * @param downloadedBytes number of bytes downloaded so far
     * @param totalBytes total size of the file in bytes
     */
    data class Downloading(
        val percent: Int,
        val downloadedBytes: Long,
        val totalBytes: Long
    ) : ModelDownloadState()

    /**
     * The model is fully downloaded on the device.
     */
    object Downloaded : ModelDownloadState()

    /**
     * A download error occurred, with details.
     */
    data class Error(val message: String) : ModelDownloadState()
}
