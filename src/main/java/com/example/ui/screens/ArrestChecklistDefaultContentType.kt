/*
 * Returns null for every item, so all items share one content type.
 */
package com.example.ui.screens

object ArrestChecklistDefaultContentType : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
