/*
 * Returns null as the content type for any item given.
 */
package com.example.ui.screens

object FilterChipNullContentType : (Any?) -> Nothing? {
    override fun invoke(obj: Any?): Nothing? = null
}
