package com.example.ui.screens

// Default content type for the report list: every item maps to null.
internal object RecordItemsNullType : (Any?) -> Any? {
  /**
   * Null for every item puts all report rows in one reuse pool.
   */
  override fun invoke(item: Any?): Any? = null
}
