/*
 * Tests the Say This screen, checking its list, the fullscreen pager with wrap-around, back
 * handling and clipboard copy in the shown language. It also tests Know the Law, with search,
 * category chips and section expansion, through MainActivity. It calls
 * LegalContentRepository.filterSections directly to pin down matching and ordering. Expected texts
 * come from the repository lists, and fullscreen, index and query state are read from the shared
 * AdhikarViewModel.
 */
package com.example

import android.content.ClipboardManager
import android.content.Context
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModelProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.example.data.model.SupportedLanguage
import com.example.data.repository.LegalContentRepository
import com.example.data.repository.getScript
import com.example.ui.AdhikarViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

// Jobs 9 (Say This scripts) and 10 (Know the Law search), behind the gate with an active trial.
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h2000dp")
class ScriptsAndLawTest {
    /**
     * Wrapped in the chain below, so the trial is seeded before the activity starts.
     */
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(SeedRule { AppTestSupport.seedActiveTrial() }).around(compose)

    private val scripts = LegalContentRepository.quickScripts
    private val model get() = ViewModelProvider(compose.activity)[AdhikarViewModel::class.java]

    /**
     * Waits up to 5 seconds for at least one node with exactly this text.
     */
    private fun waitForText(text: String) = compose.waitUntil(5_000) {
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    /**
     * Reads the text of the clipboard's first item; the !! fails the test if nothing was copied.
     */
    private fun clipText(): String {
        val clipboard = compose.activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        return clipboard.primaryClip!!.getItemAt(0).text.toString()
    }

    private fun openSayThis() {
        compose.onNodeWithText("Say This").performClick()
        waitForText("What to Say to Police")
    }

    /**
     * Blocks on the suspend filter and keeps the codes in their returned order, so each comparison
     * checks order as well as membership.
     */
    private fun codes(query: String, filter: String) =
        runBlocking { LegalContentRepository.filterSections(query, filter) }.map { it.code }

    @Test
    fun job9_sayThisListOpensFullscreenOnTheTappedScriptAndExits() {
        openSayThis()
        // The list shows script 0's English text and its legal basis without any tap.
        compose.onNodeWithText(scripts[0].scriptEnglish).assertExists()
        compose.onNodeWithText(scripts[0].legalBasis).assertExists()

        // Tapping a situation opens fullscreen at that script. The counter is one-based, so index
        // 1 reads "2 / n".
        compose.onNodeWithText(scripts[1].situation).performClick()
        waitForText("2 / ${scripts.size}")
        compose.onNodeWithText(scripts[1].scriptEnglish).assertExists()
        // The list header is gone while fullscreen is shown.
        compose.onNodeWithText("What to Say to Police").assertDoesNotExist()

        compose.onNodeWithContentDescription("Exit Fullscreen").performClick()
        waitForText("What to Say to Police")
        assertFalse(model.isScriptFullscreen.value)
    }

    @Test
    fun fullscreenNextAndPreviousWrapAndSystemBackLeavesIt() {
        openSayThis()
        val last = scripts.size - 1
        compose.onNodeWithText(scripts[last].situation).performClick()
        waitForText("${scripts.size} / ${scripts.size}")

        // Next from the last script wraps to the first.
        compose.onNodeWithText("Next").performClick()
        waitForText("1 / ${scripts.size}")
        compose.onNodeWithText(scripts[0].scriptEnglish).assertExists()

        // Previous from the first wraps to the last. One more step lands on index last - 1, shown
        // one-based as "last / n": with 10 scripts, index 8 reads "9 / 10".
        compose.onNodeWithText("Previous").performClick()
        waitForText("${scripts.size} / ${scripts.size}")
        compose.onNodeWithText("Previous").performClick()
        waitForText("$last / ${scripts.size}")
        compose.onNodeWithText(scripts[last - 1].scriptEnglish).assertExists()
        assertEquals(last - 1, model.currentScriptIndex.value)

        // System back leaves fullscreen but stays on the Say This tab.
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        waitForText("What to Say to Police")
        assertFalse(model.isScriptFullscreen.value)
        compose.onNodeWithText("Say This").assertExists()
    }

    @Test
    fun copyPutsTheShownScriptOnTheClipboardInEnglishAndTamil() {
        openSayThis()
        // Copy on the third card copies that card's English text, shows a toast, and does not open
        // fullscreen.
        compose.onAllNodesWithContentDescription("Copy script")[2].performClick()
        compose.waitForIdle()
        assertEquals(scripts[2].scriptEnglish, clipText())
        assertEquals("Copied to clipboard", ShadowToast.getTextOfLatestToast())
        assertFalse(model.isScriptFullscreen.value)

        // A third language copies its own text, the one the card shows, not the Hindi one.
        compose.runOnUiThread { model.setLanguage(SupportedLanguage.TAMIL) }
        val tamil = scripts[0].getScript(SupportedLanguage.TAMIL)
        waitForText(tamil)
        // The Tamil text must differ from the Hindi one, so a match after copying proves the shown
        // language was copied.
        assertNotEquals(scripts[0].scriptHindi, tamil)
        compose.onAllNodesWithContentDescription("Copy script")[0].performClick()
        compose.waitForIdle()
        assertEquals(tamil, clipText())
    }

    @Test
    fun job10_knowLawSearchesFiltersAndExpandsASection() {
        compose.onNodeWithText("Know Law").performClick()
        waitForText("Know the Law")
        compose.onNodeWithText("Article 21").assertExists()

        // "BAIL" hides Article 21 and keeps both bail sections.
        compose.onNode(hasSetTextAction()).performTextInput("BAIL")
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Article 21").fetchSemanticsNodes().isEmpty() }
        compose.onNodeWithText("Section 436 CrPC").assertExists()
        compose.onNodeWithText("Section 50 CrPC").assertExists()

        // The chip is applied on top of the query, so no Supreme Court section matches "BAIL".
        compose.onNodeWithText("Supreme Court").performClick()
        waitForText("No sections found")
        // Clearing empties the query but keeps the chip, so D.K. Basu shows and the CrPC section
        // stays hidden.
        compose.onNodeWithContentDescription("Clear search").performClick()
        waitForText("D.K. Basu (1997)")
        assertEquals("", model.searchQuery.value)
        compose.onNodeWithText("Section 436 CrPC").assertDoesNotExist()

        val dkBasu = LegalContentRepository.legalSections.first { it.code == "D.K. Basu (1997)" }
        // Tapping a title expands its explanation and the "What it means for you" part.
        compose.onNodeWithText(dkBasu.title).performClick()
        waitForText(dkBasu.plainExplanation)
        compose.onNodeWithText("What it means for you").assertExists()
        compose.onNodeWithText(dkBasu.whatItMeansForYou).assertExists()

        // The All chip brings back every category.
        compose.onNodeWithText("All").performClick()
        waitForText("Article 21")
    }

    @Test
    fun filterMatchesCodeTitlesExplanationsAndTagsIgnoringCase() {
        // Matching ignores case and covers codes, titles, explanations and tags, including Hindi
        // text.
        assertEquals(listOf("Section 41A CrPC"), codes("section 41a crpc", "All"))
        assertEquals(listOf("Puttaswamy (2017)"), codes("FUNDAMENTAL RIGHT", "All"))
        assertEquals(listOf("Article 22"), codes("मनमानी गिरफ्तारी", "All"))
        assertEquals(listOf("Puttaswamy (2017)"), codes("Nine-Judge", "All"))
        assertEquals(listOf("Lalita Kumari (2014)"), codes("संविधान पीठ", "All"))
        assertEquals(listOf("Article 20(3)"), codes("STATEMENT", "All"))
        // A query that matches nothing gives an empty list.
        assertEquals(emptyList<String>(), codes("no such words", "All"))
    }

    @Test
    fun eachChipKeepsItsCategoryAndABlankQueryKeepsEverything() {
        val all = LegalContentRepository.legalSections.map { it.code }
        // The chips come in this fixed order, with All first.
        assertEquals(listOf("All", "CrPC", "Constitution", "Supreme Court"), LegalContentRepository.lawFilters)
        for (chip in listOf("CrPC", "Constitution", "Supreme Court")) {
            val expected = LegalContentRepository.legalSections.filter { it.category == chip }.map { it.code }
            assertFalse(expected.isEmpty())
            // Empty and whitespace-only queries keep the whole category, in repository order.
            assertEquals(expected, codes("", chip))
            assertEquals(expected, codes("   ", chip))
        }
        assertEquals(all, codes("", "All"))
        assertEquals(all, codes("  ", "All"))
        // "notice" matches one CrPC section and one Supreme Court case in list order, and each
        // chip keeps only its own.
        assertEquals(listOf("Section 41A CrPC", "Arnesh Kumar (2014)"), codes("notice", "All"))
        assertEquals(listOf("Section 41A CrPC"), codes("notice", "CrPC"))
        assertEquals(listOf("Arnesh Kumar (2014)"), codes("notice", "Supreme Court"))
    }
}
