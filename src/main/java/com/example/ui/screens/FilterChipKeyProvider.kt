/*
 * Turns a list index into that item's key using key.
 */
package com.example.ui.screens

class FilterChipKeyProvider(
    private val key: (Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
