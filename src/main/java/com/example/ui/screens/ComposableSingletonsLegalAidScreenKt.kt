/*
 * Supplies four composable lambdas for the legal aid screen: plain icons plus button contents that
 * expect a RowScope receiver. Each is created once and reused, so passing one into a slot does not
 * allocate on recomposition. Two of them lay out an icon beside a label, matching the row layout
 * inside a button.
 */
package com.example.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Call
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Language
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

object ComposableSingletonsLegalAidScreenKt {
  /**
   * The RowScope receiver matches a button's content slot; the null description leaves the meaning
   * to the button's own text.
   */
  internal val websiteIcon: @Composable RowScope.() -> Unit = {
    Icon(
       imageVector = Icons.Default.Language,
       contentDescription = null,
       modifier = Modifier.size(16.dp)
    )
  }

  internal val closeIcon: @Composable () -> Unit = {
    Icon(Icons.Default.Close, "Close")
  }

  /**
   * Unlike the search icons on other screens, this one has a null description, so screen readers
   * treat it as decorative.
   */
  internal val searchIcon: @Composable () -> Unit = {
    Icon(Icons.Default.Search, null)
  }

  /**
   * The phone icon, a 6 dp gap and the label sit in one row. maxLines = 1 with Ellipsis keeps the
   * label on a single line, so on a narrow button "Call DLSA Helpline: 15100" is cut off at the
   * end rather than wrapped.
   */
  internal val callHelplineLabel: @Composable RowScope.() -> Unit = {
    Icon(
       imageVector = Icons.Default.Call,
       contentDescription = null,
       modifier = Modifier.size(16.dp)
    )
    Spacer(Modifier.width(6.dp))
    Text(
       text = "Call DLSA Helpline: 15100",
       maxLines = 1,
       overflow = TextOverflow.Ellipsis
    )
  }
}
