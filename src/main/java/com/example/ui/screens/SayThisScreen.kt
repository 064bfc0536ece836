/*
 * Renders the police-script tab in one of two modes, chosen by the caller's isFullscreen flag: a
 * scrolling list of ScriptCard rows, or one script enlarged to fill the screen. The screen keeps
 * no state of its own. The current index, the fullscreen flag and both language inputs come in as
 * parameters, and taps only report back through onIndexSelect, onNext, onPrev and
 * onToggleFullscreen. Both modes read the same LegalContentRepository.quickScripts list, so a list
 * position and a fullscreen index refer to the same script. isHindi picks the fixed interface
 * labels and currentLanguage picks the script texts; the two are passed separately.
 */
package com.example.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.data.model.PoliceScript
import com.example.data.model.SupportedLanguage
import com.example.data.repository.LegalContentRepository
import com.example.data.repository.getScript
import com.example.data.repository.getSituation
import com.example.ui.theme.AccentGold
import com.example.ui.theme.DeepNavy

/**
 * The Say This tab. As a list, every script is a ScriptCard; tapping one selects it and opens the
 * fullscreen view, which shows one script large with previous/next and an exit button.
 */
@Composable
fun SayThisScreen(
    isHindi: Boolean,
    currentLanguage: SupportedLanguage,
    currentScriptIndex: Int,
    isFullscreen: Boolean,
    onIndexSelect: (Int) -> Unit,
    onNext: () -> Unit,
    onPrev: () -> Unit,
    onToggleFullscreen: (Boolean) -> Unit
) {
    // Both modes index into this one list, so its order decides both the card numbers and the
    // fullscreen counter.
    val scripts = LegalContentRepository.quickScripts

    // This branch returns at its end, so the list below is never composed while fullscreen is
    // showing.
    if (isFullscreen) {
        // Indexed directly, so currentScriptIndex must lie in 0 until scripts.size; this screen
        // neither clamps nor wraps it.
        val script = scripts[currentScriptIndex]
        // The near-black backdrop fills the whole screen edge to edge, running beneath the system
        // bars.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xFF030712))
        ) {
            // Status-bar and navigation-bar insets are padded here so the text and buttons stay
            // clear of the system bars the backdrop runs under.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .statusBarsPadding()
                    .navigationBarsPadding()
                    .padding(16.dp)
            ) {
                // Header row with the position counter on the left and the exit button on the
                // right.
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The counter is one-based: with five scripts, index 2 reads "3 / 5". Its
                    // weight(1f) takes the spare width and pushes the exit button to the end of
                    // the row.
                    Text(
                        text = "${currentScriptIndex + 1} / ${scripts.size}",
                        color = AccentGold,
                        fontWeight = FontWeight.Bold,
                        modifier = Modifier.weight(1f)
                    )
                    // Exit only asks the caller to clear fullscreen with false; the screen
                    // switches back once isFullscreen comes in as false.
                    IconButton(
                        onClick = { onToggleFullscreen(false) },
                        modifier = Modifier.background(Color.White.copy(alpha = 0.15f), CircleShape),
                        content = ComposableSingletonsSayThisScreenKt.exitFullscreenIcon
                    )
                }
                Spacer(modifier = Modifier.height(12.dp))
                // The situation line in the chosen language, dimmed to 75% white so it reads as a
                // caption above the script.
                Text(
                    text = script.getSituation(currentLanguage),
                    color = Color.White.copy(alpha = 0.75f),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
                Spacer(modifier = Modifier.height(16.dp))
                // weight(1f) gives this column all the height left between the header and the
                // button row. A short script sits centred in it, and a long one scrolls.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth()
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Center
                ) {
                    // Large 28sp text with a 38sp line height, start-aligned so multi-line scripts
                    // keep a straight left edge.
                    Text(
                        text = script.getScript(currentLanguage),
                        color = Color.White,
                        fontSize = 28.sp,
                        lineHeight = 38.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Start
                    )
                }
                Spacer(modifier = Modifier.height(16.dp))
                // Previous and Next each take weight(1f), so they split the width equally around
                // the 12dp gap.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    // onPrev is passed straight through; this screen does not bound the index
                    // itself, on either button.
                    Button(
                        onClick = onPrev,
                        modifier = Modifier
                            .weight(1f)
                            .height(52.dp),
                        shape = RoundedCornerShape(12.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = Color.White.copy(alpha = 0.15f),
                            contentColor = Color.White
                        )
                    ) {
                        // The button labels follow isHindi, not currentLanguage.
                        Text(text = if (isHindi) "पिछला" else "Previous", fontWeight = FontWeight.Bold)
                    }
                    // Next uses the accent colour so it stands out as the main action beside the
                    // translucent Previous.
                    Button(
                        onClick = onNext,
                        modifier = Modifier
                            .weight(1f)
                            .height(52.dp),
                        shape = RoundedCornerShape(12.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = AccentGold,
                            contentColor = DeepNavy
                        )
                    ) {
                        Text(text = if (isHindi) "अगला" else "Next", fontWeight = FontWeight.Bold)
                    }
                }
            }
        }
        // Ends the composable here, so the list mode below runs only when isFullscreen is false.
        return
    }

    // The per-row content is built once here from the list, both language inputs, the two
    // callbacks and the current Context. Each list row below invokes it with its own index.
    val scriptItemContent = ScriptItemContent(
        scripts,
        isHindi,
        currentLanguage,
        onIndexSelect,
        onToggleFullscreen,
        LocalContext.current
    )

    // Only visible rows are composed. The 12dp spacing applies between every item, header and
    // footer included.
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // The header is a single list item, so it scrolls away together with the cards.
        item {
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = if (isHindi) "पुलिस से क्या कहें" else "What to Say to Police",
                style = MaterialTheme.typography.titleLarge,
                fontWeight = FontWeight.Bold,
                color = MaterialTheme.colorScheme.onBackground
            )
            Text(
                text = if (isHindi) "किसी स्क्रिप्ट पर टैप करें, वह बड़े अक्षरों में दिखेगी" else "Tap a script to show it fullscreen",
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
        // Keys come from script.id, so every id must be unique in the list, because Compose's lazy
        // list rejects duplicate keys. Stable keys keep a row's remembered state with its script
        // if the list order changes.
        items(
            count = scripts.size,
            key = ItemKeyFunction({ _, script -> script.id }, scripts),
            contentType = ItemContentType(scripts)
        ) { index ->
            scriptItemContent(this, index)
        }
        // Trailing footer item after the last card.
        item(content = ComposableSingletonsSayThisScreenKt.listFooterSpacer)
    }
}

/**
 * One police script: its number, the situation, the script itself in the current language and a
 * copy button. Tapping the card calls onSelect.
 */
@Composable
fun ScriptCard(
    script: PoliceScript,
    index: Int,
    isHindi: Boolean,
    currentLanguage: SupportedLanguage,
    onSelect: () -> Unit,
    onCopy: () -> Unit
) {
    // The whole card is the tap target for onSelect. The copy button inside it takes its own tap
    // and reports it only through onCopy.
    Card(
        onClick = onSelect,
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(14.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        elevation = CardDefaults.cardElevation(defaultElevation = 1.dp)
    ) {
        Column(modifier = Modifier.padding(14.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // A fixed 26dp circle holding the one-based number: index 0 shows "1".
                Surface(
                    shape = CircleShape,
                    color = MaterialTheme.colorScheme.primaryContainer,
                    modifier = Modifier.size(26.dp)
                ) {
                    // The Box centres the number inside the circle.
                    Box(contentAlignment = Alignment.Center) {
                        Text(
                            text = "${index + 1}",
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Bold,
                            color = MaterialTheme.colorScheme.onPrimaryContainer
                        )
                    }
                }
                Spacer(modifier = Modifier.size(10.dp))
                // weight(1f) lets the situation text take the remaining width and wrap, which
                // keeps the copy button at the end of the row.
                Text(
                    text = script.getSituation(currentLanguage),
                    style = MaterialTheme.typography.titleSmall,
                    fontWeight = FontWeight.Bold,
                    color = MaterialTheme.colorScheme.onSurface,
                    modifier = Modifier.weight(1f)
                )
                IconButton(onClick = onCopy, content = ComposableSingletonsSayThisScreenKt.copyScriptIcon)
            }
            Spacer(modifier = Modifier.height(8.dp))
            // The script text sits on a surfaceVariant panel, which sets it apart from the
            // situation heading above.
            Surface(
                shape = RoundedCornerShape(10.dp),
                color = MaterialTheme.colorScheme.surfaceVariant,
                modifier = Modifier.fillMaxWidth()
            ) {
                Text(
                    text = script.getScript(currentLanguage),
                    style = MaterialTheme.typography.bodyMedium,
                    fontWeight = FontWeight.Medium,
                    color = MaterialTheme.colorScheme.onSurface,
                    modifier = Modifier.padding(12.dp)
                )
            }
            Spacer(modifier = Modifier.height(6.dp))
            // The legal basis is shown as stored on the script, with no language selection, unlike
            // the situation and script texts.
            Text(
                text = script.legalBasis,
                style = MaterialTheme.typography.labelSmall,
                fontWeight = FontWeight.Bold,
                color = MaterialTheme.colorScheme.primary
            )
        }
    }
}
