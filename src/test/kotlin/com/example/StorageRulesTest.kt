/*
 * Checks persistence and translation rules against an in-memory Room database and the static
 * content repositories. The contact and incident tests go through AdhikarRepository and also call
 * the DAOs' delete-by-id directly, asserting the returned ids, replace-on-same-id and list order
 * after each step. The translation test compares each model getter with IndianLanguageRepository
 * for every language and pins down the fallbacks used when an id has no translation or a field is
 * blank.
 */
package com.example

import androidx.room.Room
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.example.data.local.AdhikarDatabase
import com.example.data.model.EmergencyContact
import com.example.data.model.IncidentReport
import com.example.data.model.SupportedLanguage
import com.example.data.model.SupportedLanguage.*
import com.example.data.repository.*
import com.example.data.repository.IndianLanguageRepository as L
import com.example.data.repository.LegalContentRepository as C
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith

// Round trips of the hand-written DAO _Impl classes (via AdhikarRepository); IndianLanguageRepository's fallbacks.
@RunWith(AndroidJUnit4::class)
class StorageRulesTest {
    /**
     * JUnit builds a new instance per test method, so each test gets its own empty database,
     * closed again in close().
     */
    private val db = Room.inMemoryDatabaseBuilder(AppTestSupport.context(), AdhikarDatabase::class.java).build()
    private val repo = AdhikarRepository(db.incidentDao(), db.emergencyContactDao(), db.checklistDao())

    @After fun close() = db.close()

    @Test
    fun contactsInsertReplaceKeepIdOrderAndDelete() = runBlocking {
        // This is the first insert into an empty table, so its generated id is 1, which is why the
        // list below is expected in ascending order as a, 20, 50.
        val a = repo.addContact(EmergencyContact(name = "A", phoneNumber = "1"))
        assertEquals(50L, repo.addContact(EmergencyContact(id = 50, name = "B", phoneNumber = "2")))
        assertEquals(20L, repo.addContact(EmergencyContact(id = 20, name = "C", phoneNumber = "3")))
        // Reusing id 20 replaces the row rather than adding one, so the returned id stays 20 and
        // C2 with relationship Son is what reads back.
        assertEquals(20L, repo.addContact(EmergencyContact(id = 20, name = "C2", phoneNumber = "4", relationship = "Son")))
        assertEquals(listOf(EmergencyContact(a, "A", "1"), EmergencyContact(20, "C2", "4", "Son")), repo.allContacts.first().take(2))
        assertEquals(listOf(a, 20L, 50L), repo.allContacts.first().map { it.id })
        // The next generated id follows the highest id used so far: 50 + 1 = 51.
        assertEquals(51L, repo.addContact(EmergencyContact(name = "D", phoneNumber = "5")))
        // Only the id matters for deletion; the blank name and phone do not stop row 50 from
        // going.
        repo.deleteContact(EmergencyContact(id = 50, name = "", phoneNumber = ""))
        db.emergencyContactDao().deleteContactById(a)
        assertEquals(listOf(20L, 51L), repo.allContacts.first().map { it.id })
    }

    @Test
    fun incidentsRoundTripNewestFirstUpdateReplaceAndDelete() = runBlocking {
        val old = IncidentReport(timestamp = 1_000, officerName = "O", badgeNumber = "B", policeStation = "P",
            vehicleNumber = "V", locationDescription = "L", notes = "N", isEmergencyPanic = true)
        val newest = IncidentReport(timestamp = 3_000, audioFilePath = "/a.m4a", audioDurationSeconds = 7)
        val mid = IncidentReport(timestamp = 2_000)
        val ids = listOf(old, newest, mid).map { repo.saveReport(it) }
        // Reports come back newest first by timestamp, whatever the insertion order: 3000, 2000,
        // 1000 gives ids[1], ids[2], ids[0].
        assertEquals(listOf(ids[1], ids[2], ids[0]), repo.allReports.first().map { it.id })
        // Whole-object equality checks that every field, including the panic flag and the audio
        // fields, survives storage.
        assertEquals(old.copy(id = ids[0]), repo.getReportById(ids[0]))
        assertEquals(newest.copy(id = ids[1]), repo.getReportById(ids[1]))
        assertNull(repo.getReportById(999))
        val edited = old.copy(id = ids[0], notes = "e", audioFilePath = "/b.m4a", audioDurationSeconds = 9, isEmergencyPanic = false)
        repo.updateReport(edited)
        assertEquals(edited, repo.getReportById(ids[0]))
        // Saving with an existing id replaces that report and returns the same id; its new
        // timestamp of 5000 moves it to the top.
        assertEquals(ids[2], repo.saveReport(mid.copy(id = ids[2], timestamp = 5_000)))
        assertEquals(listOf(ids[2], ids[1], ids[0]), repo.allReports.first().map { it.id })
        repo.deleteReport(newest.copy(id = ids[1]))
        db.incidentDao().deleteReportById(ids[0])
        assertEquals(listOf(ids[2]), repo.allReports.first().map { it.id })
    }

    @Test
    fun translationsAndTheirFallbacks() {
        val cats = C.rightsCategories
        // English and Hindi are excluded because the model holds those fields itself. For every
        // other language, each category title, right description and script must equal the
        // repository's translation, and a missing translation gives null and fails.
        for (lang in SupportedLanguage.entries - ENGLISH - HINDI) {
            cats.forEach { c ->
                assertEquals("${c.id} $lang", L.getCategoryTranslation(c.id, lang)?.title, c.getTitle(lang))
                c.rights.forEach { assertEquals("${it.id} $lang", L.getRightTranslation(it.id, lang)?.description, it.getDescription(lang)) }
            }
            C.quickScripts.forEach { assertEquals("${it.id} $lang", L.getScriptTranslation(it.id, lang)?.script, it.getScript(lang)) }
        }
        val c = cats[0]; val r = c.rights[0]; val s = C.quickScripts[0]
        assertEquals(listOf(c.titleHindi, r.consequencesForPoliceHindi, s.scriptHindi),
            listOf(c.getTitle(HINDI), r.getConsequencesForPolice(HINDI), s.getScript(HINDI)))
        // No translation for the id: English, or Hindi where English is blank.
        assertEquals(c.titleHindi, c.copy(id = "x", title = "").getTitle(TAMIL))
        assertEquals(r.consequencesForPolice, r.copy(id = "x").getConsequencesForPolice(URDU))
        assertEquals(s.situationHindi, s.copy(id = "x", situation = "").getSituation(KANNADA))
        assertEquals(s.scriptEnglish, s.copy(id = "x").getScript(KANNADA))
        // Guidelines, checklist steps and sections: English for every language unless it is blank.
        val g = C.dkBasuGuidelines[0]; val step = C.arrestChecklistSteps[0]; val sec = C.legalSections[0]
        assertEquals(listOf(g.title, step.title, sec.title), listOf(g.getTitle(HINDI), step.getTitle(HINDI), sec.getTitle(HINDI)))
        assertEquals(listOf(g.ruleHindi, step.titleHindi, sec.plainExplanationHindi), listOf(g.copy(rule = "").getRule(TAMIL),
            step.copy(title = "").getTitle(BENGALI), sec.copy(plainExplanation = "").getPlainExplanation(MARATHI)))

        // The UI key for a category is its id with a category_ prefix, except that force_threats
        // maps to category_threat_force.
        val uiKeys = cats.map { "category_" + it.id.replace("force_threats", "threat_force") } +
            listOf("save_and_exit", "panic_hud_banner", "panic_hud_subtitle")
        for (lang in SupportedLanguage.entries) {
            // Each language has its own string for every key (English its own, not the key).
            uiKeys.forEach { assertNotEquals("$it $lang", if (lang == ENGLISH) it else L.getUiString(it, ENGLISH), L.getUiString(it, lang)) }
            // These five statement keys must yield non-blank text in every language.
            listOf("right_grounds", "right_inform_friend", "right_advocate", "right_magistrate", "right_medical")
                .forEach { assertTrue("$it $lang", L.getEmergencyHudStatement(it, lang).isNotBlank()) }
        }
        // An unknown UI key comes back unchanged, while an unknown statement key gives an empty
        // string.
        assertEquals("nope", L.getUiString("nope", TAMIL))
        assertEquals("", L.getEmergencyHudStatement("nope", ENGLISH))
    }
}
