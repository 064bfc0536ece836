/*
 * Holds four fixed composable lambdas that a screen can pass as icon slots and as list item
 * content. Each is created once, when the object is first used, so callers reuse the same instance
 * on every recomposition. None of them takes parameters.
 */
package com.example.ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object ComposableSingletonsKnowLawScreenKt {
  internal val searchIcon: @Composable () -> Unit = {
    Icon(Icons.Default.Search, "Search")
  }

  internal val clearSearchIcon: @Composable () -> Unit = {
    Icon(Icons.Default.Clear, "Clear search")
  }

  /**
   * The LazyItemScope receiver lets this be passed directly as a lazy list item; it adds 16 dp of
   * blank space as its own row.
   */
  internal val listFooterSpacer: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(16.dp))
  }

  /**
   * This uses the same Clear vector as clearSearchIcon, but screen readers announce "Close"
   * instead of "Clear search".
   */
  internal val closeSectionIcon: @Composable () -> Unit = {
    Icon(Icons.Default.Clear, "Close")
  }
}
