/*
 * Runs GGUF language models on the device through LlamaHelper to answer legal questions, streaming
 * tokens to an optional callback. generateAnswer is the main path. It checks the file, releases
 * any loaded context and loads the file again, builds a prompt with buildIndianLegalPrompt,
 * collects events from the shared flow while predict runs, then cleans the text with
 * cleanModelOutput. loadModel, generateAnswer and resetContext take one Mutex, which guards the
 * loaded-model URI and flag; release calls LlamaHelper directly. LlamaHelper signals load
 * completion through a callback and prediction through llmFlow, so each wait uses a
 * CompletableDeferred bounded by a timeout.
 */
package com.example.util

import android.content.Context
import android.net.Uri
import android.util.Log
import com.example.data.model.AiModelId
import java.io.File
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.bravevo.llamacpp.LlamaHelper

/**
 * Wrapper for GGUF on-device LLM inference via LlamaHelper.
 * Handles model loading, model-specific prompt formatting, streaming inference, and teardown.
 */
class OnDeviceLlamaEngine(private val context: Context) {

    /**
     * The IO dispatcher keeps native load and prediction work off the main thread. SupervisorJob
     * keeps a failing child, such as a collector, from cancelling the scope for later calls.
     * LlamaHelper receives this same scope.
     */
    private val engineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * LlamaHelper emits into this flow and generateAnswer's collector reads it. With replay 0,
     * events emitted while no one collects are lost. The 128-slot buffer with DROP_OLDEST means
     * emitters never suspend, and the oldest pending events are dropped once 129 or more are
     * queued.
     */
    private val llmFlow = MutableSharedFlow<LlamaHelper.LLMEvent>(
        replay = 0,
        extraBufferCapacity = 128,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * Both fields are set only after a load is confirmed and cleared after a release, so together
     * they say which file the native context holds.
     */
    private var currentlyLoadedModelUri: String? = null
    private var isModelLoaded = false
    private val mutex = Mutex()

    /**
     * Created on first use, so the content resolver, scope and flow are bound once for the
     * engine's lifetime.
     */
    private val llamaHelper by lazy {
        LlamaHelper(context.contentResolver, engineScope, llmFlow)
    }

    companion object {
        private const val TAG = "OnDeviceLlamaEngine"
        /**
         * Both timeouts go to withTimeoutOrNull. An expired wait yields null, which callers turn
         * into false or null instead of an exception.
         */
        private const val LOAD_TIMEOUT_MS = 60000L      // 60s timeout for model loading
        private const val INFERENCE_TIMEOUT_MS = 45000L  // 45s timeout for text inference
    }

    /**
     * Builds a model-specific prompt template for Indian jurisdiction laws.
     */
    fun buildIndianLegalPrompt(
        userQuery: String,
        modelId: AiModelId,
        isHindi: Boolean,
        legalContext: String? = null
    ): String {
        // Both language variants demand the same three headings. The first heading also serves as
        // responseStart below.
        val systemPrompt = if (isHindi) {
            """
आप "अधिकार कानूनी AI" हैं — भारतीय नागरिकों के लिए एक विशेषज्ञ ऑन-डिवाइस कानूनी सलाहकार।
उपयोगकर्ता के प्रश्न और स्थिति के आधार पर भारतीय कानूनों (संविधान, BNS 2023, BNSS 2023, IPC, CrPC, और संबंधित भारतीय कानूनों) के तहत सटीक कानूनी सलाह दें।

CRITICAL RULES:
- केवल उपयोगकर्ता की विशिष्ट स्थिति के अनुसार सलाह दें।
- अप्रासंगिक कानूनों का उल्लेख न करें (जैसे जब तक वाहन का सवाल न हो, मोटर वाहन कानून का उल्लेख बिल्कुल न करें)।
- उत्तर को इन 3 स्पष्ट शीर्षकों में अनिवार्य रूप से प्रस्तुत करें:

⚖️ **कानूनी अधिकार व विश्लेषण:**
[उपयोगकर्ता की स्थिति का 2-3 वाक्यों में कानूनी विश्लेषण और अधिकार]

🗣️ **पुलिस अधिकारी से यह कहें:**
"[इस स्थिति में नागरिक को पुलिस अधिकारी से सम्मानपूर्वक लेकिन दृढ़ता से क्या कहना चाहिए (in quotes)]"

🛑 **तत्काल कदम व उपाय:**
1. [पहला तात्कालिक कदम]
2. [दूसरा तात्कालिक कदम]
            """.trim()
        } else {
            """
You are "Adhikar Legal AI", an expert on-device legal counsel strictly advising Indian citizens under the laws of the Republic of India.
Analyze the citizen's specific situation strictly under relevant Indian laws (Constitution of India, Bharatiya Nyaya Sanhita 2023, Bharatiya Nagarik Suraksha Sanhita 2023, IPC, CrPC, and relevant statutes).

CRITICAL JURISDICTION RULES:
- Base your entire legal analysis, officer dialogue, and citizen remedies strictly on the user's specific situation.
- Do NOT cite or assume unrelated statutes (e.g. do NOT mention the Motor Vehicles Act, vehicle keys, or driving unless the user specifically asks about a vehicle or traffic).
- Strictly format your answer with these EXACT three headings:

⚖️ **Legal Analysis & Your Rights:**
[Concise 2-3 sentence legal analysis under Indian law specifically for this citizen's situation]

🗣️ **Say This to the Officer:**
"[Firm, respectful spoken words the citizen should say out loud to the police officer in this exact situation]"

🛑 **Immediate Steps & Remedies:**
1. [First immediate step for this situation]
2. [Second immediate step]
            """.trim()
        }

        val queryTrimmed = userQuery.trim()
        // Only the first 800 characters are kept, and the trim happens after the cut. A
        // 1,000-character context gives its first 800 characters minus edge whitespace, and a
        // blank context leaves out the provisions section entirely.
        val contextTrimmed = legalContext?.take(800)?.trim()

        val userMessage = if (isHindi) {
            buildString {
                append("मैं भारत का नागरिक हूँ। भारतीय कानूनों के तहत मेरी इस स्थिति पर सलाह दें: ")
                append(queryTrimmed)
                if (!contextTrimmed.isNullOrBlank()) {
                    append("\n\nसंबंधित कानूनी प्रावधान:\n")
                    append(contextTrimmed)
                }
            }
        } else {
            buildString {
                append("I am an Indian citizen. Under Indian laws, advise me on my situation: ")
                append(queryTrimmed)
                if (!contextTrimmed.isNullOrBlank()) {
                    append("\n\nRelevant Statutory & Constitutional Provisions:\n")
                    append(contextTrimmed)
                }
            }
        }

        // The prompt ends with this heading inside the assistant turn, so the model continues from
        // there. generateAnswer adds the same text itself as headerText, because the generated
        // tokens start after it.
        val responseStart = if (isHindi) "⚖️ **कानूनी अधिकार व विश्लेषण:**\n" else "⚖️ **Legal Analysis & Your Rights:**\n"

        // A when expression over the enum must be exhaustive, so any new AiModelId entry needs its
        // own template branch here before the code compiles.
        return when (modelId) {
            // These two ids share the same turn-marker template, with a separate system turn.
            AiModelId.SMOLLM2_360M, AiModelId.QWEN_2_5_0_5B -> buildString {
                append("<|im_start|>system\n")
                append(systemPrompt)
                append("<|im_end|>\n")
                append("<|im_start|>user\n")
                append(userMessage)
                append("<|im_end|>\n")
                append("<|im_start|>assistant\n")
                append(responseStart)
            }

            AiModelId.LLAMA_3_2_1B -> buildString {
                append("<|begin_of_text|><|start_header_id|>system<|end_header_id|>\n\n")
                append(systemPrompt)
                append("<|eot_id|>")
                append("<|start_header_id|>user<|end_header_id|>\n\n")
                append(userMessage)
                append("<|eot_id|>")
                append("<|start_header_id|>assistant<|end_header_id|>\n\n")
                append(responseStart)
            }

            // This template has no system turn. The system prompt goes inside the user turn under
            // a bracketed label.
            AiModelId.GEMMA_2_2B -> buildString {
                append("<start_of_turn>user\n")
                append("[System Instructions]\n")
                append(systemPrompt)
                append("\n\n[Citizen Legal Query]\n")
                append(userMessage)
                append("<end_of_turn>\n")
                append("<start_of_turn>model\n")
                append(responseStart)
            }
        }
    }

    /**
     * Pre-loads the model file into native memory.
     */
    suspend fun loadModel(modelFile: File): Boolean = mutex.withLock {
        // The file's URI string is the identity used for the loaded-model check, so the same path
        // always compares equal.
        val modelUri = Uri.fromFile(modelFile).toString()
        // A repeated call for the file already in memory returns true without touching the native
        // context.
        if (isModelLoaded && currentlyLoadedModelUri == modelUri) {
            Log.d(TAG, "Model already loaded in memory: ${modelFile.name}")
            return@withLock true
        }
        try {
            Log.i(TAG, "Loading GGUF model into native memory: ${modelFile.absolutePath} (${modelFile.length() / (1024 * 1024)} MB)")
            val loadDeferred = CompletableDeferred<Boolean>()
            // The callback only ever completes the deferred with true. A load that never calls
            // back shows up as a timeout rather than as an explicit false.
            llamaHelper.load(modelUri, 2048, null) { loadingTime ->
                Log.i(TAG, "GGUF model loaded successfully in ${loadingTime}ms")
                loadDeferred.complete(true)
            }
            // A timeout makes withTimeoutOrNull return null, which becomes false. The state fields
            // then stay unchanged.
            val success = withTimeoutOrNull(LOAD_TIMEOUT_MS) { loadDeferred.await() } ?: false
            if (success) {
                currentlyLoadedModelUri = modelUri
                isModelLoaded = true
                Log.i(TAG, "Model load confirmed: $modelUri")
            } else {
                Log.e(TAG, "Model load timed out after ${LOAD_TIMEOUT_MS}ms")
            }
            return@withLock success
        } catch (e: Exception) {
            Log.e(TAG, "Exception during model loading: ${e.message}", e)
            return@withLock false
        }
    }

    /**
     * Triggers on-device streaming generation of a legal answer.
     */
    suspend fun generateAnswer(
        userQuery: String,
        modelFile: File,
        modelId: AiModelId,
        isHindi: Boolean,
        legalContext: String? = null,
        onToken: ((String) -> Unit)? = null
    ): String? = mutex.withLock {
        // A missing file and a zero-byte file both return null before any native call, so the
        // current context stays loaded.
        if (!modelFile.exists() || modelFile.length() == 0L) {
            Log.e(TAG, "Model file not found or empty: ${modelFile.absolutePath}")
            return@withLock null
        }

        // Release the active model context before loading a fresh one
        if (isModelLoaded) {
            try {
                // Prediction is stopped before release so the context is not freed while tokens
                // are still being produced.
                llamaHelper.stopPrediction()
                llamaHelper.release()
            } catch (e: Exception) {
                Log.w(TAG, "Notice releasing prior context: ${e.message}")
            }
            // The flags are cleared even when stop or release threw, so a failed release is never
            // reported as a loaded model.
            isModelLoaded = false
            currentlyLoadedModelUri = null
        }

        val modelUri = Uri.fromFile(modelFile).toString()
        val loadDeferred = CompletableDeferred<Boolean>()

        try {
            Log.i(TAG, "Loading fresh model context for: ${modelFile.name}")
            // This uses the same context size of 2048 as loadModel. Only a throw from the call
            // itself is caught here; a silent failure is caught by the timeout below.
            llamaHelper.load(modelUri, 2048, null) { loadingTime ->
                Log.i(TAG, "Model loaded in ${loadingTime}ms")
                loadDeferred.complete(true)
            }
        } catch (e: Exception) {
            Log.e(TAG, "Failed to load model: ${e.message}", e)
            return@withLock null
        }

        val loaded = withTimeoutOrNull(LOAD_TIMEOUT_MS) { loadDeferred.await() }
        // Null from a timeout and any value other than true both count as failure, and the
        // function returns null with the flags still cleared.
        if (loaded != true) {
            Log.e(TAG, "Model load failed or timed out before inference")
            return@withLock null
        }

        currentlyLoadedModelUri = modelUri
        isModelLoaded = true

        val prompt = buildIndianLegalPrompt(userQuery, modelId, isHindi, legalContext)
        Log.i(TAG, "Starting on-device neural prediction with prompt length: ${prompt.length}")

        val resultBuilder = StringBuilder()
        val headerText = if (isHindi) "⚖️ **कानूनी अधिकार व विश्लेषण:**\n" else "⚖️ **Legal Analysis & Your Rights:**\n"
        // The heading is written to the buffer and sent to onToken before prediction starts, so
        // the streamed text matches the text returned at the end.
        resultBuilder.append(headerText)
        onToken?.invoke(headerText)

        // Done and Error complete this deferred. A timeout leaves it incomplete and the buffer
        // fallback below applies.
        val completionDeferred = CompletableDeferred<String?>()

        // Started undispatched so it subscribes before predict can emit; replay = 0 keeps no events.
        val collectorJob = engineScope.launch(start = CoroutineStart.UNDISPATCHED) {
            llmFlow.collect { event: LlamaHelper.LLMEvent ->
                when (event) {
                    is LlamaHelper.LLMEvent.Ongoing -> {
                        // Markers are stripped per streamed word here. cleanModelOutput strips
                        // them again over the whole text, which catches a marker split across two
                        // words.
                        val token = stripSpecialTokens(event.word)
                        if (token.isNotEmpty()) {
                            resultBuilder.append(token)
                            onToken?.invoke(token)
                        }
                    }
                    is LlamaHelper.LLMEvent.Done -> {
                        Log.i(TAG, "Prediction completed! Generated ${event.tokenCount} tokens in ${event.duration}ms")
                        // Done's fullText holds only the generated text, so it gets the streamed
                        // heading too. An empty one falls back to the tokens gathered from Ongoing
                        // events.
                        val fullText = if (event.fullText.isEmpty()) resultBuilder.toString() else headerText + event.fullText
                        completionDeferred.complete(fullText)
                    }
                    is LlamaHelper.LLMEvent.Error -> {
                        Log.e(TAG, "LLM error during prediction: ${event.message}")
                        // Null here leads the code below to return the buffer. That buffer holds
                        // the heading plus any tokens streamed before the error.
                        completionDeferred.complete(null)
                    }
                }
            }
        }

        return@withLock try {
            // The timeout covers both the predict call and the wait for Done or Error, so 45
            // seconds bounds the whole generation.
            val resultString = withTimeoutOrNull(INFERENCE_TIMEOUT_MS) {
                llamaHelper.predict(prompt, null, true)
                completionDeferred.await()
            }
            // A SharedFlow never completes, so without this cancel the collector would keep
            // running and append tokens from later predictions. Joining it keeps it from appending
            // while resultBuilder is read below.
            collectorJob.cancelAndJoin()
            // On timeout or Error, resultString is null and the text streamed so far is used. For
            // example, a timeout after "⚖️ …:\n" and two tokens returns that heading plus those
            // tokens, cleaned.
            val finalResponse = resultString ?: resultBuilder.toString()
            if (finalResponse.isNotBlank()) {
                Log.i(TAG, "Successfully generated neural answer (${finalResponse.length} chars)")
                cleanModelOutput(finalResponse)
            } else {
                Log.w(TAG, "Inference completed but output was empty")
                null
            }
        } catch (e: Exception) {
            Log.e(TAG, "Inference exception: ${e.message}", e)
            // The collector is cancelled here too, so it stops reading from the shared flow after
            // a failure.
            collectorJob.cancel()
            null
        }
    }

    private fun stripSpecialTokens(raw: String): String {
        // These are plain literal replacements, not regex ones. For example, "Hello<|im_end|>"
        // becomes "Hello", and text without any marker comes back unchanged.
        return raw.replace("<|im_end|>", "")
            .replace("<|im_start|>", "")
            .replace("<|eot_id|>", "")
            .replace("<|end_of_text|>", "")
            .replace("<|endoftext|>", "")
            .replace("<end_of_turn>", "")
            .replace("<start_of_turn>", "")
            .replace("<s>", "")
            .replace("</s>", "")
    }

    private fun cleanModelOutput(rawText: String): String {
        // Text is stripped and trimmed before the replacements, and trimmed again after them,
        // because a replacement can leave edge whitespace.
        var cleaned = stripSpecialTokens(rawText).trim()

        // Replace US constitutional and emergency references with their Indian equivalents
        cleaned = cleaned.replace(Regex("(?i)4th\\s+amendment(\\s+(to|of)\\s+the\\s+constitution(\\s+of\\s+india)?)?"), "Article 21 of the Constitution of India (Personal Liberty & Dignity)")
        cleaned = cleaned.replace(Regex("(?i)5th\\s+amendment(\\s+(to|of)\\s+the\\s+constitution(\\s+of\\s+india)?)?"), "Article 20(3) of the Constitution of India (Right against Self-Incrimination)")
        cleaned = cleaned.replace(Regex("(?i)14th\\s+amendment(\\s+(to|of)\\s+the\\s+constitution(\\s+of\\s+india)?)?"), "Article 14 of the Constitution of India (Right to Equality)")
        cleaned = cleaned.replace(Regex("(?i)1st\\s+amendment(\\s+(to|of)\\s+the\\s+constitution(\\s+of\\s+india)?)?"), "Article 19(1)(a) of the Constitution of India (Freedom of Speech)")
        cleaned = cleaned.replace(Regex("(?i)miranda\\s+(rights|warning)"), "D.K. Basu arrest guidelines & Section 47 BNSS")
        // The word boundaries limit this to a standalone 911, so "9110" or "A911" stays unchanged.
        cleaned = cleaned.replace(Regex("(?i)\\b911\\b"), "112 (National Emergency Helpline)")

        return cleaned.trim()
    }

    /**
     * Releases the native Llama context and KV cache on the engine scope.
     */
    fun resetContext() {
        // This returns at once, and the release runs later on the engine scope. Because it waits
        // for the mutex, it runs only after any load or generation already in progress finishes.
        engineScope.launch {
            mutex.withLock {
                try {
                    Log.i(TAG, "Explicitly releasing and resetting Llama native context & KV cache")
                    llamaHelper.stopPrediction()
                    llamaHelper.release()
                    // Unlike in generateAnswer, the flags are cleared only if stop and release
                    // both succeed. A throw leaves the engine still marked as loaded.
                    isModelLoaded = false
                    currentlyLoadedModelUri = null
                } catch (e: Exception) {
                    Log.e(TAG, "Error resetting Llama context: ${e.message}", e)
                }
            }
        }
    }

    fun release() {
        // This runs on the caller's thread without the mutex or the engine scope. Errors from
        // LlamaHelper are logged and not rethrown.
        try {
            llamaHelper.stopPrediction()
            llamaHelper.release()
            isModelLoaded = false
            currentlyLoadedModelUri = null
        } catch (e: Exception) {
            Log.e(TAG, "Error releasing LlamaHelper: ${e.message}", e)
        }
    }
}
