package com.example.ui.screens

internal class RecordItemsContentTypeLambda(
    private val contentType: Function1<Any?, Any?>,
    private val items: List<Any?>,
) : Function1<Int, Any?> {
  /**
   * Looks up the item at index and applies the content-type function.
   */
  override fun invoke(index: Int): Any? = contentType(items[index])
}
