/*
 * Drives the AI chat screen under Robolectric through three setups: no model files, two seeded
 * model files, and the answer engine on its own without an activity. In the UI classes a SeedRule
 * outside the compose rule runs seedAiChat before MainActivity launches. The helpers type into the
 * screen, then poll the activity's AdhikarViewModel and step the main looper's simulated clock so
 * that streamed tokens and timeouts elapse quickly. Download tests swap the JVM-wide ProxySelector
 * for one that blocks each request at a latch, which lets the test cancel or restart while a
 * request is still connecting. They restore the original selector in a finally block.
 */
package com.example

import android.app.ActivityManager
import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModelProvider
import androidx.test.ext.junit.rules.ActivityScenarioRule
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.example.data.model.AiModelId
import com.example.data.model.AiModelRegistry
import com.example.data.model.SupportedLanguage
import com.example.data.repository.LegalContentRepository
import com.example.ui.AdhikarViewModel
import com.example.util.AiEngineMode
import com.example.util.LegalAiChatEngine
import com.example.util.ModelDownloadManager
import com.example.util.ModelDownloadState
import java.io.File
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import java.time.Duration
import java.io.IOException
import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * This is the type that createAndroidComposeRule<MainActivity>() returns, so the extension helpers
 * below can be called on each test's compose field.
 */
private typealias ChatRule = AndroidComposeTestRule<ActivityScenarioRule<MainActivity>, MainActivity>

/**
 * getExternalFilesDir returns null when no external storage is available, hence the fallback to
 * filesDir. Seeding, the deletion checks and the empty-directory check all resolve the folder
 * through this one function.
 */
private fun modelsDir(): File = AppTestSupport.context().let { File(it.getExternalFilesDir(null) ?: it.filesDir, "ai_models") }

/** Trial, a 4 GB phone and the given model files (101 KB each) before the activity starts. */
private fun seedAiChat(vararg models: AiModelId) {
    // Without an active trial the licence gate would cover the chat screen, which the
    // LicenseGateTest lockout cases show.
    AppTestSupport.seedActiveTrial()
    val am = AppTestSupport.context().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    // 4L shl 30 is 4,294,967,296 bytes (4 GiB) of total memory, and 2L shl 30 is 2 GiB available.
    // The picker's "4GB RAM" label and its per-model tiers are judged against this value.
    shadowOf(am).setMemoryInfo(ActivityManager.MemoryInfo().apply { totalMem = 4L shl 30; availMem = 2L shl 30 })
    // The folder is wiped first, so each call leaves exactly the listed models on disk, and a call
    // with no ids leaves none.
    val dir = modelsDir().apply { deleteRecursively(); mkdirs() }
    // 101 * 1024 = 103,424 zero bytes under each model's target file name. The app sees the file
    // as present, but its content cannot be loaded as a model, which the unloadable-file test
    // depends on.
    models.forEach { File(dir, AiModelRegistry.getModelById(it).targetFileName).writeBytes(ByteArray(101 * 1024)) }
}

/**
 * Keyed on the running activity, so this returns the view model instance the screen itself
 * observes rather than a new one.
 */
private fun ChatRule.vm() = ViewModelProvider(activity)[AdhikarViewModel::class.java]

/**
 * fetchSemanticsNodes only collects the nodes and does not assert, so this yields a Boolean that
 * waitUntil can poll without throwing.
 */
private fun ChatRule.has(matcher: SemanticsMatcher) = onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty()

private fun ChatRule.openAiChat() {
    // Opening the tab then waiting for idle ensures the chat screen is composed before the next
    // node lookup.
    onNodeWithText("AI Chat").performClick()
    waitForIdle()
}

/** Sends a question and waits for the final answer (15 ms tokens, run on the simulated clock). */
private fun ChatRule.ask(question: String, step: Duration = Duration.ofMillis(500)) {
    // The wait below succeeds only once two new messages exist: the question and its answer.
    val before = vm().chatMessages.value.size
    onNodeWithTag("chat_input").performTextInput(question)
    onNodeWithContentDescription("Send").performClick()
    // Each poll advances the simulated clock by step, which releases the pending token delays. At
    // 15 ms per token the default 500 ms step runs about 33 tokens per poll. The answer also has
    // to stop "thinking", because a message count alone could match while the reply is still
    // streaming.
    waitUntil(90_000) {
        shadowOf(Looper.getMainLooper()).idleFor(step)
        vm().chatMessages.value.size == before + 2 && !vm().isAiThinking.value
    }
    waitForIdle()
}

/**
 * Matches text only inside one model's card, so a label shared by several cards, such as
 * "Recommended • Optimal Speed", can be checked per model.
 */
private fun inCard(id: AiModelId, text: String) = hasText(text) and hasAnyAncestor(hasTestTag("model_card_$id"))

@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h2000dp")
class AiChatTest {
    private val compose = createAndroidComposeRule<MainActivity>()

    // The outer SeedRule seeds state before the activity starts and closes the database only after
    // the compose rule has finished the activity.
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(SeedRule { seedAiChat() }).around(compose)

    // Job 15: cited grounded answer with script; blank ignored; copy; clear.
    @Test
    fun groundedQuestionGetsCitedAnswerAndChatCanBeCopiedAndCleared() {
        compose.openAiChat()
        // No mode is picked first, so this runs in the screen's starting mode, which the
        // GROUNDED_RAG assertion pins down.
        compose.ask("Police stopped me near a bar")
        val answer = compose.vm().chatMessages.value.last()
        // Index 0 is the greeting the screen starts with (Clear Chat brings the list back to that
        // single message), so the question sits at index 1.
        assertEquals("Police stopped me near a bar", compose.vm().chatMessages.value[1].text)
        assertTrue(answer.text.startsWith("### 🛑 Freedom from Arbitrary Detention in Public Spaces:"))
        assertTrue(answer.text.contains("**Say this to the officer:**\n\"Officer, I am peacefully present"))
        assertEquals(AiEngineMode.GROUNDED_RAG, answer.modeUsed)
        compose.onNodeWithText(answer.text).assertExists()
        compose.onNodeWithText("Article 19(1)(d) & Article 21 Constitution of India").assertExists()
        compose.onNodeWithText("Adhikar Grounded Legal Engine").assertExists()

        // Input that is only whitespace must not be sent, so the count stays at 3: greeting,
        // question and answer.
        compose.onNodeWithTag("chat_input").performTextInput("   ")
        compose.onNodeWithContentDescription("Send").performClick()
        compose.waitForIdle()
        assertEquals(3, compose.vm().chatMessages.value.size)

        // Each answer bubble has its own copy button, so onLast selects the newest answer's
        // button.
        compose.onAllNodesWithContentDescription("Copy Advice").onLast().performClick()
        val clipboard = AppTestSupport.context().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The !! fails the test outright if copying left no clip.
        assertEquals(answer.text, clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("Copied to clipboard", ShadowToast.getTextOfLatestToast())

        compose.onNodeWithContentDescription("Clear Chat").performClick()
        compose.waitForIdle()
        assertEquals(1, compose.vm().chatMessages.value.size)
        assertTrue(compose.has(hasText("Ask any question regarding your citizen legal rights in India.", substring = true)))
        assertFalse(compose.has(hasText("Police stopped me near a bar")))

        // A second question while the first streams: the first stops with no error, thinking stays on.
        compose.vm().sendAiChatMessage("Police stopped me near a bar")
        compose.vm().sendAiChatMessage("An officer slapped me")
        // idle runs only work that is already due and does not move the clock, so the pending
        // token delays keep the answer streaming.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(compose.vm().isAiThinking.value)
        compose.waitUntil(90_000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); !compose.vm().isAiThinking.value }
        // The five messages are the greeting, the first question, the interrupted first answer
        // (which stays in the list), the second question and the second answer.
        val (_, _, stopped, _, second) = compose.vm().chatMessages.value
        assertFalse(stopped.text, stopped.text.startsWith("Error"))
        assertEquals("Article 21 Constitution of India", second.citations.first())
    }

    // Job 16: on-device mode without a model falls back; a download ends in Error.
    @Test
    fun onDeviceModeWithoutModelFallsBackAndDownloadEndsInError() {
        compose.openAiChat()
        // The seed put no model files on disk, so on-device mode has nothing to load here.
        compose.onNodeWithText("On-device AI").performClick()
        compose.ask("An officer slapped me")
        val answer = compose.vm().chatMessages.value.last()
        assertTrue(answer.text.startsWith("ℹ️ **Neural model (SmolLM2 360M-Instruct) is not downloaded yet.**"))
        assertTrue(answer.text.contains("⚖️ **Legal Analysis & Your Rights:**"))
        assertEquals("Article 21 Constitution of India", answer.citations.first())
        // This footer label differs from the grounded one checked in the first test, which
        // distinguishes the fallback engine.
        compose.onNodeWithText("Adhikar Legal Engine").assertExists()

        compose.onNodeWithText("Choose AI model").performClick()
        val id = AiModelId.SMOLLM2_360M
        // performScrollTo is needed because the card can lie outside the visible part of the
        // picker.
        compose.onNodeWithTag("model_download_$id").performScrollTo().performClick()
        // The card shows the retry button in the failed state. The cast that follows throws if the
        // state is anything other than Error.
        compose.waitUntil(30_000) { compose.has(hasTestTag("model_retry_$id")) }
        val state = compose.vm().modelDownloadManager.downloadStates.value[id] as ModelDownloadState.Error
        assertTrue(state.message.isNotBlank())
        compose.onNode(inCard(id, state.message)).assertExists()
        // A failed download must leave no partial file behind.
        assertFalse(File(modelsDir(), AiModelRegistry.getModelById(id).targetFileName).exists())
    }

    // 4 GB phone: >= recommended is optimal, = minimum is moderate, below blocks download.
    @Test
    fun pickerShowsRamTiersAndBlocksDownloadBelowMinimum() {
        compose.openAiChat()
        compose.onNodeWithText("Choose AI model").performClick()
        // This heading follows from the 4 GiB total that seedAiChat set.
        compose.onNodeWithText("Mid-Range Device (4GB RAM)").assertExists()
        compose.onNode(inCard(AiModelId.SMOLLM2_360M, "Recommended • Optimal Speed")).assertExists()
        compose.onNode(inCard(AiModelId.QWEN_2_5_0_5B, "Recommended • Optimal Speed")).assertExists()
        compose.onNode(inCard(AiModelId.LLAMA_3_2_1B, "Moderate (Meets Minimum)")).assertExists()
        // A model whose minimum equals the device's RAM stays downloadable. Only a model below its
        // minimum gets a disabled button.
        compose.onNodeWithTag("model_download_${AiModelId.LLAMA_3_2_1B}").assertIsEnabled()
        compose.onNode(inCard(AiModelId.GEMMA_2_2B, "High RAM Warning (Requires 6GB+)")).assertExists()
        compose.onNode(inCard(AiModelId.GEMMA_2_2B, "Device Performance Alert")).assertExists()
        compose.onNodeWithTag("model_download_${AiModelId.GEMMA_2_2B}").performScrollTo().assertIsNotEnabled()
    }

    // Cancel while the request is connecting: NotDownloaded, and it stays so when the request fails later,
    // also when the download was restarted and the replaced request ended first.
    @Test
    fun cancelledDownloadStaysCancelledWhenItsRequestFailsLater() {
        // Each request waits at its own gate while connecting.
        val gates = Collections.synchronizedList(mutableListOf<CountDownLatch>())
        // The default selector is JVM-wide, so it is kept here and put back in finally. Otherwise
        // later tests would block too.
        val original = ProxySelector.getDefault()
        ProxySelector.setDefault(object : ProxySelector() {
            override fun select(uri: URI?): List<Proxy> {
                // Every host lookup registers a fresh latch and then waits on it for up to 30 s,
                // so request n stays connecting until gates[n] is released. The list is
                // synchronized because download threads add to it while the test thread reads it.
                CountDownLatch(1).also { gates.add(it) }.await(30, TimeUnit.SECONDS)
                return listOf(Proxy.NO_PROXY)
            }
            override fun connectFailed(uri: URI?, sa: SocketAddress?, ioe: IOException?) {}
        })
        // Waits until the n-th request (counting from 0) has reached the selector, then returns
        // its latch. For example, request(1) returns once gates.size is 2.
        fun request(n: Int): CountDownLatch = compose.waitUntil(20_000) { gates.size > n }.let { gates[n] }
        val id = AiModelId.QWEN_2_5_0_5B
        fun cancelThenFail(gate: CountDownLatch) {
            compose.onNodeWithTag("model_cancel_$id").performClick()
            compose.waitUntil(10_000) { compose.has(hasTestTag("model_download_$id")) }
            // The latch is released only after the card has returned to its download button, so
            // the request's failure arrives after the cancel.
            gate.countDown()
            // The request now fails on the unresolvable host; it must not turn into an Error.
            runCatching { compose.waitUntil(3_000) { compose.has(hasTestTag("model_retry_$id")) } }
            assertEquals(ModelDownloadState.NotDownloaded, compose.vm().modelDownloadManager.downloadStates.value[id])
        }
        try {
            compose.openAiChat()
            compose.onNodeWithText("Choose AI model").performClick()
            compose.onNodeWithTag("model_download_$id").performScrollTo().performClick()
            val first = request(0)
            compose.waitUntil(10_000) { compose.has(hasTestTag("model_cancel_$id")) }
            // The card shows 0% before any byte arrives, which proves the progress state was
            // reached before the cancel.
            compose.onNode(inCard(id, "0% • 0 MB / 468 MB")).assertExists()
            cancelThenFail(first)
            // Cancelling leaves the models folder empty.
            assertTrue(modelsDir().listFiles().orEmpty().isEmpty())

            compose.onNodeWithTag("model_download_$id").performClick()
            val replaced = request(1)
            // Starting again while request 1 is still held at its latch replaces that download,
            // which produces request 2.
            compose.vm().modelDownloadManager.startDownload(id)
            val restarted = request(2)
            // The replaced request is released first, so its failure lands while the restarted
            // download is active. That failure must change nothing about the restart.
            replaced.countDown()
            // This is real time, not the simulated clock, because the request runs on a background
            // thread.
            Thread.sleep(1_000) // the replaced request fails and its job ends
            cancelThenFail(restarted)
        } finally {
            // Releases any latch still held, so no download thread stays blocked once the original
            // selector is back.
            gates.forEach { it.countDown() }
            ProxySelector.setDefault(original)
        }
    }
}

// Two model files on the device: select one, delete it, and the selection moves to the one left.
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h2000dp")
class AiChatTestWithModels {
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(SeedRule { seedAiChat(AiModelId.SMOLLM2_360M, AiModelId.QWEN_2_5_0_5B) })
        .around(compose)

    @Test
    fun selectAndDeleteModelSwitchesSelectionToDownloadedModel() {
        val smol = AiModelId.SMOLLM2_360M
        val qwen = AiModelId.QWEN_2_5_0_5B
        compose.openAiChat()
        // With both files present, the screen starts with the first seeded model selected.
        assertEquals(smol, compose.vm().selectedAiModelId.value)
        compose.onNodeWithText("Choose AI model").performClick()
        compose.onNode(inCard(smol, "Selected")).assertExists()
        // The selected card offers no select button, only its "Selected" label.
        compose.onNodeWithTag("model_select_$smol").assertDoesNotExist()
        compose.onNodeWithTag("model_select_$qwen").performScrollTo().performClick()
        compose.waitForIdle()
        assertEquals(qwen, compose.vm().selectedAiModelId.value)
        compose.onNode(inCard(qwen, "Selected")).assertExists()

        // Deletes the model that is currently selected, which forces the selection to move.
        compose.onNodeWithTag("model_delete_$qwen").performScrollTo().performClick()
        compose.waitForIdle()
        assertFalse(File(modelsDir(), AiModelRegistry.getModelById(qwen).targetFileName).exists())
        // Deleting returns the model to NotDownloaded, and its card offers the download button
        // again.
        assertEquals(ModelDownloadState.NotDownloaded, compose.vm().modelDownloadManager.downloadStates.value[qwen])
        compose.onNodeWithTag("model_download_$qwen").assertExists()
        assertEquals(smol, compose.vm().selectedAiModelId.value)
        compose.onNode(inCard(smol, "Selected")).assertExists()
    }

    // A file that is no GGUF fails to load (60 s timeout on the simulated clock): synthesized reply.
    @Test
    fun onDeviceModeWithUnloadableModelFileFallsBackToSynthesizedAnswer() {
        compose.openAiChat()
        compose.onNodeWithText("On-device AI").performClick()
        // The step is 5 s, so the 60 s load timeout passes after 12 polls instead of 120 at the
        // default 500 ms.
        compose.ask("An officer slapped me", Duration.ofSeconds(5))
        val answer = compose.vm().chatMessages.value.last()
        assertTrue(answer.text.startsWith("⚖️ **Legal Analysis & Your Rights:**"))
        assertTrue(answer.text.contains("🛑 **Immediate Steps & Remedies:**"))
        // Although the file failed to load, the answer still reports generative mode and the
        // selected model's name.
        assertEquals(AiEngineMode.GENERATIVE_SLM, answer.modeUsed)
        assertEquals("SmolLM2 360M-Instruct (On-Device Neural)", answer.modelName)
        assertEquals("Article 21 Constitution of India", answer.citations.first())
    }
}

// The grounded lookup's rules, through the engine's public answer.
@RunWith(AndroidJUnit4::class)
class AiChatTestEngine {
    /**
     * The engine is built straight on the application context with its own download manager, so no
     * activity or view model is involved.
     */
    private val engine = AppTestSupport.context().let { LegalAiChatEngine(it, ModelDownloadManager(it)) }

    /**
     * generateAnswer is a suspend function, so runBlocking waits for the complete answer. Every
     * call uses grounded mode.
     */
    private fun ask(q: String, lang: SupportedLanguage = SupportedLanguage.ENGLISH) =
        runBlocking { engine.generateAnswer(q, AiEngineMode.GROUNDED_RAG, AiModelId.SMOLLM2_360M, lang) }

    @Test
    fun earlierTopicWinsAndShortTermsMatchOnlyWholeTokens() {
        val detention = "Article 19(1)(d) & Article 21 Constitution of India"
        val force = "Article 21 Constitution of India"
        assertEquals(force, ask("An officer slapped me").citations.first())
        // The query mentions being stopped before being slapped, so the detention topic's citation
        // comes first.
        assertEquals(detention, ask("They stopped me and slapped me").citations.first())
        // "bar" (3 letters) must not fire inside "barber"; "handcuff" (long) matches inside "HANDCUFFED".
        assertEquals(force, ask("The barber slapped me").citations.first())
        assertEquals("Prem Shankar Shukla v. Delhi Admin (1980) 3 SCC 526", ask("I was HANDCUFFED").citations.first())
        // "rc" must not fire inside "search": no topic, no section, so the general answer.
        assertEquals("Article 21 & 22 Constitution of India", ask("Can police search my handbag?").citations.first())
    }

    @Test
    fun sectionLookupByCodeOrTagAndHindiForEveryOtherLanguage() {
        // first throws NoSuchElementException if no section has this code, which would fail the
        // test before any assertion.
        val section = LegalContentRepository.legalSections.first { it.code == "Article 22" }
        val q = "What does Article 22 say?"
        val en = ask(q)
        // The section's own citation comes first, followed by two fixed general citations.
        assertEquals(listOf(section.legalCitation, "Constitution of India Part III", "BNS 2023 / BNSS 2023"), en.citations)
        assertTrue(en.text.startsWith("### ⚖️ Article 22: ${section.title}"))
        assertTrue(en.text.contains("**Say this to the officer:**\n\"Officer, under Article 22,"))
        val hi = ask(q, SupportedLanguage.HINDI)
        assertTrue(hi.text.startsWith("### ⚖️ Article 22: ${section.titleHindi}"))
        assertTrue(hi.text.contains("**पुलिस अधिकारी से यह कहें:**\n\"अधिकारी महोदय, Article 22 के तहत"))
        assertEquals(en.citations, hi.citations)
        // The Tamil answer is identical to the Hindi one, and its citations do not change with
        // language.
        assertEquals(hi.text, ask(q, SupportedLanguage.TAMIL).text)
        // Tag "fir" as a whole token (split at "?"), with no topic claiming the query.
        assertEquals("Section 154 CrPC / Section 173 BNSS", ask("They won't write my FIR?").citations.first())
    }
}
