package com.example.ui.screens

// Default content type for the chat list: every item maps to null.
internal object LegalAiChatItemsNullType : (Any?) -> Any? {
  /**
   * Null for every item puts all chat rows in one reuse pool.
   */
  override fun invoke(item: Any?): Any? = null
}
