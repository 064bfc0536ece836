/*
 * Holds fixed composable lambdas for icons and labels as values in one singleton object, so each
 * lambda is built once when the object initialises rather than on every recomposition. Each is
 * meant to be passed as slot content to another composable. Most icons read MaterialTheme colors
 * inside the lambda, so their tint follows whatever theme is active where they are composed.
 */
package com.example.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.People
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.example.ui.theme.LegalSuccessGreen

@Suppress("unused")
object ComposableSingletonsCommonComponents {
    /**
     * Fixed at 20dp, smaller than the 24dp Material3 Icon default used by the icons below that set
     * no size.
     */
    internal val contactsIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.People,
            contentDescription = "Emergency Contacts",
            modifier = Modifier.size(20.dp),
            tint = MaterialTheme.colorScheme.primary
        )
    }

    internal val disclaimerIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Info,
            contentDescription = "Legal Disclaimer",
            modifier = Modifier.size(20.dp),
            tint = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }

    /**
     * With no tint given, Material3 uses LocalContentColor, so the colour comes from the
     * surrounding button or surface.
     */
    internal val contactsCloseIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = "Close"
        )
    }

    /**
     * LegalSuccessGreen is a fixed colour from the theme package, so unlike the other tints it
     * does not switch with the colour scheme.
     */
    internal val callIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Phone,
            contentDescription = "Call",
            tint = LegalSuccessGreen
        )
    }

    internal val deleteIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Delete,
            contentDescription = "Delete",
            tint = MaterialTheme.colorScheme.error
        )
    }

    /**
     * The RowScope receiver lets this lambda fill a slot whose content type is RowScope.() ->
     * Unit, such as a Material3 Button's content.
     */
    internal val closeButtonText: @Composable RowScope.() -> Unit = {
        Text(text = "Close (बंद करें)")
    }

    internal val languageCloseIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = "Close"
        )
    }

    /**
     * The count in this text is a literal and does not change when the list of languages changes.
     */
    internal val languageSearchPlaceholder: @Composable () -> Unit = {
        Text(
            text = "Search 13 Indian languages...",
            fontSize = 13.sp
        )
    }

    /**
     * A null contentDescription marks the icon as decorative, so accessibility services skip it.
     */
    internal val searchIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Search,
            contentDescription = null,
            tint = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }
}
