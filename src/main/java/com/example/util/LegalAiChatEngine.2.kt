package com.example.util

import com.example.data.model.AiModelInfo
import kotlinx.coroutines.delay

class LegalAiChatEngine {

    private suspend fun streamWords(text: String, onToken: ((String) -> Unit)?) {
        // With no listener, return before any delay so no time is spent.
        if (onToken == null) return
        // Zero-width splits make each whitespace character its own token, so joining all tokens
        // rebuilds the text exactly: "a b" gives "a", " ", "b".
        val words = text.split(Regex("(?<=\\s)|(?=\\s)")) // split by spaces but keep spaces
        for (word in words) {
            onToken.invoke(word)
            // The pause runs for every token, whitespace included, so "a b" takes 3 × 15 = 45 ms.
            delay(15) // simulate streaming typing speed
        }
    }

    private fun synthesizeDynamicNeuralResponse(
        userQuery: String,
        rag: RagResult,
        modelInfo: AiModelInfo,
        isHindi: Boolean
    ): String {
        return if (isHindi) {
            buildString {
                append("⚖️ **कानूनी अधिकार व विश्लेषण:**\n")
                append(rag.mainExplanation)
                // Null or blank scripts drop the whole quoted section.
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
                append(rag.mainExplanation)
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
