package com.example.ui.screens

import com.example.data.model.PoliceScript

class ItemKeyFunction(
    private val key: (Int, PoliceScript) -> Any,
    private val items: List<PoliceScript>
) : Function1<Int, Any> {
    override fun invoke(p1: Int): Any {
        // p1 must be a valid position in items, or indexing throws.
        return key(p1, items[p1])
    }
}
