/*
 * Lists the four identifiers that AiModelInfo holds in its id.
 */
package com.example.data.model

enum class AiModelId {
    SMOLLM2_360M,
    QWEN_2_5_0_5B,
    LLAMA_3_2_1B,
    GEMMA_2_2B
}
