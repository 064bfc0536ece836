/*
 * Covers the Rights tab and its side screens through MainActivity. These include category and
 * right browsing and search, the D.K. Basu list, and the script index that Say This opens. They
 * also include the stored 24-hour arrest timer, the stored checklist, legal aid state selection
 * and dialing, language switching, emergency contacts and the disclaimer. Expected texts come from
 * LegalContentRepository (C) and IndianLanguageRepository (L), so assertions follow the content
 * data. Stored state is read through the db helper, which waits for a matching Room emission under
 * a timeout.
 */
package com.example

import android.content.Intent
import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.lifecycle.ViewModelProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.example.data.local.AdhikarDatabase
import com.example.data.model.SupportedLanguage
import com.example.data.model.SupportedLanguage.*
import com.example.data.repository.*
import com.example.data.repository.IndianLanguageRepository as L
import com.example.data.repository.LegalContentRepository as C
import com.example.ui.AdhikarViewModel
import com.example.ui.AppTab
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.*
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The tall-screen qualifier, applied per test rather than to the whole class.
 */
private const val TALL = "w411dp-h2000dp"

// Jobs 5-8, 11, 12 from MainActivity behind the gate (trial seeded first). The tall screen only where no dialog
// holds a text field (robolectric/robolectric#8460: such dialogs never idle).
@RunWith(AndroidJUnit4::class)
class RightsJobsTest {
    private val compose = createAndroidComposeRule<MainActivity>()
    @get:Rule val rules: RuleChain = RuleChain.outerRule(SeedRule { AppTestSupport.seedActiveTrial() }).around(compose)

    /**
     * Recomputed on each use; it returns the view model instance the activity's UI uses.
     */
    private val vm get() = ViewModelProvider(compose.activity)[AdhikarViewModel::class.java]
    private val cats = C.rightsCategories

    /**
     * Runs the block with the database as receiver. withTimeout turns a first{} that never matches
     * into a failure after 10 seconds instead of a hang.
     */
    private fun <T> db(block: suspend AdhikarDatabase.() -> T): T =
        runBlocking { withTimeout(10_000) { AdhikarDatabase.getInstance(compose.activity).block() } }
    private fun text(t: String, sub: Boolean = false) = compose.onNodeWithText(t, substring = sub)
    private fun desc(d: String) = compose.onNodeWithContentDescription(d)
    /**
     * Waits until the text's presence equals shown; shown = false waits for it to disappear.
     */
    private fun waitText(t: String, shown: Boolean = true) =
        compose.waitUntil(10_000) { compose.onAllNodesWithText(t).fetchSemanticsNodes().isNotEmpty() == shown }
    /**
     * onNode needs exactly one scrollable node, and performScrollToNode fails if no child matches,
     * so each call doubles as an existence check.
     */
    private fun scrollTo(m: SemanticsMatcher) = compose.onNode(hasScrollToNodeAction()).performScrollToNode(m)
    private fun scrollTo(t: String) = scrollTo(hasText(t))
    /**
     * Consumes the next started intent, requires it to be ACTION_DIAL, and returns its URI as a
     * string.
     */
    private fun dialed() = shadowOf(compose.activity.application).nextStartedActivity
        .also { assertEquals(Intent.ACTION_DIAL, it.action) }.data.toString()

    @Test @Config(qualifiers = TALL)
    fun rightsTab() {
        waitText("SOS PANIC")
        assertEquals(10, cats.size)
        // Every category title must be reachable in the list.
        cats.forEach { scrollTo(it.title) }
        scrollTo(hasSetTextAction())
        val right = cats.flatMap { it.rights }.first { it.id == "right_no_handcuffing" }
        // The upper-case query still finds the handcuffing right, so the search ignores case.
        compose.onNode(hasSetTextAction()).performTextInput("HANDCUFFING")
        text(right.title).performClick()
        listOf(right.description, right.whatToSay, right.consequencesForPolice).forEach { text(it).assertExists() }
        desc("Close").performClick()
        // After clearing the search, the right's title is no longer on screen.
        desc("Clear").performClick()
        text(right.title).assertDoesNotExist()

        val women = cats.first { it.id == "women_rights" }
        scrollTo(women.title)
        text(women.title).performClick()
        text(women.categoryWhatToSay).assertExists()
        women.rights.forEach { text(it.title).assertExists() }
        // The right's dialog opens over the category dialog, so two Close clicks are needed to
        // return to the list.
        text(women.rights[1].title).performClick()
        text(women.rights[1].description).assertExists()
        repeat(2) { compose.onAllNodesWithContentDescription("Close")[0].performClick() }
        text(women.categoryWhatToSay).assertDoesNotExist()

        scrollTo("D.K. Basu Arrest Guidelines")
        // Each guideline is shown as "number. title".
        C.dkBasuGuidelines.forEach { scrollTo("${it.number}. ${it.title}") }
        // (The panic button is PanicSosTest's.) Say This opens script 0; a set index is clamped.
        scrollTo("Say This Scripts")
        // A preset index of 3 must be replaced by 0 when the shortcut opens Say This.
        vm.setScriptIndex(3)
        text("Say This Scripts").performClick()
        compose.waitForIdle()
        assertEquals(AppTab.SAY_THIS to 0, vm.currentTab.value to vm.currentScriptIndex.value)
        // Out-of-range indexes are clamped: 99 becomes the last index and -2 becomes 0.
        vm.setScriptIndex(99)
        assertEquals(C.quickScripts.size - 1, vm.currentScriptIndex.value)
        vm.setScriptIndex(-2)
        assertEquals(0, vm.currentScriptIndex.value)
    }

    @Test @Config(qualifiers = TALL)
    fun arrestTimer() {
        waitText("Start 24H Timer")
        text("Start 24H Timer").performClick()
        waitText("24H TIMER RUNNING")
        // The substring allows a few seconds to pass between start and check, while Remaining
        // still reads 23:59.
        text("Elapsed: 00:00:0", sub = true).assertExists()
        text("Remaining: 23:59:", sub = true).assertExists()
        // Waits for the stored row to become active, which is what lets a new view model show the
        // running timer.
        val started = db { checklistDao().getArrestTimer().first { it?.isActive == true } }!!  // stored: a new VM sees it
        assertTrue(System.currentTimeMillis() - started.arrestTimestamp in 0..60_000)
        text("Stop Timer").performClick()
        waitText("Start 24H Timer")
        text("24H TIMER RUNNING").assertDoesNotExist()
        // Stopping must keep the same row and start time, changing only isActive.
        assertEquals(started.copy(isActive = false), db { checklistDao().getArrestTimer().first { it?.isActive == false } })
    }

    @Test @Config(qualifiers = TALL)
    fun checklist() {
        val steps = C.arrestChecklistSteps
        // Matches toggles that are currently on.
        val on = isToggleable() and isOn()
        waitText("SOS PANIC")
        scrollTo(steps[0].title)
        text(steps[0].title).performClick()
        // Checking step 0 stores exactly one row, and it carries a check timestamp.
        val checked = db { checklistDao().getAllChecklistStates().first { it.any { s -> s.isChecked } } }.single()
        assertTrue(checked.stepId == steps[0].id && checked.checkedTimestamp != null)
        compose.waitUntil(10_000) { compose.onAllNodes(on).fetchSemanticsNodes().size == 1 }
        // Unchecking keeps the row but clears its timestamp.
        compose.onAllNodes(isToggleable())[0].assertIsOn().performClick()
        val unchecked = db { checklistDao().getAllChecklistStates().first { it.none { s -> s.isChecked } } }.single()
        assertEquals(steps[0].id to null, unchecked.stepId to unchecked.checkedTimestamp)

        scrollTo(steps.last().title)
        text(steps.last().title).performClick()
        db { checklistDao().getAllChecklistStates().first { it.any { s -> s.stepId == steps.last().id && s.isChecked } } }
        scrollTo("Reset Checklist")
        text("Reset Checklist").performClick()
        // Reset deletes every stored state row, so no toggle stays on.
        db { checklistDao().getAllChecklistStates().first { it.isEmpty() } }
        compose.waitUntil(10_000) { compose.onAllNodes(on).fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun legalAid() {
        // The list's first entry is what the screen shows before any state is chosen.
        val (nalsa, delhi) = C.stateLegalAidList.let { l -> l.first() to l.first { it.stateName == "Delhi" } }
        fun open() { scrollTo("Legal Aid"); text("Legal Aid").performClick(); waitText("Free Legal Aid") }
        waitText("SOS PANIC")
        open()
        listOf(nalsa.stateName, "Helpline: ${nalsa.helplineNumber}", "Address: ${nalsa.address}", nalsa.website)
            .forEach { text(it).assertExists() }
        // There is no tall qualifier here, so each button is scrolled into view before clicking.
        text("Call State Helpline: ${nalsa.helplineNumber}").performScrollTo().performClick()
        assertEquals("tel:${nalsa.helplineNumber}", dialed())

        text("Change State").performScrollTo().performClick()
        waitText("Select State")
        // "DEL" must keep Delhi and hide Maharashtra, so the state filter ignores case.
        compose.onNode(hasSetTextAction()).performTextInput("DEL")
        text("Maharashtra").assertDoesNotExist()
        text("Delhi").performClick()
        waitText("Select State", shown = false)
        assertEquals(delhi, vm.selectedState.value)
        text(delhi.website).assertExists()
        text("Call State Helpline: ${delhi.helplineNumber}").performScrollTo().performClick()
        assertEquals("tel:${delhi.helplineNumber}", dialed())
        // Delhi's screen also offers the district helpline 15100.
        text("Call DLSA Helpline: 15100").performScrollTo().performClick()
        assertEquals("tel:15100", dialed())

        desc("Back").performScrollTo().performClick()
        waitText("SOS PANIC")
        open()
        // System back must also close legal aid and land on the Rights tab.
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        waitText("SOS PANIC")
        assertEquals(AppTab.RIGHTS, vm.currentTab.value)
    }

    @Test
    fun language() {
        waitText("SOS PANIC")
        // The toggle switches English to Hindi, and the panic label follows.
        desc("Toggle language").performClick()
        waitText("SOS पैनिक")
        assertEquals(HINDI, vm.currentLanguage.value)
        scrollTo(L.getUiString("category_street_stop", HINDI))
        // A second toggle goes back to English.
        desc("Toggle language").performClick()
        scrollTo("SOS PANIC")

        desc("Select language").performClick()
        waitText("Select Language (भाषा चुनें)")
        // The scroll is limited to the dialog's list, because the screen behind the dialog also
        // scrolls; every language's display name must be reachable.
        SupportedLanguage.entries.forEach { compose.onNode(hasScrollToNodeAction() and hasAnyAncestor(isDialog())).performScrollToNode(hasText(it.displayName)) }
        // "tam" must leave Tamil and hide Telugu; picking Tamil closes the dialog.
        text("Search 13 Indian languages...").performTextInput("tam")
        text("Telugu").assertDoesNotExist()
        text("Tamil").performClick()
        waitText("Select Language (भाषा चुनें)", shown = false)
        assertEquals(TAMIL, vm.currentLanguage.value)

        val cat = cats.first { it.id == "street_stop" }
        val right = cat.rights[0]
        // With Tamil chosen, the panic button still reads the Hindi label.
        scrollTo("SOS पैनिक")
        scrollTo(cat.getSubtitle(TAMIL))
        text(L.getUiString("category_street_stop", TAMIL)).performClick()
        text(right.getTitle(TAMIL)).performClick()
        // The right's detail texts all come in their Tamil form.
        listOf(right.getDescription(TAMIL), right.getWhatToSay(TAMIL), right.getConsequencesForPolice(TAMIL)).forEach { text(it).assertExists() }
    }

    @Test
    fun contactsAndDisclaimer() {
        waitText("SOS PANIC")
        desc("Emergency Contacts").performClick()
        waitText("No emergency contacts added yet.")
        // Fills the three fields in order, found by their label text, then submits.
        fun add(vararg v: String) {
            listOf("Name", "Phone Number", "Relationship").forEachIndexed { i, f -> text(f).performScrollTo().performTextInput(v[i]) }
            text("Add Contact").performScrollTo().performClick()
        }
        // The name is trimmed to "Asha" and the blank relationship is stored as "Family".
        add(" Asha ", "9876543210", " ")
        waitText("Asha")
        add("Ravi", "1111", "Brother")
        waitText("Ravi")
        val stored = db { emergencyContactDao().getAllContacts().first { it.size == 2 } }
        assertEquals(listOf("Asha" to "Family", "Ravi" to "Brother"), stored.map { it.name to it.relationship })
        text("Family").assertExists()
        // The first contact's Call button dials its number.
        compose.onAllNodesWithContentDescription("Call")[0].performScrollTo().performClick()
        assertEquals("tel:9876543210", dialed())
        compose.onAllNodesWithContentDescription("Delete")[0].performScrollTo().performClick()
        waitText("Asha", shown = false)
        assertEquals(listOf("Ravi"), db { emergencyContactDao().getAllContacts().first { it.size == 1 } }.map { it.name })
        // Closing the sheet hides the remaining contact.
        text("Close (बंद करें)").performClick()
        waitText("Ravi", shown = false)

        desc("Legal Disclaimer").performClick()
        waitText("Legal Disclaimer")
        text("Close").performClick()
        waitText("Legal Disclaimer", shown = false)
    }
}
