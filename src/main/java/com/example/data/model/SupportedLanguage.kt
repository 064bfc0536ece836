/*
 * Defines the app's languages, each with a code, English display name, native-script name and
 * region label. The companion helpers map a stored code or a Hindi flag back to an entry, and both
 * fall back to ENGLISH.
 */
package com.example.data.model

enum class SupportedLanguage(val code: String, val displayName: String, val nativeName: String, val region: String) {
    ENGLISH("en", "English", "English", "Pan-India"),
    HINDI("hi", "Hindi", "हिन्दी", "North & Central India"),
    BENGALI("bn", "Bengali", "বাংলা", "West Bengal & Tripura"),
    MARATHI("mr", "Marathi", "मराठी", "Maharashtra & Goa"),
    TELUGU("te", "Telugu", "తెలుగు", "Andhra Pradesh & Telangana"),
    TAMIL("ta", "Tamil", "தமிழ்", "Tamil Nadu & Puducherry"),
    GUJARATI("gu", "Gujarati", "ગુજરાતી", "Gujarat"),
    URDU("ur", "Urdu", "اردو", "Pan-India / Jammu & Kashmir"),
    KANNADA("kn", "Kannada", "ಕನ್ನಡ", "Karnataka"),
    ODIA("or", "Odia", "\u0b13\u0b21\u0b3c\u0b3f\u0b06", "Odisha"),
    MALAYALAM("ml", "Malayalam", "മലയാളം", "Kerala & Lakshadweep"),
    PUNJABI("pa", "Punjabi", "ਪੰਜਾਬੀ", "Punjab & Chandigarh"),
    ASSAMESE("as", "Assamese", "\u0985\u09b8\u09ae\u09c0\u09af\u09bc\u09be", "Assam");

    companion object {
        /**
         * Matches the code case-insensitively, so "HI" and "hi" both give HINDI, and any unmatched
         * code such as "xx" gives ENGLISH instead of null.
         */
        fun fromCode(code: String): SupportedLanguage {
            return entries.find { it.code.equals(code, ignoreCase = true) } ?: ENGLISH
        }
        
        /**
         * Only two languages are reachable here: true gives HINDI and false gives ENGLISH.
         */
        fun fromIsHindi(isHindi: Boolean): SupportedLanguage {
            return if (isHindi) HINDI else ENGLISH
        }
    }
}
