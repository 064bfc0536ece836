/*
 * Holds four lambdas for the record screen: a list footer spacer, a text badge, and share and
 * delete icons. Each is created once and reused across recompositions. The badge sets only its
 * text colour; its background has to come from whatever container it is placed in.
 */
package com.example.ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object ComposableSingletonsRecordScreenKt {
  /**
   * Passed as a lazy list item, it adds 16 dp of blank space at the point where it is inserted.
   */
  internal val listFooterSpacer: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(16.dp))
  }

  /**
   * The white 10 sp text has no background of its own, so it is only readable on a dark or
   * coloured container. The padding of 6 dp by 2 dp sets the badge's inner spacing.
   */
  internal val panicSosBadge: @Composable () -> Unit = {
    Text(
       text = "PANIC SOS",
       modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp),
       color = Color.White,
       fontSize = 10.sp,
       fontWeight = FontWeight.Black
    )
  }

  /**
   * The primary tint follows the theme, which sets share apart from the delete icon next to it.
   */
  internal val shareIcon: @Composable () -> Unit = {
    Icon(
       imageVector = Icons.Default.Share,
       contentDescription = "Share Report",
       modifier = Modifier.size(18.dp),
       tint = MaterialTheme.colorScheme.primary
    )
  }

  /**
   * The error tint comes from the colour scheme, not from EmergencyRed as on the chat screen, so
   * it changes with the theme.
   */
  internal val deleteIcon: @Composable () -> Unit = {
    Icon(
       imageVector = Icons.Default.Delete,
       contentDescription = "Delete Report",
       modifier = Modifier.size(18.dp),
       tint = MaterialTheme.colorScheme.error
    )
  }
}
