/*
 * Builds the Rights tab: an SOS button, a live 24-hour arrest timer, shortcuts to scripts and
 * legal aid, a rights search, the category list, a toggleable arrest checklist and the D.K. Basu
 * guidelines, all in one LazyColumn. Every persisted value (timer record, checklist states)
 * arrives as a parameter, and every change goes back out through the on* callbacks, so this screen
 * only renders and reports. Only the search text and the chosen category and right are held
 * locally. A non-null category or right opens a Dialog declared after the list, and the small
 * private composables below render the timer card, right rows and labelled text.
 */
package com.example.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Gavel
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.example.data.model.ArrestTimerRecord
import com.example.data.model.ChecklistItemState
import com.example.data.model.LegalRight
import com.example.data.model.RightsCategory
import com.example.data.model.SupportedLanguage
import com.example.data.repository.ChecklistStep
import com.example.data.repository.IndianLanguageRepository
import com.example.data.repository.LegalContentRepository
import com.example.data.repository.getConsequencesForPolice
import com.example.data.repository.getDescription
import com.example.data.repository.getRule
import com.example.data.repository.getSubtitle
import com.example.data.repository.getTitle
import com.example.data.repository.getWhatToSay
import com.example.ui.theme.EmergencyRed
import com.example.ui.theme.LegalSuccessGreen
import kotlinx.coroutines.delay
import java.util.Locale

// Article 22(2): production before a Magistrate within 24 hours.
private const val ARREST_LIMIT_MS = 24L * 60 * 60 * 1000

/**
 * Splits a millisecond count into zero-padded hours, minutes and seconds, and drops leftover
 * milliseconds. Hours are not wrapped at 24, so 90,061,000 ms becomes 90,061 s and prints as
 * 25:01:01.
 */
private fun formatDuration(millis: Long): String {
    val totalSeconds = millis / 1000
    // Locale.US keeps the digits ASCII whatever the device locale is, so the Hindi UI still shows
    // 00:00:00-style clocks.
    return "%02d:%02d:%02d".format(Locale.US, totalSeconds / 3600, (totalSeconds % 3600) / 60, totalSeconds % 60)
}

/**
 * The Rights tab: panic button, 24-hour arrest timer, arrest checklist, rights search, the rights
 * categories and the D.K. Basu guidelines. The selected category and right live in local state and
 * open as dialogs.
 */
@Composable
fun RightsScreen(
    isHindi: Boolean,
    currentLanguage: SupportedLanguage,
    arrestTimer: ArrestTimerRecord?,
    checklistStates: List<ChecklistItemState>,
    onPanicClick: () -> Unit,
    onStartTimer: () -> Unit,
    onStopTimer: () -> Unit,
    onToggleChecklist: (String, Boolean) -> Unit,
    onResetChecklist: () -> Unit,
    onOpenScript: (Int) -> Unit,
    onOpenLegalAid: () -> Unit
) {
    // Both lists are read straight from the repository on each recomposition. Their order sets the
    // order of the category cards and checklist rows.
    val categories = LegalContentRepository.rightsCategories
    val checklistSteps = LegalContentRepository.arrestChecklistSteps
    // Kept as a MutableState object rather than a delegated var, so the same holder can be handed
    // to the category item content and still drive the category dialog at the bottom, which shows
    // whenever its value is non-null.
    val selectedCategory = remember { mutableStateOf<RightsCategory?>(null) }
    // Set from search results and from the category dialog. Its dialog is independent of
    // selectedCategory, so closing a right reopens nothing and leaves any open category dialog in
    // place.
    var selectedRight by remember { mutableStateOf<LegalRight?>(null) }
    // Stays local and is not saved, so the query is lost when the screen leaves composition.
    var searchQuery by remember { mutableStateOf("") }

    // A blank query gives no results and skips filtering. Otherwise the trimmed query is matched
    // case-insensitively against each right's title or description in the current language, across
    // every category. A right listed under two categories therefore shows twice. For example, "
    // bail " matches any right whose localized title or description contains "bail".
    val searchResults = if (searchQuery.isBlank()) emptyList() else categories.flatMap { it.rights }.filter {
        it.getTitle(currentLanguage).contains(searchQuery.trim(), ignoreCase = true) ||
                it.getDescription(currentLanguage).contains(searchQuery.trim(), ignoreCase = true)
    }
    // Built once per recomposition from the category list, the language and the shared selection
    // state, then used for each category row in the items block below.
    val itemsContent = ItemsContent(categories, isHindi, currentLanguage, selectedCategory)

    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        item {
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = if (isHindi) "अपने अधिकार जानें" else "Know Your Rights",
                style = MaterialTheme.typography.titleLarge,
                fontWeight = FontWeight.Bold,
                color = MaterialTheme.colorScheme.onBackground
            )
            Spacer(modifier = Modifier.height(8.dp))
            // Only forwards the tap to onPanicClick. What the SOS action does is decided by the
            // caller.
            Button(
                onClick = onPanicClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp),
                shape = RoundedCornerShape(14.dp),
                colors = ButtonDefaults.buttonColors(containerColor = EmergencyRed, contentColor = Color.White)
            ) {
                Icon(Icons.Filled.Warning, contentDescription = null, modifier = Modifier.size(22.dp))
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = if (isHindi) "SOS पैनिक" else "SOS PANIC",
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Black
                )
            }
        }

        // Receives the current timer record, which may be null, and leaves starting and stopping
        // to the caller. The ticking display is handled inside the card.
        item {
            ArrestTimerCard(
                isHindi = isHindi,
                arrestTimer = arrestTimer,
                onStartTimer = onStartTimer,
                onStopTimer = onStopTimer
            )
        }

        item {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // Always asks for the script at index 0. Choosing a different script happens on
                // the destination screen.
                OutlinedButton(
                    onClick = { onOpenScript(0) },
                    modifier = Modifier.weight(1f),
                    shape = RoundedCornerShape(10.dp)
                ) {
                    Text(text = if (isHindi) "बोलने की स्क्रिप्ट" else "Say This Scripts", fontWeight = FontWeight.Bold)
                }
                OutlinedButton(
                    onClick = onOpenLegalAid,
                    modifier = Modifier.weight(1f),
                    shape = RoundedCornerShape(10.dp)
                ) {
                    Icon(Icons.Filled.Gavel, contentDescription = null, modifier = Modifier.size(16.dp))
                    Spacer(modifier = Modifier.width(6.dp))
                    Text(text = if (isHindi) "कानूनी सहायता" else "Legal Aid", fontWeight = FontWeight.Bold)
                }
            }
        }

        item {
            // The trailing clear button only appears while the field holds any character, even
            // spaces. Clearing it empties the query and so removes the results section below.
            OutlinedTextField(
                value = searchQuery,
                onValueChange = { searchQuery = it },
                modifier = Modifier.fillMaxWidth(),
                placeholder = { Text(if (isHindi) "अधिकार खोजें..." else "Search your rights...") },
                leadingIcon = ComposableSingletonsRightsScreenKt.searchIcon,
                trailingIcon = if (searchQuery.isNotEmpty()) {
                    { IconButton(onClick = { searchQuery = "" }, content = ComposableSingletonsRightsScreenKt.clearSearchIcon) }
                } else null,
                singleLine = true,
                shape = RoundedCornerShape(12.dp)
            )
        }

        // Uses isNotBlank to match the searchResults condition, so a query of only spaces shows
        // neither results nor the "No rights found" message.
        if (searchQuery.isNotBlank()) {
            if (searchResults.isEmpty()) {
                item {
                    Text(
                        text = if (isHindi) "कोई अधिकार नहीं मिला" else "No rights found",
                        style = MaterialTheme.typography.bodyMedium,
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }
            }
            // The rows are keyed by position only. When the query changes, rows are matched by
            // index rather than by right identity.
            items(searchResults.size) { index ->
                val right = searchResults[index]
                RightRow(right = right, currentLanguage = currentLanguage, onClick = { selectedRight = right })
            }
        }

        item {
            Text(
                text = if (isHindi) "अधिकार श्रेणियाँ" else "Rights Categories",
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.Bold,
                color = MaterialTheme.colorScheme.onBackground
            )
        }
        // Each category is keyed by its id, so category ids must be unique: LazyColumn throws if
        // two items share a key. The per-row drawing is delegated to itemsContent built above.
        items(
            count = categories.size,
            key = ItemsKey({ (it as RightsCategory).id }, categories),
            contentType = ItemsContentType(ItemsContentTypeDefault, categories)
        ) { index ->
            itemsContent(this, index)
        }

        item {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = if (isHindi) "गिरफ्तारी चेकलिस्ट" else "Arrest Checklist",
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = FontWeight.Bold,
                    color = MaterialTheme.colorScheme.onBackground,
                    modifier = Modifier.weight(1f)
                )
                // Only calls onResetChecklist. The checked rows clear once the caller sends back
                // new checklistStates.
                TextButton(onClick = onResetChecklist) {
                    Text(text = if (isHindi) "चेकलिस्ट रीसेट करें" else "Reset Checklist")
                }
            }
        }
        // Checklist rows are keyed by step id, so step ids must also be unique. The checked state
        // is not stored in the step; it is looked up from checklistStates on every composition.
        items(
            count = checklistSteps.size,
            key = ArrestChecklistItemKey({ (it as ChecklistStep).id }, checklistSteps),
            contentType = ArrestChecklistItemContentType(ArrestChecklistDefaultContentType, checklistSteps)
        ) { index ->
            val step = checklistSteps[index]
            // A step counts as checked if any state record with its id is checked. With no record
            // it is unchecked, and among duplicate records a single checked one wins.
            val isChecked = checklistStates.any { it.stepId == step.id && it.isChecked }
            Card(
                onClick = remember(onToggleChecklist, step, isChecked) {
                    ToggleStepAction(onToggleChecklist, step, isChecked)
                },
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(12.dp),
                colors = CardDefaults.cardColors(
                    containerColor = if (isChecked) LegalSuccessGreen.copy(alpha = 0.08f) else MaterialTheme.colorScheme.surface
                )
            ) {
                // The row body is built from the same flag and callback as the card's click
                // action, then invoked with this ColumnScope, so the card colour and its content
                // always reflect one isChecked value.
                ArrestChecklistStepContent(isChecked, onToggleChecklist, step, currentLanguage)(this)
            }
        }

        item {
            Text(
                text = if (isHindi) "डी.के. बसु गिरफ्तारी दिशानिर्देश" else "D.K. Basu Arrest Guidelines",
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.Bold,
                color = MaterialTheme.colorScheme.onBackground
            )
        }
        // Guidelines are rendered by index with no key, in repository order. Each card shows the
        // number, localized title, rule and citation.
        items(LegalContentRepository.dkBasuGuidelines.size) { index ->
            val guideline = LegalContentRepository.dkBasuGuidelines[index]
            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(12.dp),
                colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface)
            ) {
                Column(modifier = Modifier.padding(12.dp)) {
                    Text(
                        text = "${guideline.number}. ${guideline.getTitle(currentLanguage)}",
                        style = MaterialTheme.typography.titleSmall,
                        fontWeight = FontWeight.Bold,
                        color = MaterialTheme.colorScheme.onSurface
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        text = guideline.getRule(currentLanguage),
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        text = guideline.legalCitation,
                        style = MaterialTheme.typography.labelSmall,
                        fontWeight = FontWeight.Bold,
                        color = MaterialTheme.colorScheme.primary
                    )
                }
            }
        }

        // Adds a final spacer so the last guideline card does not sit flush against the bottom of
        // the list.
        item(content = ComposableSingletonsRightsScreenKt.listFooterSpacer)
    }

    // The dialog exists only while a category is selected. Dismissing it by the back gesture, an
    // outside tap or the close icon just resets the selection to null.
    selectedCategory.value?.let { category ->
        Dialog(onDismissRequest = { selectedCategory.value = null }) {
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(max = 600.dp),
                shape = RoundedCornerShape(16.dp),
                colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface)
            ) {
                Column(modifier = Modifier.padding(16.dp)) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            text = category.getTitle(currentLanguage),
                            style = MaterialTheme.typography.titleMedium,
                            fontWeight = FontWeight.Bold,
                            color = MaterialTheme.colorScheme.onSurface,
                            modifier = Modifier.weight(1f)
                        )
                        IconButton(
                            onClick = { selectedCategory.value = null },
                            content = ComposableSingletonsRightsScreenKt.closeCategoryIcon
                        )
                    }
                    Text(
                        text = category.getSubtitle(currentLanguage),
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                    Spacer(modifier = Modifier.height(10.dp))
                    // weight(1f, fill = false) lets the list shrink to its content but stop at the
                    // space left under the card's 600.dp cap, so the title row and subtitle stay
                    // visible while rights scroll.
                    LazyColumn(
                        modifier = Modifier.weight(1f, fill = false),
                        verticalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        // The "What to say" block is added only for a non-blank script, so
                        // categories without one start directly with their rights.
                        val categoryWhatToSay = category.getWhatToSay(currentLanguage)
                        if (categoryWhatToSay.isNotBlank()) {
                            item {
                                LabeledText(
                                    label = if (isHindi) "क्या कहें" else "What to say",
                                    text = categoryWhatToSay,
                                    color = MaterialTheme.colorScheme.primary
                                )
                            }
                        }
                        // Tapping a right here sets selectedRight but leaves selectedCategory
                        // alone, so both dialogs are composed and the category dialog is still
                        // there when the right dialog closes.
                        items(category.rights.size) { index ->
                            val right = category.rights[index]
                            RightRow(right = right, currentLanguage = currentLanguage, onClick = { selectedRight = right })
                        }
                    }
                }
            }
        }
    }

    // Shown whenever a right is selected, whether it came from search or from a category dialog.
    selectedRight?.let { right ->
        Dialog(onDismissRequest = { selectedRight = null }) {
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(max = 600.dp),
                shape = RoundedCornerShape(16.dp),
                colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface)
            ) {
                Column(modifier = Modifier.padding(16.dp)) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            text = right.getTitle(currentLanguage),
                            style = MaterialTheme.typography.titleMedium,
                            fontWeight = FontWeight.Bold,
                            color = MaterialTheme.colorScheme.onSurface,
                            modifier = Modifier.weight(1f)
                        )
                        IconButton(
                            onClick = { selectedRight = null },
                            content = ComposableSingletonsRightsScreenKt.closeRightIcon
                        )
                    }
                    // Uses a plain scrolling Column, since the content is a fixed handful of
                    // texts. The non-filling weight keeps the close row visible within the 600.dp
                    // limit.
                    Column(
                        modifier = Modifier
                            .weight(1f, fill = false)
                            .verticalScroll(rememberScrollState()),
                        verticalArrangement = Arrangement.spacedBy(10.dp)
                    ) {
                        Text(
                            text = right.getDescription(currentLanguage),
                            style = MaterialTheme.typography.bodyMedium,
                            color = MaterialTheme.colorScheme.onSurface
                        )
                        // Always shown, even when the localized script is blank, unlike the
                        // consequences block that follows.
                        LabeledText(
                            label = if (isHindi) "क्या कहें" else "What to say",
                            text = right.getWhatToSay(currentLanguage),
                            color = MaterialTheme.colorScheme.primary
                        )
                        // The consequences block is shown only when the localized text is
                        // non-blank, in red to set it apart from the rest.
                        val consequences = right.getConsequencesForPolice(currentLanguage)
                        if (consequences.isNotBlank()) {
                            LabeledText(
                                label = if (isHindi) "पुलिस के लिए परिणाम" else "Consequences for police",
                                text = consequences,
                                color = EmergencyRed
                            )
                        }
                        // legalSource is shown as stored, not localized, the same as in RightRow.
                        Text(
                            text = right.legalSource,
                            style = MaterialTheme.typography.labelSmall,
                            fontWeight = FontWeight.Bold,
                            color = MaterialTheme.colorScheme.primary
                        )
                    }
                }
            }
        }
    }
}

/**
 * Shows the elapsed and remaining time of the 24-hour limit for an active record, or a start
 * button otherwise. The start time lives only in arrestTimer, so the count is rebuilt from it on
 * each tick and survives recomposition or process restarts as far as the record does.
 */
@Composable
private fun ArrestTimerCard(
    isHindi: Boolean,
    arrestTimer: ArrestTimerRecord?,
    onStartTimer: () -> Unit,
    onStopTimer: () -> Unit
) {
    // A null record and an inactive record are treated alike: both show the start button.
    val isActive = arrestTimer?.isActive == true
    // Holds the wall-clock time the display is measured against. Outside an active timer it is
    // only set once, when first remembered.
    var now by remember { mutableLongStateOf(System.currentTimeMillis()) }
    // The effect restarts whenever a different record arrives, such as on start or stop. Each
    // start first refreshes now, so a new timer does not show a stale clock.
    LaunchedEffect(arrestTimer) {
        // The condition reads the record captured by this effect, which does not change inside it.
        // The loop therefore ticks once per second until the effect is cancelled by a new record
        // or by leaving composition.
        while (arrestTimer?.isActive == true) {
            now = System.currentTimeMillis()
            delay(1000)
        }
    }

    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(14.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface)
    ) {
        Column(modifier = Modifier.padding(14.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = if (isHindi) "24 घंटे गिरफ्तारी टाइमर" else "24-Hour Arrest Timer",
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = FontWeight.Bold,
                    color = MaterialTheme.colorScheme.onSurface,
                    modifier = Modifier.weight(1f)
                )
                if (isActive) {
                    Surface(
                        shape = RoundedCornerShape(6.dp),
                        color = EmergencyRed.copy(alpha = 0.12f),
                        content = ComposableSingletonsRightsScreenKt.timerRunningBadge
                    )
                }
            }
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = if (isHindi) {
                    "अनुच्छेद 22(2) के तहत 24 घंटे के भीतर नजदीकी मजिस्ट्रेट के समक्ष पेश करना अनिवार्य है।"
                } else {
                    "Under Article 22(2) you must be produced before a Magistrate within 24 hours."
                },
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
            Spacer(modifier = Modifier.height(10.dp))
            // Repeats the null-safe check instead of reusing isActive so Kotlin can smart-cast
            // arrestTimer to non-null for the timestamp read below.
            if (arrestTimer?.isActive == true) {
                // Clamped at zero so a timestamp in the future, for instance after a clock change,
                // shows 00:00:00 rather than a negative time.
                val elapsed = (now - arrestTimer.arrestTimestamp).coerceAtLeast(0L)
                // Stops at zero once the limit passes. With an arrest 25 hours ago, elapsed is
                // 25:00:00, remaining is 00:00:00, and the remaining line turns red.
                val remaining = (ARREST_LIMIT_MS - elapsed).coerceAtLeast(0L)
                Text(
                    text = (if (isHindi) "बीता समय: " else "Elapsed: ") + formatDuration(elapsed),
                    style = MaterialTheme.typography.bodyLarge,
                    fontWeight = FontWeight.Bold,
                    color = MaterialTheme.colorScheme.onSurface
                )
                Text(
                    text = (if (isHindi) "शेष समय: " else "Remaining: ") + formatDuration(remaining),
                    style = MaterialTheme.typography.bodyLarge,
                    fontWeight = FontWeight.Bold,
                    color = if (remaining == 0L) EmergencyRed else LegalSuccessGreen
                )
                Spacer(modifier = Modifier.height(10.dp))
                // Stopping only calls back. The card switches to the start button when the caller
                // supplies an inactive or null record.
                OutlinedButton(
                    onClick = onStopTimer,
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(10.dp)
                ) {
                    Text(text = if (isHindi) "टाइमर रोकें" else "Stop Timer", fontWeight = FontWeight.Bold)
                }
            } else {
                // Starting only calls back. The timestamp is chosen by the caller, and the ticking
                // begins when the new active record reaches this card.
                Button(
                    onClick = onStartTimer,
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(10.dp)
                ) {
                    Text(text = if (isHindi) "24 घंटे का टाइमर शुरू करें" else "Start 24H Timer", fontWeight = FontWeight.Bold)
                }
            }
        }
    }
}

/**
 * Clickable row shared by search results and the category dialog, showing the localized title and
 * the unlocalized legal source. The row has no state; opening the detail is left to onClick.
 */
@Composable
private fun RightRow(right: LegalRight, currentLanguage: SupportedLanguage, onClick: () -> Unit) {
    Card(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(10.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceVariant)
    ) {
        Row(
            modifier = Modifier.padding(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = right.getTitle(currentLanguage),
                    style = MaterialTheme.typography.titleSmall,
                    fontWeight = FontWeight.Bold,
                    color = MaterialTheme.colorScheme.onSurface
                )
                Text(
                    text = right.legalSource,
                    style = MaterialTheme.typography.labelSmall,
                    color = MaterialTheme.colorScheme.primary
                )
            }
            Icon(
                Icons.AutoMirrored.Filled.KeyboardArrowRight,
                contentDescription = null,
                tint = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
    }
}

/**
 * A bold coloured label over body text, used for the "What to say" and "Consequences for police"
 * blocks, where the colour marks which kind of block it is.
 */
@Composable
private fun LabeledText(label: String, text: String, color: Color) {
    Column {
        Text(
            text = label,
            style = MaterialTheme.typography.labelMedium,
            fontWeight = FontWeight.Bold,
            color = color
        )
        Spacer(modifier = Modifier.height(2.dp))
        Text(
            text = text,
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurface
        )
    }
}

/**
 * One rights category: its icon in a tinted circle, the title (the UI string for titleKey, or the
 * category's own title when that string is blank) and the subtitle.
 */
@Composable
fun CategoryCard(
    category: RightsCategory,
    isHindi: Boolean,
    currentLanguage: SupportedLanguage,
    icon: ImageVector,
    iconTint: Color,
    onClick: () -> Unit,
    titleKey: String = ""
) {
    // The UI string for titleKey takes priority. When that lookup returns a blank string, the
    // category's own localized title is used instead.
    val title = IndianLanguageRepository.getUiString(titleKey, currentLanguage).ifBlank { category.getTitle(currentLanguage) }
    Card(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(14.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        elevation = CardDefaults.cardElevation(defaultElevation = 1.dp)
    ) {
        Row(
            modifier = Modifier.padding(14.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon sits on a 44.dp circle filled with the tint at 12% alpha, while the icon
            // itself and the rights count use the full tint.
            Box(
                modifier = Modifier
                    .size(44.dp)
                    .background(iconTint.copy(alpha = 0.12f), CircleShape),
                contentAlignment = Alignment.Center
            ) {
                Icon(icon, contentDescription = null, tint = iconTint, modifier = Modifier.size(24.dp))
            }
            Spacer(modifier = Modifier.width(12.dp))
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = title,
                    style = MaterialTheme.typography.titleSmall,
                    fontWeight = FontWeight.Bold,
                    color = MaterialTheme.colorScheme.onSurface
                )
                Spacer(modifier = Modifier.height(2.dp))
                Text(
                    text = category.getSubtitle(currentLanguage),
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
                // The count is the size of the category's rights list, so a category with no
                // rights shows "0 rights".
                Text(
                    text = if (isHindi) "${category.rights.size} अधिकार" else "${category.rights.size} rights",
                    style = MaterialTheme.typography.labelSmall,
                    color = iconTint
                )
            }
            Icon(
                Icons.AutoMirrored.Filled.KeyboardArrowRight,
                contentDescription = null,
                tint = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
    }
}
