/*
 * Drives a legal chat screen whose messages, engine mode, selected model, hardware profile and
 * download states all come from the caller, with every user action reported back through a
 * callback. Only three things are held locally: the draft input, whether the model picker is open,
 * and the list's scroll state. Messages are drawn through messageContent, and an effect keyed on
 * the message count scrolls the list when a message is added. When the picker is open,
 * ModelPickerDialog shows the device's hardware followed by one ModelCard per registered model.
 * Each card's compatibility level and download state decide its colours and its buttons.
 * ChatMessageItem draws one bubble, adding script, repercussions, sources and a copy row for
 * answers only.
 */
package com.example.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Memory
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.example.data.model.AiModelId
import com.example.data.model.AiModelInfo
import com.example.data.model.AiModelRegistry
import com.example.data.model.ModelCompatibilityLevel
import com.example.data.model.SupportedLanguage
import com.example.ui.theme.AccentGold
import com.example.ui.theme.EmergencyRed
import com.example.ui.theme.LegalSuccessGreen
import com.example.util.AiEngineMode
import com.example.util.ChatMessage
import com.example.util.DeviceHardwareProfile
import com.example.util.ModelDownloadManager
import com.example.util.ModelDownloadState
import java.util.Locale

/**
 * Legal AI chat: the message list, the question input, the engine choice (grounded lookup or an
 * on-device model) and the model picker with the device's RAM check.
 */
@Composable
fun LegalAiChatScreen(
    messages: List<ChatMessage>,
    isAiThinking: Boolean,
    aiEngineMode: AiEngineMode,
    selectedModelId: AiModelId,
    hardwareProfile: DeviceHardwareProfile,
    downloadStates: Map<AiModelId, ModelDownloadState>,
    isHindi: Boolean,
    currentLanguage: SupportedLanguage,
    onSendMessage: (String) -> Unit,
    onSelectEngineMode: (AiEngineMode) -> Unit,
    onSelectModel: (AiModelId) -> Unit,
    onDownloadModel: (AiModelId) -> Unit,
    onCancelDownload: (AiModelId) -> Unit,
    onDeleteModel: (AiModelId) -> Unit,
    onClearHistory: () -> Unit
) {
    // The context is needed both for building the message item content and, in the dialog, for
    // creating a ModelDownloadManager.
    val context = LocalContext.current
    // rememberSaveable keeps the draft text, and on the next line whether the picker is open,
    // across configuration changes such as rotation.
    var inputText by rememberSaveable { mutableStateOf("") }
    var showModelPicker by rememberSaveable { mutableStateOf(false) }
    val listState = rememberLazyListState()

    // The item content is rebuilt only when messages, isAiThinking, isHindi or context changes.
    // Between those changes the same object serves every index.
    val messageContent = remember(messages, isAiThinking, isHindi, context) {
        LegalAiChatItemContent(messages, messages, isAiThinking, isHindi, context)
    }

    // A new question scrolls so that it sits at the top, with its answer below it.
    LaunchedEffect(messages.size) {
        // An empty list has nothing to scroll to, so the effect does nothing after a clear.
        if (messages.isNotEmpty()) {
            // indexOfLast returns -1 when the list has no user message.
            val lastUser = messages.indexOfLast { it.isUser }
            // Example: with 5 messages and the last user message at index 3, 3 >= 3 holds, so the
            // list scrolls to 3 and the answer shows below it. With the last user message at 1, 1
            // < 3, so it scrolls to index 4. With one assistant message only, -1 >= -1 holds, but
            // the >= 0 check rejects it and the list goes to index 0. Because the effect is keyed
            // on size, a message whose text changes without a new message being added does not
            // scroll again.
            listState.scrollToItem(if (lastUser >= messages.size - 2 && lastUser >= 0) lastUser else messages.lastIndex)
        }
    }

    // Blank input is ignored and left in the field. Otherwise the untrimmed text is passed on, and
    // only then is the field cleared.
    val sendMessage = {
        if (inputText.isNotBlank()) {
            onSendMessage(inputText)
            inputText = ""
        }
    }

    Column(modifier = Modifier.fillMaxSize()) {
        // Engine choice and clear
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 12.dp, end = 4.dp, top = 4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Both chips only report a tap. The highlight moves only when the caller passes a new
            // aiEngineMode back.
            FilterChip(
                selected = aiEngineMode == AiEngineMode.GROUNDED_RAG,
                onClick = { onSelectEngineMode(AiEngineMode.GROUNDED_RAG) },
                label = { Text(if (isHindi) "प्रमाणित" else "Grounded", fontSize = 12.sp) },
                colors = FilterChipDefaults.filterChipColors(
                    selectedContainerColor = MaterialTheme.colorScheme.primaryContainer,
                    selectedLabelColor = MaterialTheme.colorScheme.onPrimaryContainer
                )
            )
            Spacer(modifier = Modifier.width(8.dp))
            FilterChip(
                selected = aiEngineMode == AiEngineMode.GENERATIVE_SLM,
                onClick = { onSelectEngineMode(AiEngineMode.GENERATIVE_SLM) },
                label = { Text(if (isHindi) "ऑन-डिवाइस AI" else "On-device AI", fontSize = 12.sp) },
                colors = FilterChipDefaults.filterChipColors(
                    selectedContainerColor = MaterialTheme.colorScheme.primaryContainer,
                    selectedLabelColor = MaterialTheme.colorScheme.onPrimaryContainer
                )
            )
            // The weighted spacer pushes the clear button to the end of the row.
            Spacer(modifier = Modifier.weight(1f))
            // onClearHistory is called immediately, with no confirmation step.
            IconButton(onClick = onClearHistory) {
                ComposableSingletonsLegalAiChatScreenKt.clearChatIcon()
            }
        }

        // Selected model and the picker
        val selectedModel = AiModelRegistry.getModelById(selectedModelId)
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                imageVector = Icons.Default.Memory,
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = MaterialTheme.colorScheme.onSurfaceVariant
            )
            Spacer(modifier = Modifier.width(4.dp))
            // weight(1f) with maxLines = 1 keeps a long model name from pushing the picker button
            // off the row.
            Text(
                text = selectedModel.name,
                modifier = Modifier.weight(1f),
                fontSize = 12.sp,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                maxLines = 1
            )
            TextButton(onClick = { showModelPicker = true }) {
                Text(if (isHindi) "AI मॉडल चुनें" else "Choose AI model", fontSize = 12.sp)
            }
        }

        // The test tags chat_list and chat_input identify the list and the input field in UI
        // tests.
        LazyColumn(
            state = listState,
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .testTag("chat_list"),
            contentPadding = PaddingValues(horizontal = 12.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // Keys are message ids, so each id must be unique. Each index is drawn by calling
            // messageContent with the item scope.
            items(
                count = messages.size,
                key = LegalAiChatItemsKeyLambda({ (it as ChatMessage).id }, messages),
                contentType = LegalAiChatItemsContentTypeLambda(LegalAiChatItemsNullType, messages)
            ) { index ->
                messageContent(this, index)
            }
        }

        // Question input
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The field grows up to four lines and then scrolls inside itself.
            OutlinedTextField(
                value = inputText,
                onValueChange = { inputText = it },
                modifier = Modifier
                    .weight(1f)
                    .testTag("chat_input"),
                placeholder = {
                    Text(if (isHindi) "कानूनी सवाल पूछें..." else "Ask a legal question...", fontSize = 13.sp)
                },
                maxLines = 4,
                shape = RoundedCornerShape(20.dp)
            )
            Spacer(modifier = Modifier.width(6.dp))
            // Sending waits for the running answer, so one answer streams at a time.
            IconButton(
                onClick = sendMessage,
                enabled = !isAiThinking
            ) {
                // The button stays enabled when the input is empty. sendMessage is what drops
                // blank input. The icon turns grey only while an answer is running.
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.Send,
                    contentDescription = "Send",
                    tint = if (isAiThinking) MaterialTheme.colorScheme.onSurfaceVariant else MaterialTheme.colorScheme.primary
                )
            }
        }
    }

    // The dialog is placed outside the Column so it appears over the whole screen. Only onDismiss
    // closes it: selecting, downloading or deleting a model leaves it open.
    if (showModelPicker) {
        ModelPickerDialog(
            selectedModelId = selectedModelId,
            hardwareProfile = hardwareProfile,
            downloadStates = downloadStates,
            isHindi = isHindi,
            onSelectModel = onSelectModel,
            onDownloadModel = onDownloadModel,
            onCancelDownload = onCancelDownload,
            onDeleteModel = onDeleteModel,
            onDismiss = { showModelPicker = false }
        )
    }
}

/**
 * Lists the hardware card and then every model in AiModelRegistry.models. A model with no entry in
 * downloadStates is treated as NotDownloaded, and the selected flag comes from comparing ids with
 * selectedModelId.
 */
@Composable
private fun ModelPickerDialog(
    selectedModelId: AiModelId,
    hardwareProfile: DeviceHardwareProfile,
    downloadStates: Map<AiModelId, ModelDownloadState>,
    isHindi: Boolean,
    onSelectModel: (AiModelId) -> Unit,
    onDownloadModel: (AiModelId) -> Unit,
    onCancelDownload: (AiModelId) -> Unit,
    onDeleteModel: (AiModelId) -> Unit,
    onDismiss: () -> Unit
) {
    val context = LocalContext.current
    // Reads the size of the model files already on the device.
    val fileReader = remember(context) { ModelDownloadManager(context.applicationContext) }
    // Pressing back or tapping outside the dialog calls onDismiss, the same as the close button.
    Dialog(onDismissRequest = onDismiss) {
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(20.dp)
        ) {
            Column(modifier = Modifier.padding(vertical = 8.dp)) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, end = 4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = if (isHindi) "AI मॉडल चुनें" else "Choose AI model",
                        modifier = Modifier.weight(1f),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold
                    )
                    IconButton(onClick = onDismiss) {
                        ComposableSingletonsLegalAiChatScreenKt.closeIcon()
                    }
                }
                // weight(1f, fill = false) lets the scrolling area be as short as its content but
                // never taller than the dialog, so the header row always stays visible.
                Column(
                    modifier = Modifier
                        .weight(1f, fill = false)
                        .verticalScroll(rememberScrollState())
                        .padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    HardwareCard(hardwareProfile, isHindi)
                    // The cards are built with a plain forEach rather than a lazy list, so every
                    // model's card is composed at once.
                    AiModelRegistry.models.forEach { model ->
                        val modelState = downloadStates[model.id] ?: ModelDownloadState.NotDownloaded
                        // The on-disk size is read from the file manager only for downloaded
                        // models, and is read again on every recomposition of the dialog. Every
                        // other model gets 0.
                        ModelCard(
                            model = model,
                            downloadState = modelState,
                            isSelected = model.id == selectedModelId,
                            hardwareProfile = hardwareProfile,
                            isHindi = isHindi,
                            sizeOnDiskBytes = if (modelState is ModelDownloadState.Downloaded) fileReader.getModelSizeBytes(model.id) else 0L,
                            onSelect = { onSelectModel(model.id) },
                            onDownload = { onDownloadModel(model.id) },
                            onCancel = { onCancelDownload(model.id) },
                            onDelete = { onDeleteModel(model.id) }
                        )
                    }
                    Spacer(modifier = Modifier.height(8.dp))
                }
            }
        }
    }
}

/**
 * Shows the device's tier label, its total and available RAM, and its CPU core count and bitness,
 * with all labels in Hindi or English.
 */
@Composable
private fun HardwareCard(hardwareProfile: DeviceHardwareProfile, isHindi: Boolean) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceVariant)
    ) {
        Column(modifier = Modifier.padding(12.dp)) {
            Text(
                text = if (isHindi) "आपका डिवाइस" else "Your device",
                fontSize = 12.sp,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
            Text(
                text = if (isHindi) hardwareProfile.getTierLabelHindi() else hardwareProfile.getTierLabel(),
                fontWeight = FontWeight.Bold,
                fontSize = 14.sp
            )
            Text(
                text = if (isHindi) {
                    "कुल रैम: ${hardwareProfile.getTotalRamFormatted()} • उपलब्ध: ${hardwareProfile.getAvailRamFormatted()}"
                } else {
                    "Total RAM: ${hardwareProfile.getTotalRamFormatted()} • Available: ${hardwareProfile.getAvailRamFormatted()}"
                },
                fontSize = 12.sp
            )
            // Example: with 8 cores on a 64-bit device, the English line reads "CPU cores: 8 •
            // 64-bit".
            Text(
                text = (if (isHindi) "CPU कोर: " else "CPU cores: ") + hardwareProfile.cpuCores +
                        if (hardwareProfile.is64Bit) " • 64-bit" else " • 32-bit",
                fontSize = 12.sp
            )
        }
    }
}

/**
 * Draws one model's details, its compatibility verdict for this device, and the action buttons
 * that fit its download state. Every action is passed up through the lambdas.
 */
@Composable
private fun ModelCard(
    model: AiModelInfo,
    downloadState: ModelDownloadState,
    isSelected: Boolean,
    hardwareProfile: DeviceHardwareProfile,
    isHindi: Boolean,
    sizeOnDiskBytes: Long,
    onSelect: () -> Unit,
    onDownload: () -> Unit,
    onCancel: () -> Unit,
    onDelete: () -> Unit
) {
    // Compatibility is worked out again only when the model or the hardware profile changes.
    val compatibility = remember(model, hardwareProfile) {
        AiModelRegistry.evaluateCompatibility(model, hardwareProfile)
    }
    // This when is exhaustive over the three levels, so any new level needs a colour added here
    // before the code compiles.
    val levelColor = when (compatibility.level) {
        ModelCompatibilityLevel.OPTIMAL -> LegalSuccessGreen
        ModelCompatibilityLevel.MODERATE -> AccentGold
        ModelCompatibilityLevel.HIGH_RAM_WARNING -> EmergencyRed
    }
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .testTag("model_card_${model.id}"),
        colors = CardDefaults.cardColors(
            containerColor = if (isSelected) MaterialTheme.colorScheme.primaryContainer else MaterialTheme.colorScheme.surface
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 1.dp)
    ) {
        Column(modifier = Modifier.padding(12.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = model.name,
                    modifier = Modifier.weight(1f),
                    fontWeight = FontWeight.Bold,
                    fontSize = 14.sp
                )
                if (isSelected) {
                    Icon(
                        imageVector = Icons.Default.CheckCircle,
                        contentDescription = null,
                        modifier = Modifier.size(14.dp),
                        tint = LegalSuccessGreen
                    )
                    Spacer(modifier = Modifier.width(2.dp))
                    Text(
                        text = if (isHindi) "चयनित" else "Selected",
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Bold,
                        color = LegalSuccessGreen
                    )
                }
            }
            Text(
                text = "${model.developer} • ${model.sizeMb} MB",
                fontSize = 11.sp,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
            Text(
                text = if (isHindi) model.shortTaglineHindi else model.shortTagline,
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = if (isHindi) model.descriptionHindi else model.description,
                fontSize = 12.sp
            )
            (if (isHindi) model.prosHindi else model.pros).forEach { pro ->
                Text(text = "✓ $pro", fontSize = 11.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
            Spacer(modifier = Modifier.height(6.dp))
            // The badge background is the level colour at 15% alpha, with the title drawn in the
            // full colour.
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(4.dp))
                    .background(levelColor.copy(alpha = 0.15f))
            ) {
                Text(
                    text = if (isHindi) compatibility.titleHindi else compatibility.title,
                    modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp),
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Bold,
                    color = levelColor
                )
            }
            // The high-RAM level gets a separate red block with an icon and the status and details
            // on two lines. Every other level gets one muted line.
            if (compatibility.level == ModelCompatibilityLevel.HIGH_RAM_WARNING) {
                Spacer(modifier = Modifier.height(6.dp))
                Row(verticalAlignment = Alignment.Top) {
                    ComposableSingletonsLegalAiChatScreenKt.highRamWarningIcon()
                    Spacer(modifier = Modifier.width(8.dp))
                    Column {
                        Text(
                            text = if (isHindi) compatibility.statusNameHindi else compatibility.statusName,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Bold,
                            color = EmergencyRed
                        )
                        Text(
                            text = if (isHindi) compatibility.detailsHindi else compatibility.details,
                            fontSize = 11.sp,
                            color = EmergencyRed
                        )
                    }
                }
            } else {
                // The status name and details are joined with ": " into one line, in the form
                // "statusName: details".
                Text(
                    text = (if (isHindi) compatibility.statusNameHindi else compatibility.statusName) + ": " +
                            (if (isHindi) compatibility.detailsHindi else compatibility.details),
                    fontSize = 11.sp,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
            // Which buttons appear depends on the state. NotDownloaded offers Download,
            // Downloading offers Cancel, Error offers Retry, and Downloaded offers Select (unless
            // already selected) and Delete.
            when (downloadState) {
                is ModelDownloadState.NotDownloaded -> {
                    // The button is shown but disabled when the compatibility check does not allow
                    // a download.
                    Button(
                        onClick = onDownload,
                        enabled = compatibility.isDownloadAllowed,
                        modifier = Modifier
                            .testTag("model_download_${model.id}")
                            .semantics { contentDescription = "Download ${model.name}" }
                    ) {
                        Text(if (isHindi) "डाउनलोड करें" else "Download")
                    }
                }
                is ModelDownloadState.Downloading -> {
                    // The percent is clamped to 0..100 before scaling, so 42 becomes 0.42 and 130
                    // becomes 1.0. The text below shows the unclamped value.
                    LinearProgressIndicator(
                        progress = { downloadState.percent.coerceIn(0, 100) / 100f },
                        modifier = Modifier.fillMaxWidth()
                    )
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            text = "${downloadState.percent}% • ${formatMb(downloadState.downloadedBytes)} / ${formatMb(downloadState.totalBytes)}",
                            modifier = Modifier.weight(1f),
                            fontSize = 11.sp
                        )
                        OutlinedButton(
                            onClick = onCancel,
                            modifier = Modifier
                                .testTag("model_cancel_${model.id}")
                                .semantics { contentDescription = "Cancel ${model.name}" }
                        ) {
                            Text(if (isHindi) "रद्द करें" else "Cancel")
                        }
                    }
                }
                is ModelDownloadState.Error -> {
                    // The error message is shown as it is received. Retry calls the same
                    // onDownload as the first download, under the same compatibility gate.
                    Text(
                        text = downloadState.message,
                        fontSize = 11.sp,
                        color = EmergencyRed
                    )
                    Button(
                        onClick = onDownload,
                        enabled = compatibility.isDownloadAllowed,
                        modifier = Modifier
                            .testTag("model_retry_${model.id}")
                            .semantics { contentDescription = "Retry ${model.name}" }
                    ) {
                        Text(if (isHindi) "पुनः प्रयास करें" else "Retry")
                    }
                }
                is ModelDownloadState.Downloaded -> {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            text = (if (isHindi) "डिवाइस पर: " else "On device: ") + formatMb(sizeOnDiskBytes),
                            modifier = Modifier.weight(1f),
                            fontSize = 11.sp,
                            color = LegalSuccessGreen
                        )
                        // Select is hidden for the model that is already selected. Delete appears
                        // for every downloaded model, the selected one included.
                        if (!isSelected) {
                            Button(
                                onClick = onSelect,
                                modifier = Modifier
                                    .testTag("model_select_${model.id}")
                                    .semantics { contentDescription = "Select ${model.name}" }
                            ) {
                                Text(if (isHindi) "चुनें" else "Select")
                            }
                        }
                        IconButton(
                            onClick = onDelete,
                            modifier = Modifier.testTag("model_delete_${model.id}")
                        ) {
                            ComposableSingletonsLegalAiChatScreenKt.deleteModelIcon()
                        }
                    }
                }
            }
        }
    }
}

/**
 * The value is divided by 1024 × 1024 and rounded to a whole number. For example, 1,572,864 bytes
 * is 1.5, which becomes "2 MB". Locale.US keeps the digits the same whatever the device's locale.
 */
private fun formatMb(bytes: Long): String =
    String.format(Locale.US, "%.0f MB", bytes / (1024f * 1024f))

/**
 * Draws one chat bubble, right-aligned for the user and left-aligned for answers. The answer-only
 * parts appear only when their fields have content, and the model name and copy row appear only
 * once the answer has finished and has text.
 */
@Composable
fun ChatMessageItem(message: ChatMessage, isHindi: Boolean, isThinking: Boolean, onCopy: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = if (message.isUser) Arrangement.End else Arrangement.Start
    ) {
        // The corner next to the speaker's side is 4 dp instead of 16 dp, forming the bubble's
        // tail: bottom-end for the user, bottom-start for answers.
        Card(
            modifier = Modifier.widthIn(max = 300.dp),
            shape = RoundedCornerShape(
                topStart = 16.dp,
                topEnd = 16.dp,
                bottomStart = if (message.isUser) 16.dp else 4.dp,
                bottomEnd = if (message.isUser) 4.dp else 16.dp
            ),
            colors = CardDefaults.cardColors(
                containerColor = if (message.isUser) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.surfaceVariant,
                contentColor = if (message.isUser) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onSurfaceVariant
            )
        ) {
            Column(modifier = Modifier.padding(12.dp)) {
                // Blank text is not drawn. In that case the thinking row drops its top padding, so
                // an empty answer shows just the spinner.
                if (message.text.isNotBlank()) {
                    Text(text = message.text, fontSize = 14.sp, lineHeight = 20.sp)
                }
                if (isThinking) {
                    Row(
                        modifier = Modifier.padding(top = if (message.text.isNotBlank()) 6.dp else 0.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        CircularProgressIndicator(modifier = Modifier.size(14.dp), strokeWidth = 2.dp)
                        Spacer(modifier = Modifier.width(8.dp))
                        Text(
                            text = if (isHindi) "विश्लेषण हो रहा है..." else "Analyzing...",
                            fontSize = 12.sp
                        )
                    }
                }
                // Script, repercussions, sources and the copy row are never shown on the user's
                // own messages.
                if (!message.isUser) {
                    // A null or blank script is skipped entirely, heading included. The
                    // repercussions block below follows the same rule.
                    message.scriptToSay?.takeIf { it.isNotBlank() }?.let { script ->
                        Spacer(modifier = Modifier.height(8.dp))
                        Text(
                            text = if (isHindi) "पुलिस अधिकारी से यह कहें:" else "Say this to the officer:",
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Bold
                        )
                        Text(text = "\"$script\"", fontSize = 13.sp)
                    }
                    message.policeConsequences?.takeIf { it.isNotBlank() }?.let { consequence ->
                        Spacer(modifier = Modifier.height(8.dp))
                        Text(
                            text = if (isHindi) "पुलिस के लिए परिणाम:" else "Repercussions for Officer:",
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Bold
                        )
                        Text(text = consequence, fontSize = 13.sp)
                    }
                    if (message.citations.isNotEmpty()) {
                        Spacer(modifier = Modifier.height(8.dp))
                        Text(
                            text = if (isHindi) "स्रोत:" else "Sources:",
                            fontSize = 11.sp,
                            fontWeight = FontWeight.Bold
                        )
                        // Each citation appears as its own small tinted label, one below another.
                        message.citations.forEach { citation ->
                            Box(
                                modifier = Modifier
                                    .padding(top = 3.dp)
                                    .clip(RoundedCornerShape(6.dp))
                                    .background(Color.Black.copy(alpha = 0.06f))
                            ) {
                                Text(
                                    text = citation,
                                    modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp),
                                    fontSize = 11.sp
                                )
                            }
                        }
                    }
                    // The row is hidden while this message is still being analysed. A null
                    // modelName shows an empty label that still takes up the weighted space,
                    // keeping the copy button at the end of the row.
                    if (!isThinking && message.text.isNotBlank()) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Text(
                                text = message.modelName ?: "",
                                modifier = Modifier.weight(1f),
                                fontSize = 10.sp,
                                color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.8f)
                            )
                            IconButton(onClick = onCopy, modifier = Modifier.size(32.dp)) {
                                ComposableSingletonsLegalAiChatScreenKt.copyAdviceIcon()
                            }
                        }
                    }
                }
            }
        }
    }
}
