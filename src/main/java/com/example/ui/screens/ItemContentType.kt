package com.example.ui.screens

import com.example.data.model.PoliceScript

class ItemContentType(private val items: List<PoliceScript>) : Function1<Int, Any?> {
    override fun invoke(p1: Int): Any? {
        // The lookup only checks the index; every item shares the null content type.
        items[p1]
        return null
    }
}
