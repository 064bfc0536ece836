/*
 * Holds a fixed catalogue of four on-device language models and rates each against a phone's RAM.
 * Callers look up an entry by its id, or fall back to a default, and pass it with a
 * `DeviceHardwareProfile` to `evaluateCompatibility`. That method compares the device's total RAM
 * with the entry's minimum and recommended figures. It returns one of three bilingual result
 * records, and only the lowest tier forbids the download. All state lives in the immutable
 * `models` list, so calls need no particular order.
 */
package com.example.data.model

import com.example.util.DeviceHardwareProfile

object AiModelRegistry {
    /**
     * Entries run from smallest to largest in both download size and RAM thresholds, and each has
     * `minRamGb` below `recommendedRamGb`. `getModelById` falls back to index 1, so reordering or
     * trimming this list changes which entry is the default. With fewer than two entries, that
     * fallback would throw an index-out-of-bounds exception.
     */
    val models = listOf(
        AiModelInfo(
            id = AiModelId.SMOLLM2_360M,
            name = "SmolLM2 360M-Instruct",
            developer = "HuggingFace",
            shortTagline = "Ultra Lightweight • Low Battery",
            shortTaglineHindi = "अल्ट्रा हल्का • कम बैटरी खर्च",
            sizeMb = 258,
            minRamGb = 2.0f,
            recommendedRamGb = 3.0f,
            downloadUrl = "https://huggingface.co/bartowski/SmolLM2-360M-Instruct-GGUF/resolve/main/SmolLM2-360M-Instruct-Q4_K_M.gguf",
            targetFileName = "smollm2_360m_q4.gguf",
            description = "Ultra compact 360M parameter neural model designed to run on any budget Android smartphone.",
            descriptionHindi = "अल्ट्रा कॉम्पैक्ट 360M मॉडल जो किसी भी बजट एंड्रॉइड फोन पर बेहद आसानी से चलता है।",
            pros = listOf(
                "Tiny 258MB storage footprint",
                "Runs smoothly on 2GB & 3GB RAM phones",
                "Virtually zero battery drain"
            ),
            prosHindi = listOf(
                "मात्र 258MB स्टोरेज आवश्यकता",
                "2GB और 3GB रैम फोन पर भी सुचारू",
                "बैटरी की न्यूनतम खपत"
            )
        ),
        AiModelInfo(
            id = AiModelId.QWEN_2_5_0_5B,
            name = "Qwen 2.5 0.5B-Instruct",
            developer = "Alibaba Cloud / Qwen",
            shortTagline = "Best for Hindi & English • Smart",
            shortTaglineHindi = "हिंदी व अंग्रेजी के लिए सर्वश्रेष्ठ • समझदार",
            sizeMb = 468,
            minRamGb = 2.5f,
            recommendedRamGb = 4.0f,
            downloadUrl = "https://huggingface.co/Qwen/Qwen2.5-0.5B-Instruct-GGUF/resolve/main/qwen2.5-0.5b-instruct-q4_k_m.gguf",
            targetFileName = "qwen2_5_0_5b_q4.gguf",
            description = "Outstanding multilingual reasoning with superior comprehension of Hindi, Hinglish, and Indian legal context.",
            descriptionHindi = "उत्कृष्ट बहुभाषी समझ, हिंदी, हिंगलिश और भारतीय कानूनी परिस्थितियों के सटीक विश्लेषण में सबसे आगे।",
            pros = listOf(
                "Exceptional Hindi/English reasoning",
                "Moderate 468MB size",
                "Great balance of accuracy & speed"
            ),
            prosHindi = listOf(
                "हिंदी और अंग्रेजी में बेहतरीन उत्तर",
                "संतुलित 468MB डाउनलोड साइज",
                "सटीकता और गति का श्रेष्ठ संगम"
            )
        ),
        AiModelInfo(
            id = AiModelId.LLAMA_3_2_1B,
            name = "Llama 3.2 1B-Instruct",
            developer = "Meta AI",
            shortTagline = "Balanced • Strong Reasoning",
            shortTaglineHindi = "संतुलित • मजबूत तर्कक्षमता",
            sizeMb = 770,
            minRamGb = 4.0f,
            recommendedRamGb = 6.0f,
            downloadUrl = "https://huggingface.co/bartowski/Llama-3.2-1B-Instruct-GGUF/resolve/main/Llama-3.2-1B-Instruct-Q4_K_M.gguf",
            targetFileName = "llama_3_2_1b_q4.gguf",
            description = "Meta's state-of-the-art 1-billion parameter model for deep instructional following and legal structure.",
            descriptionHindi = "मेटा का आधुनिक 1-बिलियन मॉडल जो विस्तृत कानूनी सलाह और निर्देशों का बारीकी से पालन करता है।",
            pros = listOf(
                "High precision reasoning",
                "Structured legal breakdowns",
                "Optimized for mid-range phones"
            ),
            prosHindi = listOf(
                "सटीक कानूनी तर्क",
                "चरणबद्ध अधिकार व्याख्या",
                "मध्यम श्रेणी (4GB+) फोन के लिए उपयुक्त"
            )
        ),
        AiModelInfo(
            id = AiModelId.GEMMA_2_2B,
            name = "Google Gemma 2 2B-IT",
            developer = "Google DeepMind",
            shortTagline = "Advanced Intelligence • Heavy RAM",
            shortTaglineHindi = "उन्नत बुद्धिमत्ता • भारी रैम आवश्यक",
            sizeMb = 1629,
            minRamGb = 6.0f,
            recommendedRamGb = 8.0f,
            downloadUrl = "https://huggingface.co/bartowski/gemma-2-2b-it-GGUF/resolve/main/gemma-2-2b-it-Q4_K_M.gguf",
            targetFileName = "gemma_2_2b_it_q4.gguf",
            description = "Google's flagship 2-billion parameter model with deep reasoning. Heavy resource footprint.",
            descriptionHindi = "गूगल का 2-बिलियन फ्लैगशिप मॉडल जो गहरा कानूनी विश्लेषण करता है, परंतु भारी रैम की मांग करता है।",
            pros = listOf(
                "Highest intellectual reasoning in 2B class",
                "Comprehensive legal dialogues",
                "Requires 6GB–8GB RAM phone"
            ),
            prosHindi = listOf(
                "2B श्रेणी में सबसे शक्तिशाली विश्लेषण",
                "विस्तृत कानूनी संवाद",
                "कम से कम 6GB-8GB रैम अनिवार्य"
            )
        )
    )

    /**
     * Performs a linear search for the first entry whose id matches. When no entry has the id, it
     * returns the second list entry rather than null, so callers always receive a usable model.
     */
    fun getModelById(id: AiModelId): AiModelInfo {
        return models.find { it.id == id } ?: models[1] // fallback to Qwen 2.5 0.5b
    }

    /**
     * Picks one of three tiers by checking the device's RAM against the model's thresholds. Each
     * tier carries English and Hindi title, status and details text. Worked example: a 3.0 GB
     * phone against an entry with 2.5 minimum and 4.0 recommended is not below 2.5 but is below
     * 4.0, so it gets MODERATE. The same phone against an entry with 4.0 minimum gets
     * HIGH_RAM_WARNING.
     */
    fun evaluateCompatibility(model: AiModelInfo, profile: DeviceHardwareProfile): ModelCompatibilityResult {
        // The numeric RAM drives every comparison below; the formatted string is only inserted
        // into the user-facing text.
        val ramGb = profile.totalRamGb
        val ramFormatted = profile.getTotalRamFormatted()

        return when {
            // This check must come first. Because every minimum is lower than its recommendation,
            // checking the recommendation first would label under-spec phones as MODERATE and
            // allow the download. `toInt()` truncates the thresholds in the text, so 2.5 GB is
            // shown as "2GB+".
            ramGb < model.minRamGb -> {
                ModelCompatibilityResult(
                    level = ModelCompatibilityLevel.HIGH_RAM_WARNING,
                    title = "High RAM Warning (Requires ${model.minRamGb.toInt()}GB+)",
                    titleHindi = "चेतावनी: अधिक रैम आवश्यक (${model.minRamGb.toInt()}GB+)",
                    statusName = "Device Performance Alert",
                    statusNameHindi = "डिवाइस प्रदर्शन चेतावनी",
                    details = "Your phone has $ramFormatted RAM. ${model.name} requires at least ${model.minRamGb.toInt()} GB to ${model.recommendedRamGb.toInt()} GB RAM. Running this model will likely cause freezing, high battery drain, or app crashes (Out Of Memory). We strongly recommend Qwen 2.5 0.5B or SmolLM2 360M for your device.",
                    detailsHindi = "आपके फोन में केवल $ramFormatted रैम है। ${model.name} को चलाने के लिए कम से कम ${model.minRamGb.toInt()} GB रैम की जरूरत है। इसे चलाने पर फोन धीमा हो सकता है या ऐप बंद हो सकता है। हम आपके फोन के लिए Qwen 2.5 0.5B या SmolLM2 360M चुनने की सलाह देते हैं।",
                    isDownloadAllowed = false
                )
            }
            // Covers the range from the minimum inclusive up to the recommendation exclusive. A
            // phone with exactly the minimum RAM lands here, while exactly the recommended amount
            // falls through to OPTIMAL.
            ramGb < model.recommendedRamGb -> {
                ModelCompatibilityResult(
                    level = ModelCompatibilityLevel.MODERATE,
                    title = "Moderate (Meets Minimum)",
                    titleHindi = "मध्यम (न्यूनतम क्षमता उपलब्ध)",
                    statusName = "Moderate Performance",
                    statusNameHindi = "मध्यम गति",
                    details = "Your phone has $ramFormatted RAM, which meets the minimum requirement. Processing complex legal queries may take 3 to 6 seconds.",
                    detailsHindi = "आपके फोन में $ramFormatted रैम है, जो न्यूनतम आवश्यकता पूरी करता है। उत्तर तैयार होने में 3 से 6 सेकंड का समय लग सकता है।",
                    isDownloadAllowed = true
                )
            }
            else -> {
                // This is reached only when RAM is at or above the recommended figure. It is the
                // only message that carries no extra RAM warning.
                ModelCompatibilityResult(
                    level = ModelCompatibilityLevel.OPTIMAL,
                    title = "Recommended • Optimal Speed",
                    titleHindi = "सिफ़ारिश की गई • तेज़ गति",
                    statusName = "Fully Compatible",
                    statusNameHindi = "पूरी तरह अनुकूल",
                    details = "Your phone has $ramFormatted RAM. ${model.name} will run smoothly with optimal offline speed.",
                    detailsHindi = "आपके फोन में $ramFormatted रैम है। यह मॉडल आपके डिवाइस पर बिना किसी रुकावट के तेज़ गति से चलेगा।",
                    isDownloadAllowed = true
                )
            }
        }
    }
}
