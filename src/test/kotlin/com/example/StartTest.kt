/*
 * Launches MainActivity as a fresh install and checks that the handshake screen shows without the
 * rights content. It then taps the free-trial button and waits for the one-time-internet message,
 * and the rights content must still be absent afterwards. SeedRule wraps the compose rule, so
 * whatever it does before a test happens before the activity starts.
 */
package com.example

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.printToString
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith

// Job 1 and 2: a fresh install starts on the handshake screen; initializing the trial offline leaves the gate shut.
@RunWith(AndroidJUnit4::class)
class StartTest {
    private val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Only the chain is annotated as a rule; annotating compose on its own as well would let JUnit
     * order it freely against SeedRule.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(SeedRule()).around(compose)

    @Test
    fun freshInstallShowsHandshakeAndInitializeOfflineShowsTheMessage() {
        compose.onNodeWithText("Welcome to ADHIKAR").assertExists()
        compose.onNodeWithText("Activate License Key").assertExists()
        compose.onNodeWithText("Rights").assertDoesNotExist()
        println("First screen:\n" + compose.onRoot().printToString())

        compose.onNodeWithText("Initialize Free Trial").performClick()
        compose.waitUntil(20_000) {
            compose.onAllNodesWithText("One-time internet connection required to start your free trial.")
                .fetchSemanticsNodes().isNotEmpty()
        }
        compose.onNodeWithText("Rights").assertDoesNotExist()
    }
}
