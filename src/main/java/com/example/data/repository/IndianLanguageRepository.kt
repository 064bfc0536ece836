/*
 * Extension getters return one display string per field for a chosen language. For rights
 * categories, legal rights and police scripts, ENGLISH and HINDI read the item's own fields. Any
 * other language asks IndianLanguageRepository for a translation keyed by the item's id. When that
 * lookup returns null, the getter falls back to the English text, or to the Hindi text if the
 * English is blank. LegalSection, DkBasuGuideline and ChecklistStep getters make no lookup.
 * Nothing is cached or stored here.
 */
package com.example.data.repository

import com.example.data.model.DkBasuGuideline
import com.example.data.model.LegalRight
import com.example.data.model.LegalSection
import com.example.data.model.PoliceScript
import com.example.data.model.RightsCategory
import com.example.data.model.SupportedLanguage

// ---- EXTENSIONS ----

fun RightsCategory.getTitle(language: SupportedLanguage): String = when (language) {
    // For other languages with no translation for this id and a blank title, the result is
    // titleHindi, and it is an empty string if both are blank.
    SupportedLanguage.ENGLISH -> this.title
    SupportedLanguage.HINDI -> this.titleHindi
    else -> IndianLanguageRepository.getCategoryTranslation(this.id, language)?.title ?: this.title.ifBlank { this.titleHindi }
}

fun RightsCategory.getSubtitle(language: SupportedLanguage): String = when (language) {
    SupportedLanguage.ENGLISH -> this.subtitle
    SupportedLanguage.HINDI -> this.subtitleHindi
    else -> IndianLanguageRepository.getCategoryTranslation(this.id, language)?.subtitle ?: this.subtitle.ifBlank { this.subtitleHindi }
}

fun RightsCategory.getWhatToSay(language: SupportedLanguage): String = when (language) {
    // A found translation's whatToSay is returned as is, even if blank; categoryWhatToSay is read
    // only when the lookup returns null.
    SupportedLanguage.ENGLISH -> this.categoryWhatToSay
    SupportedLanguage.HINDI -> this.categoryWhatToSayHindi
    else -> IndianLanguageRepository.getCategoryTranslation(this.id, language)?.whatToSay ?: this.categoryWhatToSay.ifBlank { this.categoryWhatToSayHindi }
}

// LegalRight extensions
fun LegalRight.getTitle(language: SupportedLanguage): String = when (language) {
    // Looks up by LegalRight.id through getRightTranslation, not through the category lookup.
    SupportedLanguage.ENGLISH -> this.title
    SupportedLanguage.HINDI -> this.titleHindi
    else -> IndianLanguageRepository.getRightTranslation(this.id, language)?.title ?: this.title.ifBlank { this.titleHindi }
}

fun LegalRight.getDescription(language: SupportedLanguage): String = when (language) {
    SupportedLanguage.ENGLISH -> this.description
    SupportedLanguage.HINDI -> this.descriptionHindi
    else -> IndianLanguageRepository.getRightTranslation(this.id, language)?.description ?: this.description.ifBlank { this.descriptionHindi }
}

fun LegalRight.getWhatToSay(language: SupportedLanguage): String = when (language) {
    SupportedLanguage.ENGLISH -> this.whatToSay
    SupportedLanguage.HINDI -> this.whatToSayHindi
    else -> IndianLanguageRepository.getRightTranslation(this.id, language)?.whatToSay ?: this.whatToSay.ifBlank { this.whatToSayHindi }
}

/**
 * RightTranslation defaults consequencesForPolice to an empty string, so a translation built
 * without it yields empty text here instead of falling back to the English field.
 */
fun LegalRight.getConsequencesForPolice(language: SupportedLanguage): String = when (language) {
    SupportedLanguage.ENGLISH -> this.consequencesForPolice
    SupportedLanguage.HINDI -> this.consequencesForPoliceHindi
    else -> IndianLanguageRepository.getRightTranslation(this.id, language)?.consequencesForPolice ?: this.consequencesForPolice.ifBlank { this.consequencesForPoliceHindi }
}

// PoliceScript extensions
fun PoliceScript.getSituation(language: SupportedLanguage): String = when (language) {
    SupportedLanguage.ENGLISH -> this.situation
    SupportedLanguage.HINDI -> this.situationHindi
    else -> IndianLanguageRepository.getScriptTranslation(this.id, language)?.situation ?: this.situation.ifBlank { this.situationHindi }
}

fun PoliceScript.getScript(language: SupportedLanguage): String = when (language) {
    // ENGLISH reads scriptEnglish, which is also the first fallback for other languages when no
    // ScriptTranslation exists.
    SupportedLanguage.ENGLISH -> this.scriptEnglish
    SupportedLanguage.HINDI -> this.scriptHindi
    else -> IndianLanguageRepository.getScriptTranslation(this.id, language)?.script ?: this.scriptEnglish.ifBlank { this.scriptHindi }
}

// LegalSection extensions
fun LegalSection.getTitle(language: SupportedLanguage): String = when (language) {
    // Even HINDI shows the English title when it is non-blank; titleHindi appears only when title
    // is blank.
    SupportedLanguage.ENGLISH -> this.title
    else -> this.title.ifBlank { this.titleHindi }
}

/**
 * No SectionTranslation lookup is made; any language besides ENGLISH gets plainExplanation, or
 * plainExplanationHindi when it is blank.
 */
fun LegalSection.getPlainExplanation(language: SupportedLanguage): String = when (language) {
    SupportedLanguage.ENGLISH -> this.plainExplanation
    else -> this.plainExplanation.ifBlank { this.plainExplanationHindi }
}

fun LegalSection.getWhatItMeans(language: SupportedLanguage): String = when (language) {
    SupportedLanguage.ENGLISH -> this.whatItMeansForYou
    else -> this.whatItMeansForYou.ifBlank { this.whatItMeansForYouHindi }
}

// DkBasuGuideline extensions
fun DkBasuGuideline.getTitle(language: SupportedLanguage): String = when (language) {
    SupportedLanguage.ENGLISH -> this.title
    else -> {
        // Same result as ifBlank: the English title unless it is blank, so HINDI sees titleHindi
        // only for blank titles.
        if (this.title.isBlank()) this.titleHindi else this.title
    }
}

fun DkBasuGuideline.getRule(language: SupportedLanguage): String = when (language) {
    SupportedLanguage.ENGLISH -> this.rule
    else -> {
        if (this.rule.isBlank()) this.ruleHindi else this.rule
    }
}

// ChecklistStep extensions
fun ChecklistStep.getTitle(language: SupportedLanguage): String = when (language) {
    // Follows the DkBasuGuideline rule: title first, titleHindi only when title is blank.
    SupportedLanguage.ENGLISH -> this.title
    else -> {
        if (this.title.isBlank()) this.titleHindi else this.title
    }
}
