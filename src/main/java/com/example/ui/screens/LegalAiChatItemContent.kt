/*
 * Draws one chat row in a lazy list: invoke takes the message at the index, decides whether it
 * shows the thinking state, and passes it with a remembered copy action to ChatMessageItem.
 */
package com.example.ui.screens

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.example.util.ChatMessage

internal class LegalAiChatItemContent(
    private val items: List<ChatMessage>,
    private val chatMessages: List<ChatMessage>,
    private val isAiThinking: Boolean,
    private val isHindi: Boolean,
    private val context: Context,
) {
  @Composable
  operator fun invoke(
    scope: LazyItemScope,
    index: Int,
  ) {
    // Throws if index is outside items.
    val message = items[index]
    // Ids are compared, so only the final message of chatMessages, if not from the user, shows
    // thinking while isAiThinking is true.
    val isThinking = message.id == chatMessages.lastOrNull()?.id && !message.isUser && isAiThinking
    // Copies the message text to the clipboard and confirms with a toast.
    val onCopy: () -> Unit = remember(context, message) {
      {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Legal AI Advice", message.text)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(context, "Copied to clipboard", Toast.LENGTH_SHORT).show()
      }
    }
    ChatMessageItem(
      message = message,
      isHindi = isHindi,
      isThinking = isThinking,
      onCopy = onCopy,
    )
  }
}
