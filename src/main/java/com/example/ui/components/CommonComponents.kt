/*
 * Builds the shared chrome of the app: a top bar, a bottom navigation bar, and three dialogs for
 * the disclaimer, emergency contacts and language choice. These composables hold no app state
 * beyond text being typed or searched. Every change leaves through the callback parameters, and
 * the caller passes the new values back in on the next recomposition. Most labels are chosen by
 * the isHindi flag between an English and a Hindi string, while the language dialog is built from
 * the SupportedLanguage entries. The language list renders its rows through languageItemContent,
 * and languageRowContent builds a row body from a selection flag and a language.
 */
package com.example.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Gavel
import androidx.compose.material.icons.filled.Language
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.RecordVoiceOver
import androidx.compose.material.icons.filled.SmartToy
import androidx.compose.material.icons.filled.VerifiedUser
import androidx.compose.material.icons.filled.Key
import androidx.compose.material.icons.automirrored.filled.MenuBook
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog

import com.example.data.model.EmergencyContact
import com.example.data.model.SupportedLanguage
import com.example.ui.AppTab
import com.example.ui.theme.AccentGold
import com.example.ui.theme.LegalSuccessGreen

/**
 * Top app bar with the app name, a one-tap language toggle, and buttons that only forward to the
 * caller's callbacks; it opens nothing itself. The license button's icon and tint sum up the two
 * license flags, and isLicenseActive takes precedence over isTrialMode.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AdhikarTopBar(
    isHindi: Boolean,
    currentLanguage: SupportedLanguage,
    onToggleLanguage: () -> Unit,
    onOpenFullLanguageDialog: () -> Unit,
    onOpenDisclaimer: () -> Unit,
    onOpenContacts: () -> Unit,
    onOpenLicenseManagement: () -> Unit,
    isLicenseActive: Boolean,
    isTrialMode: Boolean
) {
    TopAppBar(
        title = {
            Column {
                // The subtitle follows isHindi, while the toggle label below follows
                // currentLanguage, so the caller must keep the two in step for the bar to read
                // consistently.
                Text(
                    text = "ADHIKAR",
                    fontWeight = FontWeight.Black,
                    fontSize = 18.sp
                )
                Text(
                    text = if (isHindi) "आपके कानूनी अधिकार" else "Know your legal rights",
                    fontSize = 11.sp,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
        },
        actions = {
            // The toggle only switches between English and Hindi, so it names the language it
            // switches to.
            TextButton(
                onClick = onToggleLanguage,
                modifier = Modifier.semantics { contentDescription = "Toggle language" }
            ) {
                // Example: with ENGLISH the button reads HI; with any other language, Hindi
                // included, it reads EN.
                Text(
                    text = if (currentLanguage == SupportedLanguage.ENGLISH) "HI" else "EN",
                    fontWeight = FontWeight.Bold
                )
            }
            IconButton(onClick = onOpenFullLanguageDialog) {
                Icon(
                    imageVector = Icons.Default.Language,
                    contentDescription = "Select language",
                    tint = MaterialTheme.colorScheme.primary
                )
            }
            IconButton(onClick = onOpenContacts, content = ComposableSingletonsCommonComponents.contactsIcon)
            IconButton(onClick = onOpenDisclaimer, content = ComposableSingletonsCommonComponents.disclaimerIcon)
            IconButton(onClick = onOpenLicenseManagement) {
                // The verified icon replaces the key only when the license is active; the trial
                // flag changes only the tint.
                Icon(
                    imageVector = if (isLicenseActive) Icons.Default.VerifiedUser else Icons.Default.Key,
                    contentDescription = "License management",
                    tint = when {
                        // The branches are checked in order, so an active license is green even
                        // when isTrialMode is also true. Active false with trial true gives gold,
                        // and both false gives the muted onSurfaceVariant.
                        isLicenseActive -> LegalSuccessGreen
                        isTrialMode -> AccentGold
                        else -> MaterialTheme.colorScheme.onSurfaceVariant
                    }
                )
            }
        }
    )
}

/**
 * Bottom bar with one item per AppTab except LEGAL_AID. The item whose tab equals currentTab is
 * drawn selected, and a tap only reports the tab to onTabSelect, leaving it to the caller to
 * change currentTab.
 */
@Composable
fun AdhikarBottomNav(
    currentTab: AppTab,
    isHindi: Boolean,
    currentLanguage: SupportedLanguage,
    onTabSelect: (AppTab) -> Unit
) {
    NavigationBar {
        // Legal Aid has no tab of its own; it is opened from Rights.
        AppTab.entries.filter { it != AppTab.LEGAL_AID }.forEach { tab ->
            NavigationBarItem(
                selected = currentTab == tab,
                onClick = { onTabSelect(tab) },
                icon = {
                    Icon(
                        imageVector = when (tab) {
                            // The icon has no content description because the text label beneath
                            // it names the tab. Any tab not listed here falls to the else branch
                            // and gets the microphone icon.
                            AppTab.RIGHTS -> Icons.Default.Gavel
                            AppTab.SAY_THIS -> Icons.Default.RecordVoiceOver
                            AppTab.AI_CHAT -> Icons.Default.SmartToy
                            AppTab.KNOW_LAW -> Icons.AutoMirrored.Filled.MenuBook
                            else -> Icons.Default.Mic
                        },
                        contentDescription = null
                    )
                },
                label = {
                    Text(
                        text = when (tab) {
                            // The labels mirror the icon branches, so an unlisted tab is labelled
                            // Record. maxLines = 1 keeps each label, including the longer Hindi
                            // ones, on a single line.
                            AppTab.RIGHTS -> if (isHindi) "अधिकार" else "Rights"
                            AppTab.SAY_THIS -> if (isHindi) "यह कहें" else "Say This"
                            AppTab.AI_CHAT -> if (isHindi) "AI सहायक" else "AI Chat"
                            AppTab.KNOW_LAW -> if (isHindi) "कानून जानें" else "Know Law"
                            else -> if (isHindi) "रिकॉर्ड" else "Record"
                        },
                        fontSize = 11.sp,
                        maxLines = 1
                    )
                }
            )
        }
    }
}

/**
 * Modal notice with two paragraphs and a Close button. Tapping outside the dialog or tapping Close
 * both call onDismiss, so the caller alone decides when it goes away.
 */
@Composable
fun LegalDisclaimerDialog(
    isHindi: Boolean,
    currentLanguage: SupportedLanguage,
    onDismiss: () -> Unit
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = {
            Text(
                text = if (isHindi) "कानूनी अस्वीकरण" else "Legal Disclaimer",
                fontWeight = FontWeight.Bold
            )
        },
        text = {
            Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                // The enclosing column scrolls, so both paragraphs stay reachable when the text is
                // taller than the dialog allows.
                Text(
                    text = if (isHindi) {
                        "ADHIKAR केवल कानूनी जानकारी देता है, कानूनी सलाह नहीं। यह किसी वकील की जगह नहीं ले सकता। अपने मामले के लिए किसी योग्य वकील से सलाह लें।"
                    } else {
                        "ADHIKAR provides legal information, not legal advice. It is no substitute for a lawyer. Consult a qualified advocate about your own case."
                    },
                    fontSize = 14.sp
                )
                Spacer(modifier = Modifier.height(12.dp))
                // The semibold weight sets the helpline numbers apart from the paragraph above.
                Text(
                    text = if (isHindi) {
                        "आपातकाल में 112 पर कॉल करें। मुफ्त कानूनी सहायता के लिए NALSA हेल्पलाइन 15100 पर कॉल करें।"
                    } else {
                        "In an emergency call 112. For free legal aid call the NALSA helpline 15100."
                    },
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold
                )
            }
        },
        confirmButton = {
            TextButton(onClick = onDismiss) {
                Text(text = if (isHindi) "बंद करें" else "Close")
            }
        }
    )
}

/**
 * Dialog that both adds and lists emergency contacts. Its three input fields are local state. Add
 * hands their current texts to onAddContact and then empties them. The list is drawn only from
 * contacts, so a new entry appears once the caller supplies an updated list. The call and delete
 * buttons pass the number or the contact straight out.
 */
@Composable
fun EmergencyContactsDialog(
    contacts: List<EmergencyContact>,
    isHindi: Boolean,
    currentLanguage: SupportedLanguage,
    onAddContact: (String, String, String) -> Unit,
    onDeleteContact: (EmergencyContact) -> Unit,
    onCallNumber: (String) -> Unit,
    onDismiss: () -> Unit
) {
    // These texts are remembered only while this dialog stays in composition, so half-typed input
    // is lost once the caller removes the dialog.
    var name by remember { mutableStateOf("") }
    var phone by remember { mutableStateOf("") }
    var relation by remember { mutableStateOf("") }

    AlertDialog(
        onDismissRequest = onDismiss,
        title = {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = if (isHindi) "आपातकालीन संपर्क" else "Emergency Contacts",
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier.weight(1f)
                )
                // This close button, the confirm button and a tap outside the dialog all lead to
                // the same onDismiss.
                IconButton(onClick = onDismiss, content = ComposableSingletonsCommonComponents.contactsCloseIcon)
            }
        },
        text = {
            Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                Text(
                    text = if (isHindi) "SOS संदेश इन संपर्कों को भेजा जाता है।" else "SOS messages are sent to these contacts.",
                    fontSize = 12.sp,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
                Spacer(modifier = Modifier.height(8.dp))
                OutlinedTextField(
                    value = name,
                    onValueChange = { name = it },
                    label = { Text(if (isHindi) "नाम" else "Name") },
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth()
                )
                OutlinedTextField(
                    value = phone,
                    onValueChange = { phone = it },
                    label = { Text(if (isHindi) "फ़ोन नंबर" else "Phone Number") },
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth()
                )
                OutlinedTextField(
                    value = relation,
                    onValueChange = { relation = it },
                    label = { Text(if (isHindi) "रिश्ता" else "Relationship") },
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth()
                )
                Spacer(modifier = Modifier.height(8.dp))
                // The button is never disabled, so blank fields are passed on as well. The fields
                // are cleared right after the call, whatever the callback does with the texts.
                Button(
                    onClick = {
                        // The texts go on as typed; the view model trims them and fills a blank
                        // relation.
                        onAddContact(name, phone, relation)
                        name = ""
                        phone = ""
                        relation = ""
                    },
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Text(if (isHindi) "संपर्क जोड़ें" else "Add Contact")
                }
                Spacer(modifier = Modifier.height(12.dp))
                HorizontalDivider()
                Spacer(modifier = Modifier.height(8.dp))
                // The empty notice and the loop below never show together: with no contacts only
                // the notice appears, otherwise only the cards.
                if (contacts.isEmpty()) {
                    Text(
                        text = if (isHindi) "अभी कोई संपर्क नहीं जोड़ा गया।" else "No emergency contacts added yet.",
                        fontSize = 13.sp,
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }
                // Every contact is composed at once inside the scrolling column rather than
                // lazily, so the work grows with the length of the list.
                contacts.forEach { contact ->
                    Card(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 4.dp),
                        shape = RoundedCornerShape(12.dp),
                        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceVariant)
                    ) {
                        Row(
                            modifier = Modifier.padding(start = 12.dp, top = 4.dp, bottom = 4.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // weight(1f) gives the texts all the width left over after the two
                            // icon buttons, which keeps the buttons at the row's end even for long
                            // names.
                            Column(modifier = Modifier.weight(1f)) {
                                Text(text = contact.name, fontWeight = FontWeight.Bold, fontSize = 14.sp)
                                Text(text = contact.phoneNumber, fontSize = 13.sp)
                                Text(
                                    text = contact.relationship,
                                    fontSize = 12.sp,
                                    color = MaterialTheme.colorScheme.onSurfaceVariant
                                )
                            }
                            // Only the phone number leaves this button, so what happens with it is
                            // entirely up to onCallNumber.
                            IconButton(
                                onClick = { onCallNumber(contact.phoneNumber) },
                                content = ComposableSingletonsCommonComponents.callIcon
                            )
                            // The whole contact is passed, not just its name or number, so the
                            // caller receives the exact entry shown in this card.
                            IconButton(
                                onClick = { onDeleteContact(contact) },
                                content = ComposableSingletonsCommonComponents.deleteIcon
                            )
                        }
                    }
                }
            }
        },
        confirmButton = {
            TextButton(onClick = onDismiss, content = ComposableSingletonsCommonComponents.closeButtonText)
        }
    )
}

/**
 * Searchable picker over every SupportedLanguage. The list is filtered live as the user types.
 * Each row is built by languageItemContent, which is given both onSelectLanguage and onDismiss
 * along with the filtered list and currentLanguage.
 */
@Composable
fun LanguageSelectionDialog(
    currentLanguage: SupportedLanguage,
    onSelectLanguage: (SupportedLanguage) -> Unit,
    onDismiss: () -> Unit
) {
    // The query is local to the dialog and starts empty each time the dialog enters composition.
    var query by remember { mutableStateOf("") }
    // remember(query) reruns the filter only when the query changes, not on every recomposition.
    // currentLanguage is not a key because the filter never reads it.
    val filtered = remember(query) {
        SupportedLanguage.entries.filter {
            // The query is trimmed before each test and matched without regard to case against
            // four fields. Example: typing " TA " keeps every language whose display name, native
            // name, region or code contains ta in any case. Matches keep their enum order.
            it.displayName.contains(query.trim(), ignoreCase = true) ||
                it.nativeName.contains(query.trim(), ignoreCase = true) ||
                it.region.contains(query.trim(), ignoreCase = true) ||
                it.code.contains(query.trim(), ignoreCase = true)
        }
    }

    // Dialog brings no title or buttons of its own, so the Surface supplies the rounded card and
    // all content is laid out inside it.
    Dialog(onDismissRequest = onDismiss) {
        Surface(
            shape = RoundedCornerShape(20.dp),
            color = MaterialTheme.colorScheme.surface
        ) {
            Column(modifier = Modifier.padding(16.dp)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = "Select Language (भाषा चुनें)",
                        fontWeight = FontWeight.Bold,
                        fontSize = 18.sp,
                        modifier = Modifier.weight(1f)
                    )
                    IconButton(onClick = onDismiss, content = ComposableSingletonsCommonComponents.languageCloseIcon)
                }
                Spacer(modifier = Modifier.height(8.dp))
                OutlinedTextField(
                    value = query,
                    onValueChange = { query = it },
                    placeholder = ComposableSingletonsCommonComponents.languageSearchPlaceholder,
                    leadingIcon = ComposableSingletonsCommonComponents.searchIcon,
                    singleLine = true,
                    shape = RoundedCornerShape(12.dp),
                    modifier = Modifier.fillMaxWidth()
                )
                Spacer(modifier = Modifier.height(12.dp))
                // heightIn caps the list at 420dp so the header and search field stay on screen.
                // Beyond that height the list scrolls by itself, and with fewer matches it shrinks
                // to fit.
                LazyColumn(
                    modifier = Modifier.heightIn(max = 420.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // The item count and the helper both come from the same filtered list, so each
                    // index stays within the current matches.
                    items(
                        count = filtered.size,
                        itemContent = languageItemContent(filtered, currentLanguage, onSelectLanguage, onDismiss)
                    )
                }
            }
        }
    }
}

/**
 * Returns the body of one language row as a composable lambda, so it can be handed over wherever
 * content is expected instead of being called directly. isSelected changes only the weight of the
 * name and whether the check mark is shown.
 */
internal fun languageRowContent(isSelected: Boolean, language: SupportedLanguage): @Composable () -> Unit = {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 14.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The text column takes the remaining width, so the check icon sits at the row's end when
        // it is present.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = language.displayName,
                fontWeight = if (isSelected) FontWeight.Bold else FontWeight.SemiBold,
                fontSize = 15.sp
            )
            // English has no separate native name, so it is not repeated.
            if (language.nativeName != language.displayName) {
                // Example: a language whose native name equals its display name shows two lines,
                // the display name and the region; any other language shows three.
                Text(text = language.nativeName, fontSize = 14.sp)
            }
            Text(
                text = language.region,
                fontSize = 11.sp,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
        // The check mark is drawn only on the selected row, and its content description gives that
        // state to screen readers.
        if (isSelected) {
            Icon(
                imageVector = Icons.Default.CheckCircle,
                contentDescription = "Selected",
                tint = MaterialTheme.colorScheme.primary
            )
        }
    }
}
