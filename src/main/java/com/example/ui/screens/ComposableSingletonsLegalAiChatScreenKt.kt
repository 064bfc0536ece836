/*
 * Provides five ready-made icon lambdas for the AI chat screen's buttons and warnings. Each is
 * created once and reused across recompositions. Icons tinted with MaterialTheme read the colour
 * scheme when they are drawn, so they follow the active theme. Icons tinted with EmergencyRed keep
 * that fixed colour in every theme.
 */
package com.example.ui.screens

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.example.ui.theme.EmergencyRed

object ComposableSingletonsLegalAiChatScreenKt {
  /**
   * The Refresh vector stands for clearing the chat here; the content description is what tells
   * accessibility users what the button does.
   */
  internal val clearChatIcon: @Composable () -> Unit = {
    Icon(
       imageVector = Icons.Default.Refresh,
       contentDescription = "Clear Chat",
       modifier = Modifier.size(20.dp),
       tint = MaterialTheme.colorScheme.onSurfaceVariant
    )
  }

  /**
   * The null description marks this 36 dp warning as decorative, so screen readers skip it; any
   * nearby text has to carry the meaning.
   */
  internal val highRamWarningIcon: @Composable () -> Unit = {
    Icon(
       imageVector = Icons.Default.Warning,
       contentDescription = null,
       modifier = Modifier.size(36.dp),
       tint = EmergencyRed
    )
  }

  internal val copyAdviceIcon: @Composable () -> Unit = {
    Icon(
       imageVector = Icons.Default.ContentCopy,
       contentDescription = "Copy Advice",
       modifier = Modifier.size(15.dp),
       tint = MaterialTheme.colorScheme.onSurfaceVariant
    )
  }

  /**
   * Takes the default icon size and the inherited content colour, unlike the sized and tinted
   * icons around it.
   */
  internal val closeIcon: @Composable () -> Unit = {
    Icon(Icons.Default.Close, "Close")
  }

  /**
   * At 16 dp this is one of the smaller icons in this file; the red tint sets the destructive
   * delete action apart.
   */
  internal val deleteModelIcon: @Composable () -> Unit = {
    Icon(
       imageVector = Icons.Default.Delete,
       contentDescription = "Delete model",
       modifier = Modifier.size(16.dp),
       tint = EmergencyRed
    )
  }
}
