package com.example.util

import java.util.UUID

// Data class for Chat History Messages
data class ChatMessage(
    val id: String = UUID.randomUUID().toString(),
    val isUser: Boolean,
    val text: String,
    val timestamp: Long = System.currentTimeMillis(),
    val citations: List<String> = emptyList(),
    val scriptToSay: String? = null,
    val policeConsequences: String? = null,
    val modeUsed: AiEngineMode = AiEngineMode.GROUNDED_RAG,
    val modelName: String? = null
)
