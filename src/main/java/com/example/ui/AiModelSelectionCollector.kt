package com.example.ui

import com.example.data.model.AiModelId
import com.example.util.ModelDownloadState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Named collector that watches model download states and auto-selects a downloaded model
 * when the currently selected one is not downloaded.
 */
class AiModelSelectionCollector internal constructor(
    private val model: AdhikarViewModel
) : FlowCollector<Map<AiModelId, ModelDownloadState>> {
    override suspend fun emit(value: Map<AiModelId, ModelDownloadState>) {
        val selected = model._selectedAiModelId.value
        // The selection changes only when the current model is not downloaded; then the first
        // downloaded entry in map iteration order wins. Without one, nothing changes.
        if (value[selected] !is ModelDownloadState.Downloaded) {
            value.entries.firstOrNull { it.value is ModelDownloadState.Downloaded }
                ?.key
                ?.let { model._selectedAiModelId.value = it }
        }
    }
}
