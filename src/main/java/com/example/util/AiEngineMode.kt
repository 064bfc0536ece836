package com.example.util

// How the AI chat answers: from the grounded legal lookup, or through an on-device model.
enum class AiEngineMode { GROUNDED_RAG, GENERATIVE_SLM }
