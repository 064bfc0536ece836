/*
 * Builds four RowScope lambdas used as button contents on the emergency screen. One is a bold text
 * label; the other three follow the same pattern: a 16 dp icon, a 4 dp gap, and a one-line
 * Black-weight 12 sp label. Each lambda is created once and reused across recompositions. If you
 * change one of the three icon labels, change the others to match, or the buttons will look
 * uneven.
 */
package com.example.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Message
import androidx.compose.material.icons.filled.Call
import androidx.compose.material.icons.filled.Gavel
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object ComposableSingletonsPanicEmergencyScreenKt {
  /**
   * This is the only label here with no icon, and it uses Bold rather than Black, so it looks
   * lighter than its siblings.
   */
  internal val startLabel: @Composable RowScope.() -> Unit = {
    Text(
       text = "Start",
       fontSize = 12.sp,
       fontWeight = FontWeight.Bold
    )
  }

  /**
   * The 4 dp spacer is narrower than the 6 dp used on the legal aid screen, which leaves room for
   * the label in a small button. Any text that doesn't fit ends with an ellipsis.
   */
  internal val call112Label: @Composable RowScope.() -> Unit = {
    Icon(
       imageVector = Icons.Default.Call,
       contentDescription = null,
       modifier = Modifier.size(16.dp)
    )
    Spacer(Modifier.width(4.dp))
    Text(
       text = "Call 112",
       fontSize = 12.sp,
       fontWeight = FontWeight.Black,
       maxLines = 1,
       overflow = TextOverflow.Ellipsis
    )
  }

  /**
   * The AutoMirrored Message vector flips horizontally in right-to-left layouts, while the Call
   * and Gavel icons beside it do not.
   */
  internal val sosSmsLabel: @Composable RowScope.() -> Unit = {
    Icon(
       imageVector = Icons.AutoMirrored.Filled.Message,
       contentDescription = null,
       modifier = Modifier.size(16.dp)
    )
    Spacer(Modifier.width(4.dp))
    Text(
       text = "SOS SMS",
       fontSize = 12.sp,
       fontWeight = FontWeight.Black,
       maxLines = 1,
       overflow = TextOverflow.Ellipsis
    )
  }

  /**
   * This shares the Call and SOS labels' sizing, so the three buttons stay the same height. The
   * short text "Aid 15100" keeps the label from being cut off in tight rows.
   */
  internal val legalAidLabel: @Composable RowScope.() -> Unit = {
    Icon(
       imageVector = Icons.Default.Gavel,
       contentDescription = null,
       modifier = Modifier.size(16.dp)
    )
    Spacer(Modifier.width(4.dp))
    Text(
       text = "Aid 15100",
       fontSize = 12.sp,
       fontWeight = FontWeight.Black,
       maxLines = 1,
       overflow = TextOverflow.Ellipsis
    )
  }
}
