/*
 * Copies a script's text for the current language to the system clipboard, then confirms with a
 * short toast. As a no-argument function object it can be passed to a card as its copy callback.
 */
package com.example.ui.screens

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import com.example.data.model.PoliceScript
import com.example.data.model.SupportedLanguage
import com.example.data.repository.getScript

internal class CopyScriptAction(
    private val currentLanguage: SupportedLanguage,
    private val script: PoliceScript,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        // The same text the card shows: the translation, or the English script when there is none.
        val textToCopy = script.getScript(currentLanguage)
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // This replaces whatever the clipboard held; the label names the clip and is not its
        // content.
        clipboard.setPrimaryClip(ClipData.newPlainText("Police Script", textToCopy))
        Toast.makeText(context, "Copied to clipboard", Toast.LENGTH_SHORT).show()
    }
}
