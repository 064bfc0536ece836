/*
 * Returns null as the content type for any item given.
 */
package com.example.ui.screens

object LegalSectionNullContentType : (Any?) -> Nothing? {
    override fun invoke(obj: Any?): Nothing? = null
}
