/*
 * Draws a searchable list of legal sections. The query and the selected law filter are passed in
 * as parameters, and every edit or chip tap is sent back through onSearchQueryChange or
 * onFilterSelect, so nothing changes on screen until the caller recomposes with new values.
 * LegalContentRepository.lawFilters supplies the chips, shown in a horizontal lazy row. The
 * sections fill a vertical lazy list that takes all remaining height, and LegalSectionCard draws
 * each one with its own expanded flag. Fixed labels switch between Hindi and English on isHindi,
 * while section content is looked up for currentLanguage through the repository's extension
 * functions.
 */
package com.example.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.example.data.model.LegalSection
import com.example.data.model.SupportedLanguage
import com.example.data.repository.LegalContentRepository
import com.example.data.repository.getPlainExplanation
import com.example.data.repository.getTitle
import com.example.data.repository.getWhatItMeans

/**
 * The Know the Law tab: a search field and law filter chips over the sections the view model has
 * already filtered. A tapped section card expands to its explanation.
 */
@Composable
fun KnowLawScreen(
    sections: List<LegalSection>,
    searchQuery: String,
    selectedLawFilter: String,
    isHindi: Boolean,
    currentLanguage: SupportedLanguage,
    onSearchQueryChange: (String) -> Unit,
    onFilterSelect: (String) -> Unit
) {
    // This one list sets the chip count and is also given to the key and content-type providers,
    // so the index handed to filterChipItem always refers to the same filter string.
    val filters = LegalContentRepository.lawFilters
    // The item content receives the filters, the currently selected filter, the callback and the
    // language, and is then called once per chip with the row's item scope and the chip's index.
    val filterChipItem = FilterChipItem(filters, selectedLawFilter, onFilterSelect, currentLanguage)
    // This is built the same way as the chip content, but for sections. It is called with the
    // column's item scope and an index into sections.
    val legalSectionItem = LegalSectionItem(sections, isHindi, currentLanguage)

    // Only the title and search field sit inside the padded inner column. The chip row and the
    // section list use contentPadding instead, so their items can scroll right to the screen
    // edges.
    Column(modifier = Modifier.fillMaxWidth()) {
        Column(modifier = Modifier.padding(horizontal = 16.dp)) {
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = if (isHindi) "कानून जानें" else "Know the Law",
                style = MaterialTheme.typography.titleLarge,
                fontWeight = FontWeight.Bold,
                color = MaterialTheme.colorScheme.onBackground
            )
            Spacer(modifier = Modifier.height(8.dp))
            // The trailing clear button appears only while the query is non-empty. Tapping it
            // sends "" to the caller, and the button goes away on the next recomposition once the
            // caller passes the empty query back.
            OutlinedTextField(
                value = searchQuery,
                onValueChange = onSearchQueryChange,
                modifier = Modifier.fillMaxWidth(),
                placeholder = { Text(if (isHindi) "धारा, अनुच्छेद या शब्द खोजें..." else "Search sections, articles or words...") },
                leadingIcon = ComposableSingletonsKnowLawScreenKt.searchIcon,
                trailingIcon = if (searchQuery.isNotEmpty()) {
                    { IconButton(onClick = { onSearchQueryChange("") }, content = ComposableSingletonsKnowLawScreenKt.clearSearchIcon) }
                } else null,
                singleLine = true,
                shape = RoundedCornerShape(12.dp)
            )
        }
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Each chip's key is its filter string. Lazy keys must be unique, so the filter
            // strings must be distinct.
            items(
                count = filters.size,
                key = FilterChipKeyProvider({ it as String }, filters),
                contentType = FilterChipContentTypeProvider(FilterChipNullContentType, filters)
            ) { index ->
                filterChipItem(this, index)
            }
        }
        // weight(1f) gives the list whatever height the header and chip row leave over, so only
        // the sections scroll.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            contentPadding = PaddingValues(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // With no sections, this message is the only item before the footer. The items call
            // below then has a count of 0 and adds nothing.
            if (sections.isEmpty()) {
                item {
                    Text(
                        text = if (isHindi) "कोई धारा नहीं मिली" else "No sections found",
                        style = MaterialTheme.typography.bodyMedium,
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }
            }
            // Keys are section codes, so codes must be unique. Because the keys are stable, a
            // card's remembered state stays with its section when filtering shifts the section's
            // position in the list.
            items(
                count = sections.size,
                key = LegalSectionKeyProvider({ (it as LegalSection).code }, sections),
                contentType = LegalSectionContentTypeProvider(LegalSectionNullContentType, sections)
            ) { index ->
                legalSectionItem(this, index)
            }
            // This fixed item always comes last, whether or not there are any sections.
            item(content = ComposableSingletonsKnowLawScreenKt.listFooterSpacer)
        }
    }
}

/**
 * One legal section: code and title. A tap expands it to the plain explanation, what it
 * means for you and the citation; the Close button or another tap collapses it.
 */
@Composable
fun LegalSectionCard(section: LegalSection, isHindi: Boolean, currentLanguage: SupportedLanguage) {
    // The flag starts collapsed. Because it is keyed on section.code, if a different section is
    // composed in this place, the flag resets to false and does not carry over from the previous
    // one.
    var isExpanded by remember(section.code) { mutableStateOf(false) }
    // Tapping anywhere on the card toggles the flag, so a second tap collapses a card that is
    // open.
    Card(
        onClick = { isExpanded = !isExpanded },
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        elevation = CardDefaults.cardElevation(defaultElevation = 1.dp)
    ) {
        Column(modifier = Modifier.padding(14.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Surface(
                    shape = RoundedCornerShape(6.dp),
                    color = MaterialTheme.colorScheme.primaryContainer
                ) {
                    Text(
                        text = section.code,
                        style = MaterialTheme.typography.labelMedium,
                        fontWeight = FontWeight.Bold,
                        color = MaterialTheme.colorScheme.onPrimaryContainer,
                        modifier = Modifier.padding(horizontal = 8.dp, vertical = 3.dp)
                    )
                }
                // The weighted spacer pushes the close button to the far end of the row, next to
                // nothing but the code badge.
                Spacer(modifier = Modifier.weight(1f))
                // The close button exists only while the card is expanded. It sets the flag to
                // false directly instead of toggling it.
                if (isExpanded) {
                    IconButton(
                        onClick = { isExpanded = false },
                        content = ComposableSingletonsKnowLawScreenKt.closeSectionIcon
                    )
                }
            }
            Spacer(modifier = Modifier.height(6.dp))
            // The title is always shown, whether collapsed or expanded, and is looked up for
            // currentLanguage rather than isHindi.
            Text(
                text = section.getTitle(currentLanguage),
                style = MaterialTheme.typography.titleSmall,
                fontWeight = FontWeight.Bold,
                color = MaterialTheme.colorScheme.onSurface
            )
            if (isExpanded) {
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = section.getPlainExplanation(currentLanguage),
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.onSurface
                )
                Spacer(modifier = Modifier.height(8.dp))
                // This heading has only Hindi and English forms, chosen by isHindi. The body text
                // around it follows currentLanguage.
                Text(
                    text = if (isHindi) "आपके लिए इसका अर्थ" else "What it means for you",
                    style = MaterialTheme.typography.labelMedium,
                    fontWeight = FontWeight.Bold,
                    color = MaterialTheme.colorScheme.primary
                )
                Text(
                    text = section.getWhatItMeans(currentLanguage),
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.onSurface
                )
                Spacer(modifier = Modifier.height(6.dp))
                // The citation comes straight from the section and is the same in every language.
                Text(
                    text = section.legalCitation,
                    style = MaterialTheme.typography.labelSmall,
                    fontWeight = FontWeight.Bold,
                    color = MaterialTheme.colorScheme.primary
                )
            }
        }
    }
}
