/*
 * Holds one numbered guideline, its title and rule in English and Hindi, plus an optional tip and
 * a default citation.
 */
package com.example.data.model

data class DkBasuGuideline(
    val number: Int,
    val title: String,
    val titleHindi: String,
    val rule: String,
    val ruleHindi: String,
    val practicalTip: String = "",
    val legalCitation: String = "D.K. Basu v. State of W.B. (1997) 1 SCC 416 ¶ 35"
)
