/*
 * Returns a null content type for every list position, whatever script sits there.
 */
package com.example.ui.screens

import com.example.data.model.PoliceScript

class ItemContentType(private val items: List<PoliceScript>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
