package com.example.ui.screens

internal class RecordItemsKeyLambda(
    private val key: Function1<Any?, Any>,
    private val items: List<Any?>,
) : Function1<Int, Any> {
  /**
   * Index must lie within items, otherwise the list lookup throws.
   */
  override fun invoke(index: Int): Any = key(items[index])
}
