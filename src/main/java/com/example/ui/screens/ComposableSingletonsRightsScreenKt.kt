/*
 * Supplies six lambdas for the rights screen: search and clear icons, a list spacer, a timer
 * badge, and two close icons. Each is created once and reused. Tints read MaterialTheme when
 * drawn, except the badge, which fixes its text colour to EmergencyRed. The two close icons are
 * built identically, so each can be changed without affecting the other.
 */
package com.example.ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.example.ui.theme.EmergencyRed

object ComposableSingletonsRightsScreenKt {
  /**
   * The primary tint makes this search icon stand out more than the muted clear icon beside it.
   */
  internal val searchIcon: @Composable () -> Unit = {
    Icon(
       imageVector = Icons.Default.Search,
       contentDescription = "Search",
       tint = MaterialTheme.colorScheme.primary
    )
  }

  internal val clearSearchIcon: @Composable () -> Unit = {
    Icon(
       imageVector = Icons.Default.Close,
       contentDescription = "Clear",
       tint = MaterialTheme.colorScheme.onSurfaceVariant
    )
  }

  internal val listFooterSpacer: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(16.dp))
  }

  /**
   * The style starts from bodySmall and overrides only colour, weight and size, so the rest of the
   * typography still follows the theme. With maxLines = 1 and no overflow setting, text that
   * doesn't fit is clipped, with no ellipsis.
   */
  internal val timerRunningBadge: @Composable () -> Unit = {
    Text(
       text = "24H TIMER RUNNING",
       modifier = Modifier.padding(horizontal = 4.dp, vertical = 2.dp),
       maxLines = 1,
       style = MaterialTheme.typography.bodySmall.copy(
           color = EmergencyRed,
           fontWeight = FontWeight.Bold,
           fontSize = 10.sp,
       ),
     )
  }

  internal val closeCategoryIcon: @Composable () -> Unit = {
    Icon(Icons.Default.Close, "Close")
  }

  /**
   * This is identical to closeCategoryIcon; because it is a separate value, one can be changed
   * without touching the other.
   */
  internal val closeRightIcon: @Composable () -> Unit = {
    Icon(Icons.Default.Close, "Close")
  }
}
