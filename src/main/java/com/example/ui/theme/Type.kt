package com.example.ui.theme

import androidx.compose.material3.Typography

// Material 3's default type scale; AdhikarTheme passes it to MaterialTheme.
val typography = Typography()
