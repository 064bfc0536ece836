/*
 * Content-type function that returns null for every item it is given.
 */
package com.example.ui.screens

internal object ItemsContentTypeDefault : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
