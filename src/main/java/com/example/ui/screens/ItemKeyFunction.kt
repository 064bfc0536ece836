package com.example.ui.screens

import com.example.data.model.PoliceScript

class ItemKeyFunction(
    private val key: (Int, PoliceScript) -> Any,
    private val items: List<PoliceScript>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        // The index must be a valid position in items, or indexing throws.
        return key(index, items[index])
    }
}
