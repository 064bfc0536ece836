/*
 * Wraps MediaRecorder and MediaPlayer so a caller can capture microphone audio into timestamped
 * .m4a files and play saved files back. A recording counts as running exactly while the recorder
 * field is non-null, and playback exactly while player is non-null. The public StateFlows mirror
 * these fields and change only after the media call they report on has gone through. While a
 * recording runs, a coroutine on the main dispatcher refreshes the elapsed-seconds flow once a
 * second. release() ends both activities and cancels that scope, so it belongs at the end of the
 * owner's lifetime.
 */
package com.example.util

import android.content.Context
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.os.Build
import android.os.SystemClock
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Records microphone audio to files under filesDir/recordings and plays them back. One recording
 * and one playback at a time; the state is exposed as StateFlows for the UI.
 */
class AudioRecordingManager(context: Context) {

    /**
     * The application context is kept so the manager does not hold on to whichever Activity
     * created it.
     */
    private val appContext = context.applicationContext
    /**
     * SupervisorJob keeps one failed child from cancelling the scope. Dispatchers.Main means the
     * ticker writes its flow on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private val _isRecording = MutableStateFlow(false)
    val isRecording: StateFlow<Boolean> = _isRecording.asStateFlow()

    // Seconds since the current recording started; it restarts at 0 with every recording.
    private val _recordingDurationSeconds = MutableStateFlow(0)
    val recordingDurationSeconds: StateFlow<Int> = _recordingDurationSeconds.asStateFlow()

    private val _isPlaying = MutableStateFlow(false)
    val isPlaying: StateFlow<Boolean> = _isPlaying.asStateFlow()

    private val _currentlyPlayingPath = MutableStateFlow<String?>(null)
    val currentlyPlayingPath: StateFlow<String?> = _currentlyPlayingPath.asStateFlow()

    /**
     * Non-null exactly while a recording runs; startRecording and stopRecording test it to decide
     * whether to act.
     */
    private var recorder: MediaRecorder? = null
    private var recordingFile: File? = null
    /**
     * Taken from elapsedRealtime, a monotonic clock that wall-clock changes do not shift.
     */
    private var recordingStartedAt = 0L
    private var lastRecordingDurationSeconds = 0
    private var tickerJob: Job? = null

    private var player: MediaPlayer? = null

    /**
     * Starts recording to a new file and returns it, or null when the recorder cannot start. While
     * a recording is running, that recording's file is returned and nothing restarts.
     */
    fun startRecording(): File? {
        // A second call while recording returns the same file instead of opening a second
        // recorder.
        if (recorder != null) return recordingFile
        val dir = File(appContext.filesDir, "recordings").apply { mkdirs() }
        val file = File(dir, "incident_${System.currentTimeMillis()}.m4a")
        // API 31 and up uses the context constructor; older releases only have the no-argument
        // one.
        val mediaRecorder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            MediaRecorder(appContext)
        } else {
            @Suppress("DEPRECATION")
            MediaRecorder()
        }
        try {
            // MediaRecorder needs this order: source, then format, then encoder and output file,
            // then prepare and start. A call out of order throws.
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC)
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            mediaRecorder.setOutputFile(file.absolutePath)
            mediaRecorder.prepare()
            mediaRecorder.start()
        } catch (e: Exception) {
            // On any failure the recorder is freed and the half-made file removed. No state flow
            // has changed yet, so nothing needs resetting.
            mediaRecorder.release()
            file.delete()
            return null
        }
        recorder = mediaRecorder
        recordingFile = file
        recordingStartedAt = SystemClock.elapsedRealtime()
        // Reset before isRecording flips, so observers never see the previous recording's seconds
        // alongside a new running recording.
        _recordingDurationSeconds.value = 0
        _isRecording.value = true
        // Each tick recomputes from the start clock rather than adding one, so a late tick cannot
        // drift: at 3.4 s the flow reads 3.
        tickerJob = scope.launch {
            while (isActive) {
                delay(1000)
                _recordingDurationSeconds.value = elapsedSeconds()
            }
        }
        return file
    }

    /**
     * Stops the running recording and returns its file; null when nothing was recording.
     */
    fun stopRecording(): File? {
        val mediaRecorder = recorder ?: return null
        // The ticker is cancelled first so it cannot overwrite the duration after recording has
        // stopped.
        tickerJob?.cancel()
        tickerJob = null
        // Whole seconds, floored: a 59.9 s recording is stored as 59.
        lastRecordingDurationSeconds = elapsedSeconds()
        try {
            mediaRecorder.stop()
        } catch (e: RuntimeException) {
            // stop() throws when no audio was captured yet; the file is kept, its length reads as 0.
        }
        // Released whether or not stop() threw, so the recorder is always freed.
        mediaRecorder.release()
        recorder = null
        _isRecording.value = false
        val file = recordingFile
        recordingFile = null
        return file
    }

    // Measured length of the last stopped recording; 0 before any recording has stopped.
    fun getLastRecordingDurationSeconds(): Int = lastRecordingDurationSeconds

    /**
     * Length of an audio file in whole seconds, read from its metadata; 0 when the path is null,
     * the file is missing or the length is unknown.
     */
    fun getAudioFileDurationSeconds(path: String?): Int {
        if (path == null || !File(path).exists()) return 0
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(path)
            // The duration key holds milliseconds as text, and adding 500 rounds to the nearest
            // second: 1499 ms gives 1, 1500 ms gives 2. A missing or non-numeric value gives 0.
            val millis = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
            ((millis + 500) / 1000).toInt()
        } catch (e: Exception) {
            0
        } finally {
            // The retriever is released on every path, including after a failed read.
            try {
                retriever.release()
            } catch (e: Exception) {
                // Nothing left to free.
            }
        }
    }

    /**
     * Plays the file, or stops it when this path is the one playing. Playing another file stops the
     * current one first.
     */
    fun togglePlayback(path: String) {
        // Captured before stopPlayback clears it; without it, a second tap on the playing file
        // could not be recognised as a stop.
        val wasPlayingPath = _currentlyPlayingPath.value
        // Always stops first, so at most one player exists at any time.
        stopPlayback()
        if (wasPlayingPath == path) return
        val mediaPlayer = MediaPlayer()
        try {
            mediaPlayer.setDataSource(path)
            // When the file ends, the state resets to not playing, just as a manual stop would.
            mediaPlayer.setOnCompletionListener { stopPlayback() }
            // prepare() runs synchronously on the calling thread.
            mediaPlayer.prepare()
            mediaPlayer.start()
        } catch (e: Exception) {
            // On failure the new player is freed. stopPlayback already cleared the state, so
            // nothing shows as playing.
            mediaPlayer.release()
            return
        }
        // The player and state are published only after start() has succeeded.
        player = mediaPlayer
        _currentlyPlayingPath.value = path
        _isPlaying.value = true
    }

    private fun stopPlayback() {
        player?.let {
            try {
                // stop() throws IllegalStateException outside the started or paused states; the
                // player is released either way.
                it.stop()
            } catch (e: IllegalStateException) {
                // Already stopped or completed.
            }
            it.release()
        }
        player = null
        _isPlaying.value = false
        _currentlyPlayingPath.value = null
    }

    // A running recording is stopped, so its file is complete.
    fun release() {
        // Both stop calls do nothing when idle, so release can be called with nothing recording or
        // playing.
        stopRecording()
        stopPlayback()
        // Cancelling the scope ends any coroutine it still holds; the ticker was already cancelled
        // by stopRecording.
        scope.cancel()
    }

    /**
     * Floors to whole seconds: 2999 ms since the start gives 2.
     */
    private fun elapsedSeconds(): Int = ((SystemClock.elapsedRealtime() - recordingStartedAt) / 1000).toInt()
}
