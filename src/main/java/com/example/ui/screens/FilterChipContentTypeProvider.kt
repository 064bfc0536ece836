/*
 * Turns a list index into that item's content type using contentType.
 */
package com.example.ui.screens

class FilterChipContentTypeProvider(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
