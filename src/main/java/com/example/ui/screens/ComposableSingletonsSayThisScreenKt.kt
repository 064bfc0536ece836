/*
 * Provides three lambdas for the script screen: a list footer spacer and two icons. Each is
 * created once and reused across recompositions. The copy icon follows the theme's
 * onSurfaceVariant colour, while the fullscreen exit icon uses a fixed white.
 */
package com.example.ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.FullscreenExit
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

object ComposableSingletonsSayThisScreenKt {
  internal val listFooterSpacer: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(16.dp))
  }

  /**
   * At 18 dp this copy icon is larger than the 15 dp copy icon on the chat screen.
   */
  internal val copyScriptIcon: @Composable () -> Unit = {
    Icon(
       imageVector = Icons.Default.ContentCopy,
       contentDescription = "Copy script",
       modifier = Modifier.size(18.dp),
       tint = MaterialTheme.colorScheme.onSurfaceVariant
    )
  }

  /**
   * White is used regardless of theme, so this only stays visible on a dark fullscreen background.
   */
  internal val exitFullscreenIcon: @Composable () -> Unit = {
    Icon(
       imageVector = Icons.Default.FullscreenExit,
       contentDescription = "Exit Fullscreen",
       modifier = Modifier.size(20.dp),
       tint = Color.White
    )
  }
}
