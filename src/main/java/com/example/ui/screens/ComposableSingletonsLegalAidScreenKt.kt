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

/**
 * Composable lambdas for LegalAidScreen.kt. Two of them take a RowScope receiver, so they can only
 * be placed in a Row-based slot. Icons with a null description are skipped by screen readers. The
 * helpline label stays on one line and ends in an ellipsis when space runs short.
 */
object ComposableSingletonsLegalAidScreenKt {
  // file: LegalAidScreen.kt
  internal val `lambda$338460851`: @Composable RowScope.() -> Unit = {
    Icon(
       imageVector = Icons.Default.Language,
       contentDescription = null,
       modifier = Modifier.size(16.dp)
    )
  }

  // file: LegalAidScreen.kt
  internal val `lambda$1832144069`: @Composable () -> Unit = {
    Icon(Icons.Default.Close, "Close")
  }

  // file: LegalAidScreen.kt
  internal val `lambda$_662405037`: @Composable () -> Unit = {
    Icon(Icons.Default.Search, null)
  }

  // file: LegalAidScreen.kt
  internal val `lambda$_1010923088`: @Composable RowScope.() -> Unit = {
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
