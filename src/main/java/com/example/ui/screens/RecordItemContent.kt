/*
 * Draws one incident report row in a lazy list: invoke takes the report at the index, builds
 * remembered play, share and delete actions, and passes them to IncidentReportCard. Playback
 * status comes from two State objects read here, so rows recompose when playback changes.
 */
package com.example.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.example.data.model.IncidentReport
import com.example.util.AudioRecordingManager

internal class RecordItemContent(
    private val items: List<IncidentReport>,
    private val isHindi: Boolean,
    private val audioRecorder: AudioRecordingManager,
    private val onShareIncident: (IncidentReport) -> Unit,
    private val onDeleteIncident: (IncidentReport) -> Unit,
    private val isPlaying: State<Boolean>,
    private val currentlyPlayingPath: State<String?>,
) {
  @Composable
  operator fun invoke(
    scope: LazyItemScope,
    index: Int,
  ) {
    val report = items[index]
    val onPlayAudio: () -> Unit = remember(report, audioRecorder) {
      {
        // Reports without an audio path get a play action that does nothing.
        report.audioFilePath?.let { path ->
          audioRecorder.togglePlayback(path)
        }
      }
    }
    val onShare: () -> Unit = remember(onShareIncident, report) { { onShareIncident(report) } }
    val onDelete: () -> Unit = remember(onDeleteIncident, report) { { onDeleteIncident(report) } }
    IncidentReportCard(
      report = report,
      isHindi = isHindi,
      isPlaying = isPlaying.value && currentlyPlayingPath.value == report.audioFilePath,
      onPlayAudio = onPlayAudio,
      onShare = onShare,
      onDelete = onDelete,
      audioRecorder = audioRecorder,
    )
  }
}
