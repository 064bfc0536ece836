package com.example.util

class LegalAiChatEngine {

    /**
     * Checks whether this text matches any of the given terms.
     * Phrases match as substrings, short words only as whole tokens,
     * longer words as whole tokens or substrings.
     */
    private fun String.hasIntent(vararg terms: String): Boolean {
        // Apostrophes split tokens, so "don't" yields "don" and "t".
        val normalized = this.lowercase()
        
        // Tokenize the normalized text
        val words: Set<String> = normalized.split(Regex("[\\s,?.!;:/\\-\\(\\)\\'\\\"]+"))
            .filter { it.isNotBlank() }
            .toSet()

        for (term in terms) {
            val t = term.lowercase().trim()
            if (t.isEmpty()) continue
            
            // Case 1: Multi-word phrase
            // Must appear as a substring of the normalized text
            if (t.contains(" ")) {
                // Phrases match the whole lowercased text, so spacing must match exactly and a
                // phrase can match across word edges, e.g. "in court" inside "within courtroom".
                if (normalized.contains(t)) return true
                continue
            }

            // Case 2: Single short word (<= 3 chars)
            // Rule: must match a TOKEN exactly
            if (t.length <= 3) {
                // A whole-token match keeps short terms from firing inside longer words, e.g. "no"
                // does not match "know".
                if (words.contains(t)) return true
                continue
            }

            // Case 3: Single long word (> 3 chars)
            // Check exact token match first, OR substring match
            if (words.contains(t) || normalized.contains(t)) return true
        }
        return false
    }

    /**
     * Result of a retrieval lookup with its citations and optional script and consequences.
     */
    private data class RagResult(
        val topicTitle: String,
        val mainExplanation: String,
        val citations: List<String>,
        val scriptToSay: String?,
        val consequences: String?
    )
}
