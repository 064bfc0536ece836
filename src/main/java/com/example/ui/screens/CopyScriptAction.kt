package com.example.ui.screens

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import com.example.data.model.PoliceScript

internal class CopyScriptAction(
    private val isHindi: Boolean,
    private val script: PoliceScript,
    private val context: Context
) : Function0<Unit> {
    override fun invoke() {
        // Only Hindi has its own text; every other language copies the English script.
        val textToCopy = if (isHindi) {
            script.scriptHindi
        } else {
            script.scriptEnglish
        }
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The label describes the clip to the system and is not part of the copied text.
        clipboard.setPrimaryClip(ClipData.newPlainText("Police Script", textToCopy))
        Toast.makeText(context, "Copied to clipboard", Toast.LENGTH_SHORT).show()
    }
}
