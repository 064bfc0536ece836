/*
 * Filters the legal section catalog by category and free-text query, keeping a section only if
 * both match.
 */
package com.example.ui

import com.example.data.model.LegalSection
import com.example.data.repository.LegalContentRepository

/**
 * Encapsulates the section-filtering logic for the legal sections catalog.
 * Filters by search query (code, title, explanation, tags) and category.
 */
class SectionFilter internal constructor() {
    suspend fun filter(query: String, category: String): List<LegalSection> {
        // Only the three named categories narrow the list, compared case-insensitively; any other
        // value keeps every section.
        return LegalContentRepository.legalSections.filter { s ->
            val catMatch = when (category) {
                "Supreme Court" -> s.category.equals("Supreme Court", ignoreCase = true)
                "Constitution" -> s.category.equals("Constitution", ignoreCase = true)
                "CrPC" -> s.category.equals("CrPC", ignoreCase = true)
                else -> true
            }
            // A blank query matches all sections; otherwise it must appear, ignoring case, in the
            // code, either title, either explanation, or a tag.
            val queryMatch = query.isBlank() || run {
                val terms = listOf(s.code, s.title, s.titleHindi, s.plainExplanation, s.plainExplanationHindi)
                terms.any { it.contains(query, ignoreCase = true) } ||
                        s.tags.any { it.contains(query, ignoreCase = true) }
            }
            catMatch && queryMatch
        }
    }
}
