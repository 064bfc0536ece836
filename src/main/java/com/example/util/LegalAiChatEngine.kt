/*
 * Turns a user's legal question into a bot ChatMessage, using a grounded knowledge lookup as the
 * base in every mode. Non-generative modes format that lookup directly. Generative mode picks a
 * downloaded model, runs the on-device engine, and tops up its answer with any missing script or
 * steps section. When no model is downloaded, or the model's output is rejected, a canned layout
 * built from the lookup is used instead. Every reply is also replayed piece by piece to an
 * optional listener through streamWords, so the streamed text matches the returned text.
 */
package com.example.util

import android.content.Context
import com.example.data.model.AiModelId
import com.example.data.model.AiModelInfo
import com.example.data.model.AiModelRegistry
import com.example.data.model.SupportedLanguage
import com.example.util.LegalKnowledgeBase.RagResult
import kotlinx.coroutines.delay

/**
 * On-device legal chat engine that matches a query against built-in legal topics and the legal
 * section database, producing explanations, citations and police scripts in Hindi and English.
 */
class LegalAiChatEngine(
    private val context: Context,
    private val downloadManager: ModelDownloadManager
) {

    /**
     * Built lazily, so the on-device engine is only constructed on the first resetSession call or
     * the first generative answer that finds a model file; calling resetSession first will create
     * it.
     */
    private val llamaEngine by lazy { OnDeviceLlamaEngine(context) }

    /** Resets the on-device model's conversation context. */
    fun resetSession() {
        llamaEngine.resetContext()
    }

    /**
     * Generates an answer to the incoming legal query.
     * In neural mode, checks whether the selected (or any other) model is downloaded;
     * if so, the on-device model streams its answer through [onToken].
     */
    suspend fun generateAnswer(
        userQuery: String,
        engineMode: AiEngineMode,
        selectedModelId: AiModelId,
        language: SupportedLanguage = SupportedLanguage.ENGLISH,
        onToken: ((String) -> Unit)? = null
    ): ChatMessage {
        // The lookup gets both this normalized form and the raw query, which keeps its original
        // case and spacing.
        val trimmedQuery = userQuery.trim().lowercase()
        // Every language other than English, not just Hindi, selects the Hindi strings below.
        val isHindi = language != SupportedLanguage.ENGLISH

        // Grounded knowledge lookup, used as the baseline in every mode
        val ragResult = LegalKnowledgeBase.matchLegalKnowledge(trimmedQuery, userQuery, isHindi)

        // Any mode other than the generative one answers from the grounded lookup
        if (engineMode != AiEngineMode.GENERATIVE_SLM) {
            // The script and consequence sections are each added only when present and non-blank,
            // so a lookup with neither gives just the plain explanation.
            val replyText = buildString {
                append(ragResult.plainExplanation)
                ragResult.scriptToSay?.takeIf { it.isNotBlank() }?.let { script ->
                    append("\n\n🗣️ ")
                    append(if (isHindi) "**पुलिस अधिकारी से यह कहें:**\n\"" else "**Say this to the officer:**\n\"")
                    append(script)
                    append("\"")
                }
                ragResult.consequence?.takeIf { it.isNotBlank() }?.let { consequence ->
                    append("\n\n🛑 ")
                    append(if (isHindi) "**पुलिस के लिए परिणाम:**\n" else "**Repercussions for Officer:**\n")
                    append(consequence)
                }
            }
            // Streaming happens only after the whole reply is built, and the message is always
            // tagged GROUNDED_RAG whatever non-generative mode was asked for.
            streamWords(replyText, onToken)
            return ChatMessage(
                isUser = false,
                text = replyText,
                citations = ragResult.citations,
                modeUsed = AiEngineMode.GROUNDED_RAG,
                modelName = "Adhikar Grounded Legal Engine"
            )
        }

        // Generative SLM mode: on-device model with synthesized fallbacks
        // Check if selected model is ready for inference
        val isDownloaded = downloadManager.isModelDownloaded(selectedModelId)

        // Fall back to any other downloaded model if the requested one isn't available
        val activeModelId = if (!isDownloaded) {
            // Takes the first model in registry order that is downloaded; if there is none, it
            // keeps the selected id, and the check below then fails.
            AiModelRegistry.models.firstOrNull { downloadManager.isModelDownloaded(it.id) }?.id ?: selectedModelId
        } else selectedModelId

        // Re-checked because activeModelId may still be the undownloaded selection when no
        // fallback exists.
        val isActuallyDownloaded = downloadManager.isModelDownloaded(activeModelId)
        val activeModelInfo = AiModelRegistry.getModelById(activeModelId)

        // This branch is labeled GROUNDED_RAG even though generative mode was requested, and its
        // prefix names the model that was looked for.
        if (!isActuallyDownloaded) {
            // No model downloaded: serve a synthesized answer from the grounded lookup
            val dynamicReply = synthesizeDynamicNeuralResponse(userQuery, ragResult, activeModelInfo, isHindi)
            val prefix = if (isHindi) {
                "ℹ️ **न्यूरल मॉडल (${activeModelInfo.name}) अभी डाउनलोड नहीं है।**\nतत्काल कानूनी विश्लेषण:\n\n"
            } else {
                "ℹ️ **Neural model (${activeModelInfo.name}) is not downloaded yet.**\nInstant legal analysis:\n\n"
            }
            val finalReply = prefix + dynamicReply
            streamWords(finalReply, onToken)
            return ChatMessage(
                isUser = false,
                text = finalReply,
                citations = ragResult.citations,
                modeUsed = AiEngineMode.GROUNDED_RAG,
                modelName = "Adhikar Legal Engine"
            )
        }

        // Downloaded model present: try running it
        val modelFile = downloadManager.getModelFile(activeModelId)
        // Stays null when the model file is missing on disk, which sends the flow to the
        // synthesized fallback below.
        var llamaGeneratedText: String? = null

        if (modelFile.exists()) {
            // The model receives the grounded explanation as context and the same onToken
            // listener, so its own output can reach the listener before any supplements are
            // appended.
            llamaGeneratedText = llamaEngine.generateAnswer(
                userQuery = userQuery,
                modelFile = modelFile,
                modelId = activeModelId,
                isHindi = isHindi,
                legalContext = ragResult.plainExplanation,
                onToken = onToken
            )
        }

        // Reject refusals and answers that are too short
        val isPlaceholderAnswer = llamaGeneratedText == null ||
                llamaGeneratedText.contains("I can't assist", ignoreCase = true) ||
                llamaGeneratedText.contains("I cannot assist", ignoreCase = true) ||
                llamaGeneratedText.contains("I am sorry", ignoreCase = true) ||
                llamaGeneratedText.length < 50

        // A null result, a refusal phrase or fewer than 50 characters all send the reply to the
        // synthesized fallback.
        if (!isPlaceholderAnswer && !llamaGeneratedText.isNullOrBlank()) {
            // The section checks below run on this trimmed text, and it is also the start of the
            // returned answer.
            val cleanText = llamaGeneratedText.trim()
            val hasScriptSection = cleanText.contains("Say This to the Officer", ignoreCase = true) ||
                    cleanText.contains("Say this to the officer", ignoreCase = true) ||
                    cleanText.contains("पुलिस अधिकारी से यह कहें", ignoreCase = true) ||
                    cleanText.contains("अधिकारी से यह कहें", ignoreCase = true)
            // Either "Repercussions" or a steps heading counts as present, so an answer with only
            // a repercussions part gets no added steps list.
            val hasStepsSection = cleanText.contains("Immediate Steps", ignoreCase = true) ||
                    cleanText.contains("Repercussions", ignoreCase = true) ||
                    cleanText.contains("तत्काल कदम", ignoreCase = true)

            // Each fill below is both appended here and streamed, which keeps the listener's text
            // in the same order as the final message.
            val finalTextBuilder = StringBuilder(cleanText)

            // Supplement missing structured parts
            if (!hasScriptSection) {
                ragResult.scriptToSay?.takeIf { it.isNotBlank() }?.let { script ->
                    val fillText = buildString {
                        append(if (isHindi) "\n\n🗣️ **पुलिस अधिकारी से यह कहें:**\n" else "\n\n🗣️ **Say This to the Officer:**\n")
                        append("\"$script\"")
                    }
                    finalTextBuilder.append(fillText)
                    streamWords(fillText, onToken)
                }
            }

            if (!hasStepsSection) {
                // Fixed remedies text, used whenever the model's answer lacks a steps-like
                // heading, whatever the query was about.
                val fillSteps = if (isHindi) {
                    "\n\n🛑 **तत्काल कदम व उपाय:**\n1. पुलिसकर्मी का नाम, पद और बैज नंबर नोट करें।\n2. गैरकानूनी हिरासत या दुर्व्यवहार की स्थिति में तुरंत राष्ट्रीय आपातकालीन हेल्पलाइन 112 पर कॉल करें।\n3. वरिष्ठ पुलिस अधीक्षक (SP/DCP) या न्यायिक मजिस्ट्रेट के समक्ष औपचारिक शिकायत दर्ज कराएं।"
                } else {
                    "\n\n🛑 **Immediate Steps & Remedies:**\n1. Note down the officer's name, designation, and badge number.\n2. In case of arbitrary or unlawful detention, call National Emergency Helpline 112 immediately.\n3. You have the right to file a formal complaint before the Senior Superintendent of Police (SSP/DCP) or the Judicial Magistrate."
                }
                finalTextBuilder.append(fillSteps)
                streamWords(fillSteps, onToken)
            }

            return ChatMessage(
                isUser = false,
                text = finalTextBuilder.toString(),
                citations = ragResult.citations,
                modeUsed = AiEngineMode.GENERATIVE_SLM,
                modelName = "${activeModelInfo.name} (On-Device Neural)"
            )
        } else {
             // Fall back to a synthesized, streamed response
             val dynamicReply = synthesizeDynamicNeuralResponse(userQuery, ragResult, activeModelInfo, isHindi)
             streamWords(dynamicReply, onToken)

             // Unlike the not-downloaded branch, this fallback is still tagged GENERATIVE_SLM with
             // the active model's name.
             return ChatMessage(
                 isUser = false,
                 text = dynamicReply,
                 citations = ragResult.citations,
                 modeUsed = AiEngineMode.GENERATIVE_SLM,
                 modelName = "${activeModelInfo.name} (On-Device Neural)"
             )
        }
    }

    /**
     * Does nothing when there is no listener, so no delay is added in that case.
     */
    private suspend fun streamWords(text: String, onToken: ((String) -> Unit)?) {
        if (onToken == null) return
        // Splits just before and just after each whitespace character, so every space or newline
        // becomes its own piece, and joining the pieces rebuilds the text exactly; for example
        // "Say it" gives "Say", " ", "it".
        val words = text.split(Regex("(?<=\\s)|(?=\\s)")) // split by spaces but keep spaces
        for (word in words) {
            onToken.invoke(word)
            // Waits 15 ms per piece, so "Say it" takes about 45 ms, and a 200-piece reply takes
            // about 3 seconds.
            delay(15) // simulate streaming typing speed
        }
    }

    /**
     * Builds a fixed layout with a heading, the grounded explanation, an optional quoted script
     * and a three-step remedies list. Unlike the grounded-mode reply, it leaves out the
     * consequence text and always includes the steps section.
     */
    private fun synthesizeDynamicNeuralResponse(
        userQuery: String,
        rag: RagResult,
        modelInfo: AiModelInfo,
        isHindi: Boolean
    ): String {
        return if (isHindi) {
            buildString {
                append("⚖️ **कानूनी अधिकार व विश्लेषण:**\n")
                append(rag.plainExplanation)
                // The script section is skipped when it is null or blank, so the explanation runs
                // straight into the steps heading.
                if (!rag.scriptToSay.isNullOrBlank()) {
                    append("\n\n🗣️ **पुलिस अधिकारी से यह कहें:**\n\"${rag.scriptToSay}\"")
                }
                append("\n\n🛑 **तत्काल कदम व उपाय:**")
                append("\n1. पुलिसकर्मी का नाम, पद और वर्दी पर लगा बैच नंबर नोट करें।")
                append("\n2. गैरकानूनी दबाव या दुर्व्यवहार होने पर तुरंत राष्ट्रीय हेल्पलाइन 112 पर कॉल करें।")
                append("\n3. वरिष्ठ पुलिस अधीक्षक (SP/DCP) या नजदीकी न्यायिक मजिस्ट्रेट के समक्ष औपचारिक शिकायत दर्ज कराएं।")
            }
        } else {
            buildString {
                append("⚖️ **Legal Analysis & Your Rights:**\n")
                append(rag.plainExplanation)
                if (!rag.scriptToSay.isNullOrBlank()) {
                    append("\n\n🗣️ **Say This to the Officer:**\n\"${rag.scriptToSay}\"")
                }
                append("\n\n🛑 **Immediate Steps & Remedies:**")
                append("\n1. Note down the officer's name, designation, and badge number.")
                append("\n2. In case of unlawful harassment or force, dial national emergency helpline 112 immediately.")
                append("\n3. You have the right to file a formal complaint before the Senior Superintendent of Police (SSP/DCP) or the Judicial Magistrate.")
            }
        }
    }
}
