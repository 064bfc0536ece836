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

/**
 * Composable lambdas for RightsScreen.kt. The timer badge takes its style from bodySmall and
 * overrides only color, weight and size, so every other typography setting still follows the
 * theme. It is held to one line but sets no overflow, so longer text is clipped rather than
 * ellipsized. The last two lambdas have the same content but are separate instances.
 */
object ComposableSingletonsRightsScreenKt {
  // file: RightsScreen.kt
  internal val `lambda$1699003310`: @Composable () -> Unit = {
    Icon(
       imageVector = Icons.Default.Search,
       contentDescription = "Search",
       tint = MaterialTheme.colorScheme.primary
    )
  }

  // file: RightsScreen.kt
  internal val `lambda$_1379094251`: @Composable () -> Unit = {
    Icon(
       imageVector = Icons.Default.Close,
       contentDescription = "Clear",
       tint = MaterialTheme.colorScheme.onSurfaceVariant
    )
  }

  // file: RightsScreen.kt
  internal val `lambda$_1037315087`: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(16.dp))
  }

  // file: RightsScreen.kt
  internal val `lambda$1927392931`: @Composable () -> Unit = {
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

  // file: RightsScreen.kt
  internal val `lambda$119660984`: @Composable () -> Unit = {
    Icon(Icons.Default.Close, "Close")
  }

  // file: RightsScreen.kt
  internal val `lambda$1176761001`: @Composable () -> Unit = {
    Icon(Icons.Default.Close, "Close")
  }
}
