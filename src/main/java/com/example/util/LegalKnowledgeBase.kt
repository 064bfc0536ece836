/*
 * Turns a chat query into one fixed answer by testing it against ordered keyword lists, then the
 * repository's legal sections, then a general text. Each keyword test is a call to hasIntent,
 * which lowercases and re-splits the query every time it runs. A single lookup can therefore
 * tokenize the same text once per topic plus once per section tag. Topic answers are fixed
 * strings, while section answers are assembled from LegalContentRepository fields. The object
 * holds no state, so repeated calls with the same inputs give the same result as long as
 * legalSections is unchanged.
 */
package com.example.util

import com.example.data.repository.LegalContentRepository

/**
 * Built-in legal topics the chat engine matches a query against.
 */
internal object LegalKnowledgeBase {

    /**
     * Maps a query to one prebuilt answer. The checks run top to bottom: twenty-one keyword
     * topics, then the section table, then a general fallback. The first one that matches returns,
     * so a query carrying keywords from several topics always gets the earliest topic's answer.
     * Moving a block changes the answer for such queries even when no keyword list is edited.
     * isHindi plays no part in matching; it only picks which of the two prebuilt texts comes back.
     * The method never returns null, because the fallback at the end always produces a result.
     */
    fun matchLegalKnowledge(query: String, rawQuery: String, isHindi: Boolean): RagResult {
        // 1. Arbitrary Detention / Stopping in Public Places
        if (query.hasIntent("detain", "detained", "detention", "standing", "bar", "loiter", "loitering", "public place", "stop me", "stopped me", "suspicion", "without reason", "bina wajah", "khade hona", "khade hone", "roka", "rokna")) {
            // Topic 1 is checked before every other topic, so its broad words ("bar", "standing",
            // "suspicion", "without reason") claim any query that contains them. This holds even
            // when the same query also carries a later topic's keyword.
            return if (isHindi) {
                // Each topic holds two hand-written answers, not one text translated at run time.
                // Wording and even citations differ between them, and editing one leaves the other
                // unchanged.
                RagResult(
                    title = "सार्वजनिक स्थान पर अकारण रोक या हिरासत पर अधिकार",
                    plainExplanation = """
                        ### 🛑 सार्वजनिक स्थान पर बिना अपराध हिरासत में लेने पर रोक:

                        1. **अकारण रोकना या हिरासत अवैध है:** केवल किसी बार, दुकान या सार्वजनिक सड़क पर शांतिपूर्वक खड़े रहने से कोई अपराध नहीं बनता। संविधान का अनुच्छेद 19(1)(d) पूरे भारत में स्वतंत्र आवागमन और अनुच्छेद 21 व्यक्तिगत स्वतंत्रता की गारंटी देता है।

                        2. **गिरफ्तारी का कानूनी आधार अनिवार्य:** धारा 41 सीआरपीसी / धारा 35 बीएनएसएस के तहत पुलिस केवल तभी किसी को हिरासत में ले सकती है जब किसी संज्ञेय अपराध का ठोस आधार या उचित संदेह हो। बिना कारण पकड़ना धारा 341/342 आईपीसी (अवैध बंधक) का अपराध है।

                        3. **पहचान व कारण पूछने का अधिकार:** पुलिस को सामान्य पूछताछ का अधिकार है, लेकिन आपको हिरासत में लेने से पहले लिखित कानूनी आधार बताना अनिवार्य है (अनुच्छेद 22(1) व धारा 50 सीआरपीसी)।
                    """.trimIndent(),
                    citations = listOf(
                        "Article 19(1)(d) & Article 21 Constitution of India",
                        "Section 41 & 50 CrPC / Section 35 & 47 BNSS (Grounds of Arrest)",
                        "Section 341 & 342 IPC / Section 126 & 127 BNS (Wrongful Restraint & Confinement)",
                        "D.K. Basu v. State of West Bengal (1997) 1 SCC 416"
                    ),
                    scriptToSay = "अधिकारी महोदय, मैं सार्वजनिक स्थान पर शांतिपूर्वक खड़ा हूँ और मैंने कोई अपराध नहीं किया है। संविधान के अनुच्छेद 19 व 21 के तहत मुझे स्वतंत्रता का अधिकार है। यदि आप मुझे हिरासत में ले रहे हैं तो धारा 50 सीआरपीसी के तहत ठोस कानूनी आधार बताएं, अन्यथा मुझे जाने दें।",
                    consequence = "बिना अपराध के मनमाना हिरासत में लेना धारा 342 आईपीसी (अवैध बंधक - 1 वर्ष जेल) और धारा 166 आईपीसी के तहत पद के दुरुपयोग का अपराध है, जिस पर पुलिसकर्मी के खिलाफ कोर्ट में केस दर्ज हो सकता है।"
                )
            } else {
                // The explanation is a raw string. trimIndent strips the shared leading
                // indentation so the "###" heading and numbered items start at column zero.
                // Without it, the lines would carry four or more spaces of indentation, which
                // Markdown renders as a code block. The blank lines inside the string are kept and
                // split the items into separate paragraphs.
                RagResult(
                    title = "Freedom from Arbitrary Public Detention",
                    plainExplanation = """
                        ### 🛑 Freedom from Arbitrary Detention in Public Spaces:

                        1. **Standing in Public is Not a Crime:** Merely standing in a public place or in front of a bar or shop does not constitute an offence. Article 19(1)(d) guarantees freedom of movement, and Article 21 guarantees personal liberty throughout India.

                        2. **Mandatory Grounds for Detention:** Under Section 41 CrPC / Section 35 BNSS, police can detain or arrest an individual ONLY upon credible information or reasonable suspicion of a cognizable offence. Arbitrary detention constitutes wrongful restraint (Section 341 IPC / Section 126 BNS) or wrongful confinement (Section 342 IPC / Section 127 BNS).

                        3. **Right to Ask Legal Grounds:** While police can conduct routine inquiry, they cannot detain you without communicating explicit statutory grounds under Article 22(1) and Section 50 CrPC / Section 47 BNSS.
                    """.trimIndent(),
                    citations = listOf(
                        "Article 19(1)(d) & Article 21 Constitution of India",
                        "Section 41 & 50 CrPC / Section 35 & 47 BNSS",
                        "Section 341 & 342 IPC / Section 126 & 127 BNS (Wrongful Restraint)",
                        "D.K. Basu Guidelines (Supreme Court Mandate)"
                    ),
                    scriptToSay = "Officer, I am peacefully present in a public space and have committed no offence. Under Article 19(1)(d) and Article 21, I have the right to personal liberty. If I am being detained, please state the specific statutory grounds under Section 50 CrPC; otherwise, am I free to go?",
                    consequence = "Arbitrary detention without reasonable suspicion violates Article 21 and makes the officer liable for wrongful confinement under Section 342 IPC (up to 1 year jail) and departmental disciplinary action."
                )
            }
        }

        // 2. Slap / Thappad / Beat / Physical Force / Violence
        if (query.hasIntent("slap", "slapping", "thappad", "थप्पड़", "beat", "beating", "marpeet", "मारपीट", "hit", "hitting", "marte", "violence", "force", "torture", "यातना", "pitayi", "maar", "lathi", "danda", "assault", "manhandle", "physical force", "touch me", "hath uthana", "हाथ उठाना")) {
            // Topic 2 runs after topic 1, so a query that also has a topic 1 word such as "stopped
            // me" or "roka" gets the detention answer instead. Keywords appear in English,
            // romanised Hindi and Devanagari; adding a word in one script does not add its other
            // spellings.
            return if (isHindi) {
                // scriptToSay and consequence are plain sentences with no Markdown markers, unlike
                // plainExplanation, which carries a "###" heading, bold labels and numbered items.
                RagResult(
                    title = "पुलिस द्वारा मारपीट व थप्पड़ मारने पर रोक",
                    plainExplanation = """
                        ### 🛑 क्या पुलिस आपको थप्पड़ या मार सकती है? (पूर्णतः गैरकानूनी):

                        1. **मारपीट का कोई अधिकार नहीं:** भारतीय कानून में किसी भी पुलिसकर्मी को नागरिक पर हाथ उठाने, थप्पड़ मारने या लाठी चलाने का कोई कानूनी अधिकार नहीं है। पुलिस का काम जांच करना है, सजा देना नहीं।

                        2. **संविधान का अनुच्छेद 21:** सुप्रीम कोर्ट ने *डी.के. बासु बनाम पश्चिम बंगाल* और *नीलाबती बेहरा* मामलों में स्पष्ट किया है कि पुलिस हिरासत या सड़क पर किसी नागरिक से मारपीट करना जीवन व मानवीय गरिमा (अनुच्छेद 21) का सीधा उल्लंघन है।

                        3. **अपराध कबूल कराने के लिए मारना गंभीर अपराध है:** धारा 330 व 331 आईपीसी (धारा 115 व 117 बीएनएस) के तहत बयान या जुर्म कबूल कराने के लिए चोट पहुंचाना संज्ञेय अपराध है जिसमें पुलिसकर्मी को **10 वर्ष तक के कठोर कारावास** की सजा हो सकती है।

                        4. **तत्काल कदम:** घटना के बाद तुरंत सरकारी अस्पताल में मेडिकल जांच (MLC) कराएं और चोटों का रिकॉर्ड बनवाएं।
                    """.trimIndent(),
                    citations = listOf(
                        "Article 21 Constitution of India (Right to Dignity)",
                        "Section 330 & 331 IPC / Section 115 & 117 BNS (Torture for Confession)",
                        "Section 323 IPC / Section 115(2) BNS (Voluntarily Causing Hurt)",
                        "D.K. Basu v. State of West Bengal (1997) 1 SCC 416"
                    ),
                    scriptToSay = "अधिकारी महोदय, धारा 323 व 330 आईपीसी और संविधान के अनुच्छेद 21 के तहत किसी नागरिक पर हाथ उठाना या थप्पड़ मारना गंभीर संज्ञेय अपराध है। आपको मुझे शारीरिक रूप से छूने या मारने का कोई कानूनी अधिकार नहीं है।",
                    consequence = "मारपीट करने वाले पुलिसकर्मी पर धारा 323, 330, 331 आईपीसी के तहत आपराधिक एफआईआर दर्ज होती है, निलंबन होता है, और हाईकोर्ट द्वारा मुआवजे का आदेश दिया जाता है।"
                )
            } else {
                // English counterpart with four items like the Hindi one. Its fourth item cites a
                // specific statute section, while the Hindi fourth item names none, so the two
                // texts are not line-for-line equivalents.
                RagResult(
                    title = "Police Assault & Slapping Prohibition",
                    plainExplanation = """
                        ### 🛑 Can Police Slap or Beat You? (Strictly Illegal):

                        1. **Zero Legal Authority to Assault:** No police officer in India has the legal power to slap, hit, beat, or physically assault any citizen on the road or in custody. Policing power is limited to lawful inquiry and arrest; the police are not the judiciary.

                        2. **Constitutional Violation of Article 21:** In landmark judgments (*D.K. Basu v. State of West Bengal* and *Nilabati Behera v. State of Orissa*), the Supreme Court ruled that custodial violence and police beatings violate the fundamental Right to Life and Personal Dignity under Article 21.

                        3. **Severe Criminal Penalties for Torture:** Under Section 330 & 331 IPC (Sections 115 & 117 BNS), causing hurt or grievous hurt to extort a confession or information is a serious cognizable offence carrying **up to 10 years rigorous imprisonment**.

                        4. **Actionable Step:** Immediately demand a medical examination under Section 54 CrPC / Section 53 BNSS at a government hospital to officially record all bodily injuries.
                    """.trimIndent(),
                    citations = listOf(
                        "Article 21 Constitution of India",
                        "Section 330 & 331 IPC / Section 115 & 117 BNS (Torture to extort confession)",
                        "Section 323 IPC / Section 115(2) BNS (Voluntarily Causing Hurt)",
                        "D.K. Basu v. State of West Bengal (1997) 1 SCC 416"
                    ),
                    scriptToSay = "Officer, physical assault or slapping is a criminal offence under Section 323 & 330 IPC and a violation of Article 21. You have no legal authority to touch or hit me. I am recording your identity.",
                    consequence = "Guilty officers face criminal prosecution under Section 323/330 IPC (up to 10 years imprisonment), immediate suspension, departmental censure, and heavy compensation awarded under High Court writ jurisdiction."
                )
            }
        }

        // 3. Handcuffing / Tying with Ropes
        if (query.hasIntent("handcuff", "handcuffing", "cuff", "hathkadi", "हथकड़ी", "chain", "tied", "rope", "prem shankar", "बांधना")) {
            // Topic 3 lists a lowercase case name among its keywords, so a query naming that
            // ruling lands here. Short general words like "chain", "tied" and "rope" also send any
            // query that hasIntent accepts on them to the handcuffing answer.
            return if (isHindi) {
                // Three citations here against four in topics 1 and 2. The list length is chosen
                // per topic and per language, and nothing in this method assumes a fixed count.
                RagResult(
                    title = "हथकड़ी लगाने पर सुप्रीम कोर्ट की सख्त रोक",
                    plainExplanation = """
                        ### ⛓️ क्या पुलिस आपको हथकड़ी लगा सकती है?:

                        1. **हथकड़ी लगाना सामान्यतः गैरकानूनी है:** सुप्रीम कोर्ट के ऐतिहासिक फैसले *प्रेम शंकर शुक्ला बनाम दिल्ली प्रशासन (1980)* और *सिटिजन्स फॉर डेमोक्रेसी (1995)* के तहत किसी भी आरोपी को हथकड़ी लगाना मानवीय गरिमा का हनन और गैरकानूनी है।

                        2. **मजिस्ट्रेट की पूर्व अनुमति अनिवार्य:** पुलिस केवल तभी हथकड़ी लगा सकती है जब उसने न्यायिक मजिस्ट्रेट से लिखित में पूर्व अनुमति ली हो और यह साबित किया हो कि आरोपी अत्यधिक हिंसक है या भागने का गंभीर खतरा है।

                        3. **सार्वजनिक परेड पर रोक:** किसी भी व्यक्ति को हथकड़ी लगाकर सार्वजनिक रूप से घुमाना कोर्ट की अवमानना (Contempt of Court) है।
                    """.trimIndent(),
                    citations = listOf(
                        "Prem Shankar Shukla v. Delhi Administration (1980) 3 SCC 526",
                        "Citizen for Democracy v. State of Assam (1995) 3 SCC 743",
                        "Article 21 Constitution of India"
                    ),
                    scriptToSay = "अधिकारी महोदय, सुप्रीम कोर्ट के प्रेम शंकर शुक्ला फैसले के अनुसार मजिस्ट्रेट की विशेष लिखित अनुमति के बिना किसी नागरिक को हथकड़ी लगाना अवैध और कोर्ट की अवमानना है।",
                    consequence = "बिना मजिस्ट्रेट की अनुमति हथकड़ी लगाने पर पुलिसकर्मी सुप्रीम कोर्ट की अवमानना (Contempt of Court), विभागीय अनुशासनात्मक कार्रवाई और सर्विस बुक में प्रतिकूल प्रविष्टि के भागीदार होते हैं।"
                )
            } else {
                // The English title is worded differently from the Hindi title, so the same topic
                // yields two unrelated title strings depending on isHindi.
                RagResult(
                    title = "Strict Prohibition on Handcuffing",
                    plainExplanation = """
                        ### ⛓️ Legality of Handcuffing Under Indian Law:

                        1. **Handcuffing is Prima Facie Unlawful:** The Supreme Court in landmark rulings (*Prem Shankar Shukla v. Delhi Administration (1980)* and *Citizens for Democracy v. State of Assam (1995)*) held that routine handcuffing is dehumanizing and violative of Article 21.

                        2. **Mandatory Prior Judicial Permission:** Police cannot handcuff an arrested person without prior written permission from the Judicial Magistrate. The officer must record factual justification proving the person is violent or likely to escape.

                        3. **Public Parading Banned:** Parading an individual in handcuffs or ropes is strict contempt of the Supreme Court.
                    """.trimIndent(),
                    citations = listOf(
                        "Prem Shankar Shukla v. Delhi Admin (1980) 3 SCC 526",
                        "Citizen for Democracy v. State of Assam (1995) 3 SCC 743",
                        "Article 21 Constitution of India"
                    ),
                    scriptToSay = "Officer, under the Supreme Court ruling in Prem Shankar Shukla, handcuffing without prior written permission from the Magistrate is strictly illegal and contempt of court.",
                    consequence = "Officers using handcuffs without magistrate permission face contempt proceedings before the High Court/Supreme Court, departmental censure, and financial compensation liabilities."
                )
            }
        }

        // 4. Mobile Phone / WhatsApp Search & Privacy
        if (query.hasIntent("phone", "mobile", "whatsapp", "chat", "chats", "फ़ोन", "मोबाइल", "व्हाट्सएप", "photo", "photos", "gallery", "sms", "unlock phone", "check phone", "search phone", "puttaswamy", "privacy", "nijta", "निजता")) {
            // Topic 4 holds the general words "phone", "photo" and "chat". Topics 13 and 15 list
            // phrases that contain them ("phone recording", "photo of police", "phone call to
            // station", "phone karke bulaya"). Because this check runs first, any such query that
            // topic 4 accepts returns the privacy answer and never reaches those later topics.
            return if (isHindi) {
                // The Hindi citations include an IT Act entry that the English list replaces with
                // a public-servant disobedience entry; the citation sets for this topic are not
                // the same across languages.
                RagResult(
                    title = "मोबाइल फोन व व्हाट्सएप चैट की तलाशी पर अधिकार",
                    plainExplanation = """
                        ### 📱 मोबाइल फोन व व्हाट्सएप चैट की तलाशी पर अधिकार:

                        1. **सड़क पर फोन चेक करना गैरकानूनी है:** पुलिस अधिकारी सड़क पर या नाके पर आपका मोबाइल फोन अनलॉक करने या निजी चैट पढ़ने के लिए बाध्य नहीं कर सकता।

                        2. **निजता का मौलिक अधिकार:** सुप्रीम कोर्ट के ऐतिहासिक 'पुट्टास्वामी फैसले (2017)' के अनुसार मोबाइल फोन में मौजूद डेटा आपकी निजता (अनुच्छेद 21) का हिस्सा है।

                        3. **वारंट या कोर्ट आदेश अनिवार्य:** केवल किसी संज्ञेय अपराध की जांच में कोर्ट वारंट या धारा 91 सीआरपीसी / धारा 94 बीएनएसएस के तहत लिखित कानूनी नोटिस के बाद ही डिजिटल उपकरण जब्त किया जा सकता है।
                    """.trimIndent(),
                    citations = listOf(
                        "Article 21 Constitution of India (K.S. Puttaswamy v. Union of India 2017)",
                        "Section 91 CrPC / Section 94 BNSS (Summons to produce document/device)",
                        "Information Technology Act, 2000 Section 43A"
                    ),
                    scriptToSay = "अधिकारी महोदय, संविधान के अनुच्छेद 21 और सुप्रीम कोर्ट के पुट्टास्वामी फैसले के तहत मेरा मोबाइल फोन मेरी व्यक्तिगत निजता का हिस्सा है। बिना मजिस्ट्रेट के सर्च वारंट के मैं अपना फोन अनलॉक नहीं करूंगा।",
                    consequence = "जबरन फोन छीनने या अनलॉक कराने पर पुलिसकर्मी पर धारा 166 आईपीसी (कानून की अवज्ञा) और धारा 354/506 आईपीसी के तहत विभागीय जांच व कोर्ट की अवमानना दर्ज होती है।"
                )
            } else {
                // English answer for the privacy topic. Its three numbered items match the Hindi
                // count, but each item is worded independently.
                RagResult(
                    title = "Mobile Phone & WhatsApp Privacy Rights",
                    plainExplanation = """
                        ### 📱 Mobile Phone & WhatsApp Search Rights:

                        1. **Routine Phone Searching is Prohibited:** Police officers on street patrols or checkpoints have no authority to demand you unlock your phone or inspect your private chats/photos.

                        2. **Constitutional Right to Privacy:** In Justice K.S. Puttaswamy v. Union of India (2017), a 9-judge Constitution bench ruled that personal digital data is protected under Article 21.

                        3. **Warrant Requirement:** A device can only be examined in connection with a registered criminal FIR with a judicial search warrant or written notice under Section 91 CrPC / Section 94 BNSS.
                    """.trimIndent(),
                    citations = listOf(
                        "Article 21 Constitution of India (Puttaswamy 9-Judge Bench Ruling)",
                        "Section 91 CrPC / Section 94 BNSS (Notice for Production)",
                        "Section 166 IPC / Section 198 BNS (Public Servant Disobedience)"
                    ),
                    scriptToSay = "Officer, under Article 21 and the Supreme Court Puttaswamy judgment, my phone is protected by constitutional privacy. Unless you have a judicial search warrant, I respectfully decline to unlock it.",
                    consequence = "Forced unlocking violates Article 21 and constitutes extortion/theft of data under Section 166 IPC and IT Act, attracting departmental suspension and civil damages."
                )
            }
        }

        // 5. Home Search / Police Raid Without Warrant
        if (query.hasIntent("house", "home", "flat", "ghar", "room", "premises", "chhapamari", "छापेमारी", "ghar ki talashi", "enter house", "break door", "enter my home", "search my home", "search my house")) {
            // Topic 5 lists "ghar ki talashi", which contains topic 20's keyword "talashi".
            // Because topic 5 comes first, it takes every such query it accepts. Generic words
            // like "home", "room" and "house" give it a wide reach over later topics.
            return if (isHindi) {
                // Four items: the warrant rule, the no-warrant exception, witnesses and the
                // seizure list. The Hindi heading carries an emoji, which passes through unchanged
                // into the Markdown.
                RagResult(
                    title = "घर की तलाशी व बिना वारंट छापेमारी पर अधिकार",
                    plainExplanation = """
                        ### 🏠 घर की तलाशी और पुलिस छापेमारी पर आपके कानूनी अधिकार:

                        1. **सर्च वारंट अनिवार्य:** सामान्य नियमों के तहत पुलिस कोर्ट द्वारा जारी सर्च वारंट (धारा 93 सीआरपीसी / धारा 96 बीएनएसएस) के बिना किसी के घर में नहीं घुस सकती।

                        2. **धारा 165 सीआरपीसी (आपातकालीन तलाशी की सख्त शर्तें):** यदि पुलिस बिना वारंट आती है, तो अधिकारी को केस डायरी में लिखित कारण दर्ज करना होगा कि वारंट लेने में देरी से सबूत नष्ट हो सकते हैं, और इसकी प्रति तुरंत नजदीकी मजिस्ट्रेट को भेजनी होगी।

                        3. **दो स्वतंत्र स्थानीय गवाह अनिवार्य:** धारा 100(4) सीआरपीसी के तहत तलाशी के दौरान इलाके के दो प्रतिष्ठित स्थानीय गवाहों (पंचों) की उपस्थिति अनिवार्य है।

                        4. **पंचनामा (जब्ती सूची):** जब्त किए गए हर सामान की हस्ताक्षरित सूची (पंचनामा) आपको उसी समय सौंपी जानी चाहिए।
                    """.trimIndent(),
                    citations = listOf(
                        "Section 93 & 100 CrPC / Section 96 & 103 BNSS (Search with Warrant & Local Witnesses)",
                        "Section 165 CrPC / Section 185 BNSS (Search without Warrant Conditions)",
                        "Article 21 Constitution of India"
                    ),
                    scriptToSay = "अधिकारी महोदय, धारा 100 व 165 सीआरपीसी के तहत मुझे मजिस्ट्रेट का सर्च वारंट दिखाएं या आपातकालीन तलाशी के दर्ज लिखित कारण की प्रति दें। साथ ही दो स्वतंत्र स्थानीय गवाहों को बुलाएं।",
                    consequence = "बिना प्रक्रिया घर में जबरन घुसना धारा 448 आईपीसी (अवैध गृह-अतिचार) का अपराध है और जब्त की गई सामग्री कोर्ट में अवैध घोषित हो जाती है।"
                )
            } else {
                // English answer. It keeps the same four-item order as the Hindi one, so the two
                // stay aligned item by item if either is edited.
                RagResult(
                    title = "Home Search & Warrant Requirements",
                    plainExplanation = """
                        ### 🏠 Citizen Rights During Home Searches & Police Raids:

                        1. **Search Warrant Requirement:** Ordinarily, police cannot enter or search your residence without a Search Warrant issued by a Judicial Magistrate under Section 93 CrPC / Section 96 BNSS.

                        2. **Strict Exception Under Section 165 CrPC / 185 BNSS:** An officer can search without a warrant only if they record specific written grounds in their diary proving delay would destroy critical evidence, and send an immediate copy to the nearest Magistrate.

                        3. **Mandatory Independent Witnesses:** Under Section 100(4) CrPC / Section 103 BNSS, the search must occur in the presence of at least two respectable independent local witnesses (panchas).

                        4. **Seizure List (Panchnama):** A comprehensive seizure memo of any item collected must be prepared on-site, signed by witnesses, and a copy provided to you immediately.
                    """.trimIndent(),
                    citations = listOf(
                        "Section 93 & 100 CrPC / Section 96 & 103 BNSS",
                        "Section 165 CrPC / Section 185 BNSS (Urgent search without warrant)",
                        "Article 21 Constitution of India"
                    ),
                    scriptToSay = "Officer, under Section 100 and 165 CrPC, please show your judicial search warrant or provide a written copy of your recorded grounds. Two independent local witnesses must be present before entering.",
                    consequence = "Forced entry without statutory compliance constitutes criminal trespass under Section 448 IPC / Section 329 BNS and renders all recovered evidence inadmissible in court."
                )
            }
        }

        // 6. Section 41A Notice / Arnesh Kumar Safeguards
        if (query.hasIntent("41a", "41 a", "arnesh kumar", "arnesh", "7 years", "seven years", "notice of appearance", "without notice")) {
            // Topic 6 keys on the section number in two spellings ("41a" and "41 a") and on "7
            // years" and "seven years". Only the spellings listed here are tried, so another form
            // of the number needs its own entry.
            return if (isHindi) {
                // The Hindi and English citation lists for this topic are identical, unlike most
                // topics, where the two languages cite differently.
                RagResult(
                    title = "धारा 41A नोटिस व अरणेश कुमार गाइडलाइंस",
                    plainExplanation = """
                        ### 📜 धारा 41A नोटिस और 7 साल से कम सजा वाले मामलों में गिरफ्तारी पर रोक:

                        1. **सीधी गिरफ्तारी पर रोक:** धारा 41A सीआरपीसी / धारा 35(3) बीएनएसएस के तहत उन सभी अपराधों में जिनमें अधिकतम सजा 7 साल या उससे कम है, पुलिस सीधे गिरफ्तार नहीं कर सकती।

                        2. **अरणेश कुमार फैसला (2014):** सुप्रीम कोर्ट के ऐतिहासिक *अरणेश कुमार बनाम बिहार राज्य* फैसले में अनिवार्य किया गया है कि पुलिस पहले उपस्थित होने का लिखित नोटिस (Notice of Appearance) जारी करेगी।

                        3. **नोटिस का पालन करने पर गिरफ्तारी नहीं:** यदि नागरिक नोटिस की शर्तों का पालन करता है और जांच में सहयोग करता है, तो पुलिस उसे गिरफ्तार नहीं कर सकती।
                    """.trimIndent(),
                    citations = listOf(
                        "Section 41A CrPC / Section 35(3) BNSS (Notice of Appearance)",
                        "Arnesh Kumar v. State of Bihar (2014) 8 SCC 273",
                        "Satender Kumar Antil v. CBI (2022) 10 SCC 51"
                    ),
                    scriptToSay = "अधिकारी महोदय, सुप्रीम कोर्ट के अरणेश कुमार फैसले और धारा 41A सीआरपीसी के तहत 7 साल से कम सजा वाले मामले में आप सीधे गिरफ्तार नहीं कर सकते। कृपया मुझे उपस्थित होने का लिखित कानूनी नोटिस दें।",
                    consequence = "अरणेश कुमार नियमों का उल्लंघन कर सीधे गिरफ्तार करने वाले पुलिस अधिकारियों के खिलाफ सुप्रीम कोर्ट की अवमानना (Contempt) और विभागीय निलंबन की सख्त कार्रवाई होती है।"
                )
            } else {
                // English answer. Its first bold label contains "<=", which is emitted as literal
                // text inside the Markdown string.
                RagResult(
                    title = "Section 41A Notice & Arnesh Kumar Protections",
                    plainExplanation = """
                        ### 📜 Section 41A CrPC & Mandatory Notice Safeguards:

                        1. **Ban on Automatic Arrest (Offences <= 7 Years):** Under Section 41A CrPC / Section 35(3) BNSS, for any offence carrying a maximum imprisonment of 7 years or less, police cannot make an automatic arrest.

                        2. **Supreme Court Mandate in Arnesh Kumar (2014):** Police must mandatorily serve a written Notice of Appearance (Section 41A). The officer must specify why personal appearance is required rather than arrest.

                        3. **Immunity While Complying:** As long as the accused person complies with the notice and appears before the investigating officer, they cannot be arrested without explicit recorded reasons approved by a Magistrate.
                    """.trimIndent(),
                    citations = listOf(
                        "Section 41A CrPC / Section 35(3) BNSS",
                        "Arnesh Kumar v. State of Bihar (2014) 8 SCC 273",
                        "Satender Kumar Antil v. CBI (2022) 10 SCC 51"
                    ),
                    scriptToSay = "Officer, under the Supreme Court Arnesh Kumar mandate and Section 41A CrPC, for offences with punishment of 7 years or less, you must issue a written notice of appearance instead of making an arrest.",
                    consequence = "Arresting without serving Section 41A notice exposes the police officer to contempt of the Supreme Court, departmental disciplinary proceedings, and civil damages."
                )
            }
        }

        // 7. FIR Refusal / Zero FIR
        if (query.hasIntent("zero fir", "refuse fir", "police not writing fir", "fir refuse", "fir darj", "दर्ज", "lalita kumari", "refuse to file", "not filing fir", "not registering fir", "refuse complaint", "fir nahi")) {
            // Topic 7 mixes multi-word phrases with the single Devanagari word "दर्ज". A lone
            // common word widens the topic far more than the phrases beside it, so removing or
            // adding such words shifts many more queries than adding a phrase.
            return if (isHindi) {
                // Four items here. The fourth names the escalation routes, which the script and
                // consequence do not repeat.
                RagResult(
                    title = "एफआईआर दर्ज कराने का अधिकार व जीरो एफआईआर",
                    plainExplanation = """
                        ### 📝 एफआईआर दर्ज न करने पर अधिकार व जीरो एफआईआर (Zero FIR):

                        1. **एफआईआर दर्ज करना अनिवार्य (ललिता कुमारी फैसला):** सुप्रीम कोर्ट की 5 जजों की संविधान पीठ ने *ललिता कुमारी बनाम यूपी सरकार (2014)* में फैसला दिया कि संज्ञेय अपराध (Cognizable Offence) की सूचना मिलने पर पुलिस के लिए धारा 154 सीआरपीसी / धारा 173 बीएनएसएस के तहत एफआईआर दर्ज करना अनिवार्य है।

                        2. **एफआईआर न लिखना पुलिस के लिए अपराध है:** धारा 166A आईपीसी / धारा 199 बीएनएस के तहत एफआईआर लिखने से मना करने वाले पुलिसकर्मी पर खुद 6 महीने से **2 साल तक की जेल** की सजा हो सकती है।

                        3. **जीरो एफआईआर (Zero FIR):** घटना किसी भी इलाके में हुई हो, आप देश के किसी भी पुलिस थाने में तुरंत जीरो एफआईआर दर्ज करा सकते हैं। थाना क्षेत्राधिकार (Jurisdiction) का बहाना नहीं बना सकता।

                        4. **मना करने पर विकल्प:** एसपी/डीसीपी को स्पीड पोस्ट से धारा 154(3) सीआरपीसी के तहत शिकायत भेजें या मजिस्ट्रेट के समक्ष धारा 156(3) सीआरपीसी के तहत आवेदन दें।
                    """.trimIndent(),
                    citations = listOf(
                        "Lalita Kumari v. Govt of UP (2014) 2 SCC 1 (Mandatory FIR Registration)",
                        "Section 166A IPC / Section 199 BNS (Penalty on Police for Not Filing FIR)",
                        "Section 154(1) & 154(3) CrPC / Section 173 BNSS (Zero FIR & SP Remedy)"
                    ),
                    scriptToSay = "अधिकारी महोदय, सुप्रीम कोर्ट के ललिता कुमारी फैसले के तहत संज्ञेय अपराध पर एफआईआर दर्ज करना अनिवार्य है। एफआईआर दर्ज न करना धारा 166A आईपीसी के तहत दंडनीय अपराध है। कृपया मेरी जीरो एफआईआर दर्ज करें।",
                    consequence = "एफआईआर दर्ज करने से मना करने वाले पुलिस अधिकारी पर धारा 166A आईपीसी / 199 बीएनएस के तहत 2 वर्ष तक के कारावास और निलंबन की कार्रवाई होती है।"
                )
            } else {
                // English answer. The citation list groups its sections differently from the Hindi
                // one, though both cover the same statutes.
                RagResult(
                    title = "Mandatory FIR Registration & Zero FIR Rights",
                    plainExplanation = """
                        ### 📝 Mandatory FIR Registration & Zero FIR Rights:

                        1. **FIR Registration is Mandatory (Lalita Kumari 2014):** A 5-judge Supreme Court Constitution Bench ruled that police cannot refuse to register an FIR under Section 154 CrPC / Section 173 BNSS if the complaint discloses a cognizable offence.

                        2. **Refusal is a Criminal Offence for Police:** Under Section 166A IPC / Section 199 BNS, any police officer who fails or refuses to register an FIR is punishable with imprisonment from **6 months up to 2 years**.

                        3. **Zero FIR Concept:** You can lodge a Zero FIR at ANY police station in India regardless of territorial jurisdiction. The station must record the FIR and transmit it to the jurisdictional station.

                        4. **Remedy If Refused:** Send a written complaint by Registered Post to the Superintendent of Police (SP/DCP) under Section 154(3) CrPC, or petition the Judicial Magistrate under Section 156(3) CrPC / Section 175(3) BNSS.
                    """.trimIndent(),
                    citations = listOf(
                        "Lalita Kumari v. Govt of UP (2014) 2 SCC 1",
                        "Section 166A IPC / Section 199 BNS (Punishment for Public Servant Refusing FIR)",
                        "Section 154 & 156(3) CrPC / Section 173 & 175 BNSS"
                    ),
                    scriptToSay = "Officer, under Lalita Kumari v. Govt of UP, registration of an FIR for a cognizable offence is mandatory. Refusal attracts criminal liability under Section 166A IPC. Please lodge my Zero FIR immediately.",
                    consequence = "Refusing officer faces prosecution under Section 166A IPC (up to 2 years rigorous imprisonment) and departmental disciplinary suspension."
                )
            }
        }

        // 8. Vehicle Ignition Key Confiscation / Illegal Challan
        if (query.hasIntent("key", "keys", "chabi", "चाबी", "bike", "scooter", "motorcycle", "car", "vehicle", "ignition", "helmet", "हेलमेट", "चालान", "challan", "digilocker", "mparivahan", "snatch key", "take key", "traffic police", "traffic challan", "driving licence", "driving license", "rc", "dl")) {
            // Topic 8 has the longest keyword list, including two-letter "rc" and "dl" and the
            // short "key" and "car". How such short tokens match depends on hasIntent, and any
            // query not taken by topics 1 to 7 is tested against all of them.
            return if (isHindi) {
                // The rupee sign in the explanation is part of the string and must survive any
                // encoding the text passes through.
                RagResult(
                    title = "वाहन चेकिंग, चाबी छीनने और चालान के नियम",
                    plainExplanation = """
                        ### 🛑 वाहन चेकिंग और चाबी छीनने पर आपके अधिकार:

                        1. **चाबी छीनना पूर्णतः अवैध है:** मोटर वाहन अधिनियम 1988 (Motor Vehicles Act) या किसी भी पुलिस नियम में पुलिसकर्मी को आपकी बाइक या कार की चाबी निकालने का कोई अधिकार नहीं है।

                        2. **चालान कौन काट सकता है:** केवल सब-इंस्पेक्टर (ASI/SI) या उससे ऊपर के पद के अधिकारी ही ₹100 से अधिक का चालान काट सकते हैं। कांस्टेबल केवल आपकी गाड़ी रोक सकता है, चालान नहीं काट सकता।

                        3. **दस्तावेज़ दिखाना:** डिजीलॉकर (DigiLocker) या mParivahan ऐप में मौजूद डिजिटल RC व DL कानूनन 100% मान्य हैं (सीएमवी नियम 139)। मूल दस्तावेज सौंपना जरूरी नहीं है।
                    """.trimIndent(),
                    citations = listOf(
                        "Section 130 & 132 Motor Vehicles Act, 1988",
                        "Central Motor Vehicles Rules Rule 139 (DigiLocker Validity)",
                        "Supreme Court Guidelines on Traffic Enforcement"
                    ),
                    scriptToSay = "अधिकारी महोदय, मोटर वाहन अधिनियम के तहत आपको मेरी गाड़ी की चाबी निकालने का अधिकार नहीं है। मेरे दस्तावेज़ डिजीलॉकर में वैध हैं, कृपया मेरा वैध चालान काटें और रसीद दें।",
                    consequence = "बिना अधिकार चाबी छीनने या दुर्व्यवहार करने पर धारा 166 आईपीसी / धारा 198 बीएनएस तथा धारा 341 आईपीसी (गलत तरीके से रोकना) के तहत विभागीय जांच व कार्रवाई होती है।"
                )
            } else {
                // English answer. Its consequence names departmental inquiry and a complaints body
                // that the Hindi consequence does not, so the two differ in substance as well as
                // wording.
                RagResult(
                    title = "Traffic Enforcement & Ignition Key Rights",
                    plainExplanation = """
                        ### 🛑 Vehicle Checking & Ignition Key Confiscation Rights:

                        1. **Snatching Vehicle Keys is Illegal:** Under the Motor Vehicles Act, 1988, no police officer or traffic constable has the legal authority to forcefully remove your vehicle's ignition keys.

                        2. **Who Can Issue a Challan:** Only an officer of the rank of Sub-Inspector (SI) or Assistant Sub-Inspector (ASI) and above can penalize fines above ₹100. Constables cannot issue challans.

                        3. **Digital Documents:** Soft copies in DigiLocker or mParivahan have equal statutory validity under Rule 139 of CMV Rules. Physical impounding of documents is not mandatory for minor violations.
                    """.trimIndent(),
                    citations = listOf(
                        "Section 130 & 132 Motor Vehicles Act, 1988",
                        "Rule 139 Central Motor Vehicles Rules (DigiLocker)",
                        "Supreme Court Guidelines on Traffic Enforcement"
                    ),
                    scriptToSay = "Officer, under the Motor Vehicles Act, you do not have the legal authority to remove my ignition keys. My documents are verified in DigiLocker. Please issue an official receipt if compounding.",
                    consequence = "Confiscating keys constitutes an abuse of official power under Section 166 IPC / Section 198 BNS and Section 341 IPC (wrongful restraint), punishable with departmental inquiry and PCA censure."
                )
            }
        }

        // 9. Drunk Driving / Drinking & Breathalyzer Rights
        if (query.hasIntent("drink", "drunk", "driving drunk", "alcohol", "sharab", "शराब", "peeke", "breathalyzer", "breath analyser", "blood alcohol", "daru", "185 mv")) {
            // Topic 9 runs after topic 8, so a drunk-driving query that also says "car", "bike" or
            // "vehicle" gets the traffic-key answer whenever topic 8 accepts it. "185 mv" is a
            // lowercase section-style keyword.
            return if (isHindi) {
                // The explanation holds numeric thresholds and time limits as plain text; nothing
                // in this method reads or checks them.
                RagResult(
                    title = "शराब पीकर गाड़ी चलाने और ब्रीथ एनालाइजर के नियम",
                    plainExplanation = """
                        ### 🍷 शराब पीकर गाड़ी चलाने (Drunk Driving) के नियम व अधिकार:

                        1. **कानूनी सीमा (धारा 185 एमवी एक्ट):** यदि ब्रीथ एनालाइजर टेस्ट में 100 मिली रक्त में 30 मिलीग्राम से अधिक अल्कोहल पाया जाता है, तभी चालान काटा जा सकता है।

                        2. **सील बंद नया स्ट्रॉ (Mouthpiece):** आपको यह मांग करने का पूरा अधिकार है कि ब्रीथ एनालाइजर मशीन में आपकी आंखों के सामने नया, सील पैक स्ट्रॉ लगाया जाए।

                        3. **डिजिटल रीडिंग व पर्ची:** आपको मशीन की डिजिटल रीडिंग देखने और प्रिंटेड पर्ची लेने का पूरा अधिकार है।

                        4. **2 घंटे के भीतर मेडिकल टेस्ट:** धारा 203 व 204 एमवी एक्ट के तहत यदि आपको हिरासत में लिया जाता है, तो 2 घंटे के भीतर नजदीकी पंजीकृत डॉक्टर से ब्लड टेस्ट कराना अनिवार्य है।
                    """.trimIndent(),
                    citations = listOf(
                        "Section 185 Motor Vehicles Act, 1988 (Drunken Driving Limits)",
                        "Section 203 & 204 Motor Vehicles Act (Breath Test & Medical Exam)",
                        "Ministry of Road Transport and Highways (MoRTH) Safety Guidelines"
                    ),
                    scriptToSay = "अधिकारी महोदय, कृपया ब्रीथ एनालाइजर में नया सीलबंद स्ट्रॉ लगाएं और मुझे डिजिटल रीडिंग की आधिकारिक पर्ची दें। धारा 204 एमवी एक्ट के अनुसार मेडिकल जांच 2 घंटे में कराई जाए।",
                    consequence = "बिना प्रमाणित मशीन या बिना सीलबंद पाइप के फर्जी टेस्ट करने पर चालान कोर्ट में खारिज होता है और पुलिसकर्मी पर कदाचार की जांच होती है।"
                )
            } else {
                // English answer with the same four items and numbers as the Hindi version. A
                // change to a figure has to be made in both texts.
                RagResult(
                    title = "Drunk Driving & Breathalyzer Legal Standards",
                    plainExplanation = """
                        ### 🍷 Drunk Driving Testing Rights & Breathalyzer Standards:

                        1. **Statutory Threshold (Section 185 MV Act):** An offence is made out only if the breathalyzer detects alcohol in excess of 30 mg per 100 ml of blood.

                        2. **Sterile Sealed Mouthpiece:** You have the absolute right to insist that the officer unpack a new, sterile, sealed straw in front of you before testing.

                        3. **Calibrated Digital Slip:** You are entitled to see the digital reading screen and demand an official calibrated printout receipt.

                        4. **2-Hour Medical Window:** Under Section 203 & 204 of the Motor Vehicles Act, if detained for suspected intoxication, police must transport you to a registered medical practitioner for a clinical blood test within 2 hours.
                    """.trimIndent(),
                    citations = listOf(
                        "Section 185 Motor Vehicles Act, 1988",
                        "Section 203 & 204 Motor Vehicles Act (Breath & Medical Examination)",
                        "MoRTH Guidelines on Certified Equipment"
                    ),
                    scriptToSay = "Officer, please unseal a fresh mouthpiece for the breathalyzer test and provide the calibrated digital receipt. Under Section 204 MV Act, clinical blood testing must occur within 2 hours.",
                    consequence = "Arbitrary testing without calibrated equipment invalidates the charge before the court and subjects the officer to departmental censure."
                )
            }
        }

        // 10. Arrest of Women / Ladies / Night Search
        if (query.hasIntent("woman", "women", "female", "girl", "ladki", "mahila", "महिला", "लड़की", "aurat", "औरत", "sunset", "suraj", "surya", "night arrest", "lady police", "female arrest")) {
            // Topic 10 keys on general words for women and girls and on sunset words. Because it
            // sits after topics 1 to 9, a woman's query that also concerns a phone, a home search
            // or a vehicle returns those earlier answers first.
            return if (isHindi) {
                // The third Hindi citation differs from the third English citation for this topic,
                // so the lists are not interchangeable.
                RagResult(
                    title = "महिलाओं की गिरफ्तारी व सुरक्षा पर विशेष कानून",
                    plainExplanation = """
                        ### 👩 महिलाओं की गिरफ्तारी और सुरक्षा से जुड़े विशेष कानूनी कवच:

                        1. **सूर्यास्त के बाद गिरफ्तारी पर पूर्ण रोक:** धारा 46(4) सीआरपीसी / धारा 43(5) बीएनएसएस के तहत किसी भी महिला को शाम (सूर्यास्त के बाद) और सुबह (सूर्योदय से पहले) गिरफ्तार नहीं किया जा सकता।

                        2. **महिला पुलिसकर्मी अनिवार्य:** केवल महिला पुलिस अधिकारी ही किसी महिला को स्पर्श कर सकती है या हिरासत में ले सकती है। पुरुष पुलिसकर्मी को शारीरिक रूप से छूने का कोई अधिकार नहीं है।

                        3. **विशेष परिस्थिति में अनुमति:** अत्यंत असाधारण मामले में रात में महिला की गिरफ्तारी के लिए प्रथम श्रेणी न्यायिक मजिस्ट्रेट (JMFC) से पूर्व लिखित अनुमति लेना अनिवार्य है।
                    """.trimIndent(),
                    citations = listOf(
                        "Section 46(4) CrPC / Section 43(5) BNSS (Sunset to Sunrise Arrest Ban)",
                        "Section 51(2) CrPC / Section 49(2) BNSS (Search only by Female Officer)",
                        "State of Maharashtra v. Christian Community Welfare Council (SC 2003)"
                    ),
                    scriptToSay = "धारा 46(4) सीआरपीसी के तहत सूर्यास्त के बाद किसी महिला को गिरफ्तार नहीं किया जा सकता और बिना महिला पुलिसकर्मी के मुझे हिरासत में नहीं लिया जा सकता।",
                    consequence = "बिना महिला पुलिस या रात में महिला को पकड़ने पर पुलिसकर्मी पर धारा 354 आईपीसी (महिला की मर्यादा भंग) और धारा 166 आईपीसी के तहत एफआईआर व त्वरित निलंबन होता है।"
                )
            } else {
                // English answer. Its script is phrased in the third person, while the Hindi
                // script speaks for the user.
                RagResult(
                    title = "Absolute Safeguards for Women During Arrest",
                    plainExplanation = """
                        ### 👩 Absolute Legal Safeguards for Women During Arrest:

                        1. **Ban on Arrest After Sunset:** Section 46(4) CrPC / Section 43(5) BNSS explicitly prohibits the arrest of a woman between sunset and sunrise.

                        2. **Mandatory Female Officer:** Only a female police officer can touch, arrest, or body-search a woman. Male officers are strictly forbidden from making physical contact.

                        3. **Exceptional Circumstances:** Night arrest is legal ONLY if prior written permission is obtained from a Judicial Magistrate First Class (JMFC) by a female officer.
                    """.trimIndent(),
                    citations = listOf(
                        "Section 46(4) CrPC / Section 43(5) BNSS (Night Arrest Ban)",
                        "Section 51(2) CrPC / Section 49(2) BNSS (Female Search Rules)",
                        "D.K. Basu Guidelines ¶ 35(10)"
                    ),
                    scriptToSay = "Under Section 46(4) CrPC, women cannot be arrested after sunset or without a female officer present. Any attempt to detain me violates statutory Supreme Court mandates.",
                    consequence = "Illegal detention of a woman at night attracts prosecution under Section 354 IPC / Section 74 BNS and immediate departmental suspension."
                )
            }
        }

        // 11. Arrest Grounds / 24 Hours Limit / Detention Rights (DK Basu)
        if (query.hasIntent("arrest memo", "inform family", "24 hours", "24 घंटे", "custody", "lockup", "lock up", "arrest grounds", "arrested", "girftar", "गिरफ्तार", "गिरफ्तारी", "हिरासत", "dk basu", "d.k. basu")) {
            // Topic 11 includes broad arrest words such as "arrested", "custody" and the
            // Devanagari forms for arrest and custody. Arrest questions that also mention phones,
            // homes, vehicles or women resolve to topics 4, 5, 8 or 10 first.
            return if (isHindi) {
                // Four numbered items. The 24-hour limit appears in both item 4 and the
                // consequence, so a change to it touches two fields.
                RagResult(
                    title = "गिरफ्तारी और 24 घंटे हिरासत के नियम",
                    plainExplanation = """
                        ### ⚖️ गिरफ्तारी और पुलिस हिरासत के दौरान आपके कानूनी अधिकार:

                        1. **गिरफ्तारी का कारण जानने का अधिकार:** अनुच्छेद 22(1) और धारा 50 सीआरपीसी के तहत पुलिस को तुरंत लिखित कारण बताना होगा कि आपको क्यों पकड़ा गया है।

                        2. **अरेस्ट मेमो (Arrest Memo) अनिवार्य:** गिरफ्तारी के समय पुलिस को मेमो बनाना होगा जिसमें तारीख, समय और आपके परिवार/गवाह के हस्ताक्षर होने अनिवार्य हैं।

                        3. **परिवार को सूचित करने का अधिकार:** डी.के. बासु गाइडलाइंस के तहत गिरफ्तारी के 8-12 घंटे के भीतर पुलिस आपके चुने हुए परिजन या दोस्त को सूचित करने के लिए बाध्य है।

                        4. **24 घंटे में मजिस्ट्रेट के सामने पेशी:** अनुच्छेद 22(2) के तहत 24 घंटे के भीतर नजदीकी मजिस्ट्रेट के समक्ष पेश करना अनिवार्य है, अन्यथा हिरासत गैरकानूनी मानी जाती है।
                    """.trimIndent(),
                    citations = listOf(
                        "Article 22(1) & 22(2), Constitution of India",
                        "Section 41B, 50, 50A, 57 CrPC / Section 36, 47, 48, 58 BNSS",
                        "D.K. Basu v. State of West Bengal (1997) 1 SCC 416"
                    ),
                    scriptToSay = "संविधान के अनुच्छेद 22 और धारा 50 सीआरपीसी के तहत मुझे गिरफ्तारी का ठोस कारण बताएं। कृपया मेरा अरेस्ट मेमो तैयार करें और मेरे परिवार को तुरंत सूचित करें।",
                    consequence = "बिना अरेस्ट मेमो या 24 घंटे से अधिक बिना मजिस्ट्रेट के अवैध हिरासत में रखने पर पुलिसकर्मी पर धारा 342 आईपीसी (अवैध बंधक बनाना) व सुप्रीम कोर्ट की अवमानना का मुकदमा होता है।"
                )
            } else {
                // English answer. It keeps the Hindi item order: grounds, memo, family,
                // production.
                RagResult(
                    title = "Arrest Procedure & 24-Hour Production Limit",
                    plainExplanation = """
                        ### ⚖️ Fundamental Rights During Arrest & Police Custody:

                        1. **Right to Know Grounds:** Under Article 22(1) and Section 50 CrPC, police must immediately inform you of the exact legal charges.

                        2. **Mandatory Arrest Memo:** Section 41B CrPC mandates an Arrest Memo recording the exact time, date, place, and signed by at least one family member or respectable local witness.

                        3. **Right to Inform Family:** D.K. Basu Guidelines mandate that within 8–12 hours of arrest, police must inform your nominated family member or friend.

                        4. **24-Hour Production Limit:** Under Article 22(2) and Section 57 CrPC, you cannot be kept in police custody beyond 24 hours without being presented before a Judicial Magistrate.
                    """.trimIndent(),
                    citations = listOf(
                        "Article 22(1) & (2) Constitution of India",
                        "Section 41B, 50, 50A & 57 CrPC / Section 36, 47, 48, 58 BNSS",
                        "D.K. Basu 11 Binding Supreme Court Guidelines"
                    ),
                    scriptToSay = "Under Article 22(1) and Section 50 CrPC, please inform me of the grounds of arrest in writing, prepare an arrest memo, and allow me to notify my family and legal counsel.",
                    consequence = "Unlawful detention beyond 24 hours makes the officer guilty of wrongful confinement under Section 342 IPC (up to 1 year jail) and contempt of the Supreme Court."
                )
            }
        }

        // 12. Medical Check-up in Lockup / Custodial Injuries
        if (query.hasIntent("medical", "doctor", "hospital", "checkup", "medical exam", "injury", "custodial injury", "chot", "चोट", "54 crpc", "53 bnss", "mlc")) {
            // Topic 12 comes after topic 2, so a question about injuries from a beating that also
            // uses "beat", "hit" or "maar" gets the assault answer instead. Section-style keywords
            // like "54 crpc" are listed in lowercase.
            return if (isHindi) {
                // The Hindi explanation has three items, with no item on the assault itself; it is
                // kept separate from topic 2's answer.
                RagResult(
                    title = "हिरासत में मेडिकल जांच व चोटों का रिकॉर्ड",
                    plainExplanation = """
                        ### 🏥 गिरफ्तारी पर मेडिकल जांच का कानूनी अधिकार:

                        1. **धारा 54 सीआरपीसी का अधिकार:** गिरफ्तार किए गए हर व्यक्ति को सरकारी डॉक्टर से मेडिकल जांच कराने का पूर्ण अधिकार है (धारा 54 सीआरपीसी / धारा 53 बीएनएसएस)।

                        2. **चोटों का आधिकारिक रिकॉर्ड:** यदि गिरफ्तारी के समय शरीर पर कोई पुरानी चोट है या पुलिस ने मारपीट की है, तो डॉक्टर से मेडिकल मेमो (Inspection Memo) में उसे तुरंत दर्ज कराएं।

                        3. **हर 48 घंटे में मेडिकल:** डी.के. बासु गाइडलाइंस के तहत हिरासत के दौरान हर 48 घंटे में दोबारा मेडिकल जांच कराना अनिवार्य है।
                    """.trimIndent(),
                    citations = listOf(
                        "Section 54 CrPC / Section 53 BNSS (Medical Examination of Arrested Person)",
                        "D.K. Basu Guidelines ¶ 35(6) (Inspection Memo of Injuries)"
                    ),
                    scriptToSay = "धारा 54 सीआरपीसी के तहत लॉकअप में जाने से पहले सरकारी डॉक्टर से मेरी पूरी मेडिकल जांच कराई जाए और सभी चोटों का रिकॉर्ड तैयार किया जाए।",
                    consequence = "मेडिकल जांच न कराने या मारपीट छुपाने पर पुलिस अधिकारी पर सबूत नष्ट करने और कोर्ट की अवमानना की कार्रवाई होती है।"
                )
            } else {
                // English answer. Its second citation names two paragraph numbers, while the Hindi
                // citation names one.
                RagResult(
                    title = "Right to Custodial Medical Examination",
                    plainExplanation = """
                        ### 🏥 Right to Medical Examination Upon Arrest:

                        1. **Statutory Guarantee (Section 54 CrPC / 53 BNSS):** Every arrested person is entitled to be examined by an independent medical officer immediately upon arrest.

                        2. **Official Injury Documentation:** The doctor must record all existing marks, injuries, or abrasions in an Inspection Memo signed by both the arrested person and the officer (D.K. Basu guideline ¶ 35(6)).

                        3. **Every 48 Hours Check:** While in police custody, you must undergo medical examination every 48 hours to prevent custodial torture.
                    """.trimIndent(),
                    citations = listOf(
                        "Section 54 CrPC / Section 53 BNSS",
                        "D.K. Basu v. State of West Bengal ¶ 35(6) & 35(7)"
                    ),
                    scriptToSay = "Under Section 54 CrPC and D.K. Basu guidelines, I demand an immediate medical examination by a government medical officer to document all injuries before custody.",
                    consequence = "Failing to conduct a medical checkup constitutes contempt of Supreme Court and departmental action for covering up custodial assault."
                )
            }
        }

        // 13. Recording Video / Audio Rights
        if (query.hasIntent("record", "recording", "video", "camera", "shoot", "filming", "photo of police", "phone recording", "can i record", "video banana", "वीडियो")) {
            // Topic 13 relies mainly on "record" and "video". Its phrases "photo of police" and
            // "phone recording" contain topic 4 keywords, so they only matter for queries that
            // topic 4 rejects.
            return if (isHindi) {
                // Only two citations here, the shortest list among the topics. Its second entry is
                // a general description rather than a numbered section.
                RagResult(
                    title = "सार्वजनिक स्थान पर पुलिस की वीडियो रिकॉर्डिंग",
                    plainExplanation = """
                        ### 📹 क्या आप सड़क पर पुलिस की वीडियो बना सकते हैं? (100% कानूनी):

                        1. **वीडियो बनाना वैध है:** सार्वजनिक जगह पर अपनी ड्यूटी कर रहे पुलिसकर्मी की वीडियो रिकॉर्डिंग करना कानूनन अपराध नहीं है (अनुच्छेद 19(1)(a) - सूचना व अभिव्यक्ति की स्वतंत्रता)।

                        2. **शर्त:** आपको पुलिस के काम में शारीरिक रुकावट (Physical Obstruction) नहीं डालनी चाहिए और सुरक्षित दूरी से रिकॉर्ड करना चाहिए।

                        3. **फोन छीनने या वीडियो डिलीट करने का कोई अधिकार नहीं:** पुलिसकर्मी आपका फोन छीन नहीं सकता और न ही वीडियो डिलीट करने के लिए बाध्य कर सकता है। सबूत मिटाना खुद अपराध है।
                    """.trimIndent(),
                    citations = listOf(
                        "Article 19(1)(a) Constitution of India (Freedom of Speech & Information)",
                        "High Court Directives on Public Accountability of Police Officers"
                    ),
                    scriptToSay = "अधिकारी महोदय, सार्वजनिक स्थान पर सार्वजनिक कार्य की वीडियो रिकॉर्ड करना कानूनन मान्य है। मैं आपके काम में कोई बाधा नहीं डाल रहा हूँ, और आपको मेरा वीडियो हटाने या फोन छीनने का कोई अधिकार नहीं है।",
                    consequence = "फोन छीनना या जबरन वीडियो डिलीट कराना धारा 379/384 आईपीसी (चोरी/वसूली) और धारा 201 आईपीसी (सबूत नष्ट करना) के तहत अपराध बनता है।"
                )
            } else {
                // English answer. It cites an obstruction section in item 2 that the Hindi item 2
                // leaves out.
                RagResult(
                    title = "Right to Record Police in Public Spaces",
                    plainExplanation = """
                        ### 📹 Right to Record Police Officers in Public:

                        1. **Recording is 100% Legal:** Citizens have a constitutional right under Article 19(1)(a) to record audio or video of police officers performing public duties in public areas.

                        2. **Condition:** You must maintain a reasonable physical distance and not obstruct or interfere with official duties (Section 186 IPC).

                        3. **No Power to Seize or Delete:** Police officers have NO authority to confiscate your phone or coerce you into deleting videos without a court order. Destroying evidence is a criminal offence.
                    """.trimIndent(),
                    citations = listOf(
                        "Article 19(1)(a) Constitution of India",
                        "High Court Jurisprudence on Transparency in Public Policing"
                    ),
                    scriptToSay = "Officer, I am recording a public interaction in a public area without obstructing your duty. Citizens have the right to record under Article 19(1)(a). You have no legal power to delete my recording.",
                    consequence = "Forcibly snatching phones or deleting footage constitutes theft (Section 379 IPC), criminal intimidation (Section 506 IPC), and destruction of evidence (Section 201 IPC)."
                )
            }
        }

        // 14. Bail / Anticipatory Bail
        if (query.hasIntent("bail", "bailable", "non-bailable", "zamanat", "जमानत", "anticipatory bail", "agrim zamanat", "surety", "bond", "station bail")) {
            // Topic 14 lists "bail", "bailable" and "non-bailable" as separate keywords, along
            // with the generic "bond" and "surety". Those two generic words pull in any query
            // containing them that earlier topics did not take.
            return if (isHindi) {
                // Three items: bailable, non-bailable and anticipatory bail. The script covers
                // only the bailable case.
                RagResult(
                    title = "जमानत के नियम (जमानती व गैर-जमानती अपराध)",
                    plainExplanation = """
                        ### ⚖️ जमानत (Bail) के अधिकार और प्रकार:

                        1. **जमानती अपराध (Bailable Offence):** धारा 436 सीआरपीसी / धारा 478 बीएनएसएस के तहत जमानती अपराध में जमानत पाना आपका **अधिकार** है। पुलिस थाने से ही निजी मुचलके (Personal Bond) पर आपको रिहा करने के लिए बाध्य है।

                        2. **गैर-जमानती अपराध (Non-Bailable Offence):** इसका मतलब यह नहीं है कि जमानत नहीं मिलेगी, बल्कि जमानत देना कोर्ट/मजिस्ट्रेट का विशेषाधिकार है (धारा 437 सीआरपीसी)।

                        3. **अग्रिम जमानत (Anticipatory Bail):** यदि किसी झूठे मामले में गिरफ्तारी की आशंका हो, तो गिरफ्तारी से पहले ही सत्र न्यायालय या हाईकोर्ट से धारा 438 सीआरपीसी के तहत अग्रिम जमानत ली जा सकती है।
                    """.trimIndent(),
                    citations = listOf(
                        "Section 436 CrPC / Section 478 BNSS (Bail as a Matter of Right in Bailable Cases)",
                        "Section 438 CrPC / Section 482 BNSS (Anticipatory Bail)",
                        "Arnesh Kumar v. State of Bihar & Satender Kumar Antil v. CBI"
                    ),
                    scriptToSay = "यदि यह जमानती अपराध है, तो धारा 436 सीआरपीसी के तहत मुचलका भरने पर मुझे थाने से ही जमानत देना आपका कानूनी दायित्व है।",
                    consequence = "जमानती अपराध में मुचलका देने के बावजूद जमानत न देना धारा 342 आईपीसी (अवैध बंधक) का गंभीर अपराध है।"
                )
            } else {
                // English answer. Its citations drop one of the rulings named in the Hindi list.
                RagResult(
                    title = "Bail Rights & Anticipatory Bail Procedures",
                    plainExplanation = """
                        ### ⚖️ Bail Principles Under Indian Criminal Jurisprudence:

                        1. **Bailable Offences (Bail is a Right):** Under Section 436 CrPC / Section 478 BNSS, bail is an absolute statutory right. The police officer in charge is legally bound to grant station bail upon furnishing a personal bond or surety.

                        2. **Non-Bailable Offences:** 'Non-bailable' does not mean bail cannot be granted; it means bail is determined judicially by the Magistrate or Sessions Court under Section 437 CrPC rather than the police officer.

                        3. **Anticipatory Bail (Section 438 CrPC / 482 BNSS):** If you anticipate arrest on fabricated or non-bailable allegations, you can obtain pre-arrest protective bail directly from the Sessions Court or High Court.
                    """.trimIndent(),
                    citations = listOf(
                        "Section 436 CrPC / Section 478 BNSS (Right to Bail)",
                        "Section 438 CrPC / Section 482 BNSS (Anticipatory Bail)",
                        "Satender Kumar Antil v. CBI (Supreme Court Bail Guidelines)"
                    ),
                    scriptToSay = "If this is a bailable offence, under Section 436 CrPC you are legally obligated to release me on bail at the station upon execution of bond without sending me to judicial remand.",
                    consequence = "Refusing bail in bailable offences amounts to wrongful confinement under Section 342 IPC."
                )
            }
        }

        // 15. Calling to Police Station via Phone / Verbal Summons
        if (query.hasIntent("phone call to station", "calling to thana", "chowki bulaya", "thana bulaya", "verbal summon", "160 crpc", "179 bnss", "phone karke bulaya")) {
            // Topic 15 has no single-word keywords, only phrases and section numbers, so it fires
            // only on those forms. Two of its phrases contain topic 4's "phone", which is checked
            // much earlier.
            return if (isHindi) {
                // The Hindi third item states age limits for who may be called to the station. The
                // English third item states them differently, so the two texts are not exact
                // translations.
                RagResult(
                    title = "थाने बुलाने के नियम व अनौपचारिक फोन कॉल पर रोक",
                    plainExplanation = """
                        ### 📞 थाने में बुलाने के नियम (फोन पर बुलाना अवैध):

                        1. **फोन पर बुलाना गैरकानूनी है:** पुलिस किसी नागरिक को फोन करके या अनौपचारिक रूप से थाने में हाजिर होने का आदेश नहीं दे सकती।

                        2. **लिखित समन अनिवार्य:** धारा 160 सीआरपीसी / धारा 179 बीएनएसएस के तहत पुलिस को लिखित नोटिस जारी करना होगा जिसमें केस/एफआईआर नंबर दर्ज होना चाहिए।

                        3. **महिलाओं व बच्चों पर विशेष छूट:** 15 वर्ष से कम उम्र के बालक, 65 वर्ष से अधिक के बुजुर्ग और किसी भी महिला को थाने नहीं बुलाया जा सकता; पुलिस को उनके घर जाकर पूछताछ करनी होगी।
                    """.trimIndent(),
                    citations = listOf(
                        "Section 160 CrPC / Section 179 BNSS (Police Officer's Power to Require Attendance)",
                        "Article 21 Constitution of India"
                    ),
                    scriptToSay = "अधिकारी महोदय, धारा 160 सीआरपीसी के तहत केवल लिखित कानूनी समन पर ही पूछताछ के लिए बुलाया जा सकता है। कृपया मुझे आधिकारिक लिखित नोटिस भेजें।",
                    consequence = "अनौपचारिक रूप से बुलाकर प्रताड़ित करने पर पुलिस शिकायत प्राधिकरण (PCA) व मानवाधिकार आयोग में शिकायत की जा सकती है।"
                )
            } else {
                // English answer. It has two citations, matching the Hindi list.
                RagResult(
                    title = "Informal Summons & Station Attendance Rules",
                    plainExplanation = """
                        ### 📞 Police Station Summons & Telephonic Calls:

                        1. **Verbal / Phone Calls are Not Legal Summons:** Police cannot order you to report to a police station over WhatsApp or phone calls.

                        2. **Mandatory Written Notice (Section 160 CrPC / 179 BNSS):** The investigating officer must issue a formal written notice mentioning the registered FIR details.

                        3. **Protection for Women, Minors, & Elderly:** No male under 15, male over 65, woman, or mentally/physically disabled person can be required to attend any place other than their residence.
                    """.trimIndent(),
                    citations = listOf(
                        "Section 160 CrPC / Section 179 BNSS",
                        "Article 21 Constitution of India"
                    ),
                    scriptToSay = "Officer, under Section 160 CrPC, verbal or telephonic summons are legally invalid. Please serve a formal written notice specifying the case number. Furthermore, protected citizens cannot be required to attend the station.",
                    consequence = "Unlawful intimidation via phone summons attracts PCA disciplinary complaints and departmental censure."
                )
            }
        }

        // 16. Bribe Demand / Extortion / Vasooli
        if (query.hasIntent("bribe", "ghoos", "rishwat", "घूस", "रिश्वत", "extortion", "vasooli", "वसूली", "demand money", "paisa manga", "corruption", "acb", "vigilance")) {
            // Topic 16 mixes romanised and Devanagari words for bribe and extortion with agency
            // abbreviations such as "acb". A query naming only the agency still returns this
            // answer.
            return if (isHindi) {
                // The Hindi citations include a helpline entry that the English list replaces with
                // a general entry. The helpline numbers appear only inside these strings.
                RagResult(
                    title = "रिश्वत मांगने पर कानूनी संरक्षण व शिकायत प्रक्रिया",
                    plainExplanation = """
                        ### 🛑 रिश्वत (घूस) मांगने पर कानूनी संरक्षण व शिकायत प्रक्रिया:

                        1. **रिश्वत मांगना गंभीर अपराध है:** भ्रष्टाचार निवारण अधिनियम (Prevention of Corruption Act) की धारा 7 के तहत रिश्वत मांगना संज्ञेय और गैर-जमानती अपराध है (3 से 7 साल तक कठोर कारावास)।

                        2. **जबरन वसूली (Extortion):** यदि पुलिसकर्मी धमकी देकर या केस में फंसाने का डर दिखाकर पैसे मांगता है, तो यह धारा 383/384 आईपीसी (जबरन वसूली) का अपराध है।

                        3. **सबूत जुटाएं और हेल्पलाइन:** रिश्वत मांगने का ऑडियो/वीडियो रिकॉर्ड करें और एंटी-करप्शन ब्यूरो (ACB) हेल्पलाइन **1064** या सतर्कता विभाग पर शिकायत दर्ज करें।
                    """.trimIndent(),
                    citations = listOf(
                        "Section 7 & 13 Prevention of Corruption Act, 1988",
                        "Section 384 IPC / Section 308 BNS (Extortion)",
                        "Central Vigilance Commission (CVC) Toll-Free: 1964 / ACB: 1064"
                    ),
                    scriptToSay = "अधिकारी महोदय, भ्रष्टाचार निवारण अधिनियम की धारा 7 के तहत सरकारी कर्मचारी द्वारा रिश्वत मांगना गैर-जमानती अपराध है। मैं कोई अनुचित राशि नहीं दूंगा और इसकी शिकायत एंटी करप्शन ब्यूरो (1064) में करूंगा।",
                    consequence = "दोषी पाए जाने पर पुलिसकर्मी को तुरंत निलंबित किया जाता है, पेंशन व नौकरी समाप्त होती है और 3 से 7 साल की जेल की सजा होती है।"
                )
            } else {
                // English answer. Its third item names two helplines in one sentence, while the
                // Hindi item names one plus a department.
                RagResult(
                    title = "Legal Recourse Against Demands for Bribes",
                    plainExplanation = """
                        ### 🛑 Legal Recourse Against Demands for Bribes:

                        1. **Demand for Bribe is a Serious Crime:** Under Section 7 of the Prevention of Corruption Act, 1988, demanding illegal gratification is a cognizable, non-bailable offence carrying 3 to 7 years imprisonment.

                        2. **Extortion Charges:** Coercing money by threat of false implication constitutes extortion under Section 384 IPC / Section 308 BNS.

                        3. **Action Steps:** Discreetly record the interaction, note badge numbers, and contact the State Anti-Corruption Bureau (ACB Helpline 1064) or Vigilance Helpline (1964).
                    """.trimIndent(),
                    citations = listOf(
                        "Section 7 & 13 Prevention of Corruption Act, 1988",
                        "Section 384 IPC / Section 308 BNS (Extortion)",
                        "Supreme Court Mandate on Anti-Corruption Safeguards"
                    ),
                    scriptToSay = "Officer, demanding illegal gratification is a punishable non-bailable offence under Section 7 of the Prevention of Corruption Act. I will not pay any bribe and will submit official complaints to the Vigilance Bureau (1064).",
                    consequence = "Guilty officers face immediate suspension, termination of service, and 3 to 7 years rigorous imprisonment under P.C. Act."
                )
            }
        }

        // 17. Students / Minors / Juvenile Justice Act
        if (query.hasIntent("student", "minor", "juvenile", "child", "bachha", "school", "college", "under 18", "18 saal", "balak", "jj act", "juvenile justice")) {
            // Topic 17 includes broad words like "student", "school", "college" and "child". Any
            // query using them that topics 1 to 16 did not take gets the juvenile-justice answer.
            return if (isHindi) {
                // Three items. The 24-hour production limit appears here as well as in topic 11,
                // and each copy is edited on its own.
                RagResult(
                    title = "छात्रों व नाबालिगों के अधिकार (जुवेनाइल जस्टिस एक्ट)",
                    plainExplanation = """
                        ### 🎒 छात्रों और नाबालिगों के अधिकार (Juvenile Justice Act, 2015):

                        1. **लॉकअप या जेल में रखने पर पूर्ण रोक:** 18 वर्ष से कम उम्र के किसी भी बालक/नाबालिग को सामान्य पुलिस लॉकअप या जेल में नहीं रखा जा सकता।

                        2. **वर्दी और हथकड़ी पर रोक:** नाबालिग से पूछताछ करते समय पुलिसकर्मी को वर्दी में नहीं होना चाहिए (सादे कपड़ों में होना जरूरी है) और हथकड़ी लगाना सख्त मना है।

                        3. **बाल कल्याण पुलिस अधिकारी (CWPO):** मामले को तुरंत विशेष बाल कल्याण अधिकारी को सौंपा जाना चाहिए और 24 घंटे में जुवेनाइल जस्टिस बोर्ड (JJB) के सामने पेश करना अनिवार्य है।
                    """.trimIndent(),
                    citations = listOf(
                        "Juvenile Justice (Care and Protection of Children) Act, 2015",
                        "Section 10 & 107 JJ Act (Special Juvenile Police Unit)",
                        "Supreme Court Directives on Child Safeguards"
                    ),
                    scriptToSay = "जुवेनाइल जस्टिस एक्ट 2015 के तहत नाबालिग को पुलिस लॉकअप में नहीं रखा जा सकता और न ही हथकड़ी लगाई जा सकती है। केवल सादे कपड़ों में बाल कल्याण अधिकारी ही पूछताछ कर सकते हैं।",
                    consequence = "नाबालिग को लॉकअप में रखने पर पुलिसकर्मी पर जेजे एक्ट के तहत कठोर दंडात्मक व निलंबन की कार्रवाई होती है।"
                )
            } else {
                // English answer. Its citations mirror the Hindi list except for the wording of
                // the last entry.
                RagResult(
                    title = "Protections for Minors & Students (Juvenile Justice Act)",
                    plainExplanation = """
                        ### 🎒 Legal Safeguards for Minors & Students:

                        1. **Lockup & Jail Strictly Forbidden:** Under the Juvenile Justice Act, 2015, no child under 18 years can be kept in a regular police lockup or jail under any circumstance.

                        2. **No Uniform & No Handcuffs:** Interrogating officers must wear plain clothes (not uniform) and cannot use handcuffs or physical restraints.

                        3. **Child Welfare Police Officer (CWPO):** The child must immediately be placed under a designated Child Welfare Police Officer and produced before the Juvenile Justice Board (JJB) within 24 hours.
                    """.trimIndent(),
                    citations = listOf(
                        "Juvenile Justice (Care and Protection of Children) Act, 2015",
                        "Section 10 & 107 JJ Act 2015",
                        "Supreme Court Precedents on Juvenile Rights"
                    ),
                    scriptToSay = "Under the Juvenile Justice Act 2015, a minor cannot be placed in a police lockup or handcuffed. Police must be in plain clothes and hand over custody to the Child Welfare Police Officer.",
                    consequence = "Confining a minor in police lockup violates statutory provisions and invites departmental dismissal and criminal liability under the JJ Act."
                )
            }
        }

        // 18. Verbal Abuse / 'Tu Tadak' / Threatening / Misbehavior
        if (query.hasIntent("abuse", "abusive", "gali", "gaali", "गाली", "bad language", "tu tadak", "तू तड़ाक", "slur", "misbehave", "badtameezi", "insult", "threat", "threaten", "dhamki", "धमकी")) {
            // Topic 18 lists "threat" and "threaten" as separate keywords, and the Devanagari
            // forms of abuse and threat beside their romanised spellings.
            return if (isHindi) {
                // The Hindi explanation has three items, while the English one splits insult and
                // intimidation into separate items, giving four.
                RagResult(
                    title = "गाली-गलौज व अभद्रता पर कानूनी रोक",
                    plainExplanation = """
                        ### 🛑 पुलिस द्वारा गाली-गलौज, 'तू-तड़ाक' व धमकी पर रोक:

                        1. **गाली देना दंडनीय अपराध है:** वर्दी का मतलब यह नहीं है कि पुलिस किसी नागरिक को गाली दे या 'तू-तड़ाक' करे। धारा 504 आईपीसी / धारा 352 बीएनएस के तहत किसी का जानबूझकर अपमान करना अपराध है।

                        2. **धमकी देना (धारा 506 आईपीसी):** झूठे केस में फंसाने या नुकसान पहुंचाने की धमकी देना आपराधिक धमकी (Criminal Intimidation) का अपराध है (7 साल तक की सजा)।

                        3. **सबूत व शिकायत:** पुलिसकर्मी का नाम व बैज नंबर नोट करें, बातचीत रिकॉर्ड करें और पुलिस शिकायत प्राधिकरण (PCA) व एसपी के पास शिकायत करें।
                    """.trimIndent(),
                    citations = listOf(
                        "Section 504 IPC / Section 352 BNS (Intentional Insult to Provoke Breach of Peace)",
                        "Section 506 IPC / Section 351 BNS (Criminal Intimidation)",
                        "State Police Conduct Regulations & Civil Dignity Standards"
                    ),
                    scriptToSay = "अधिकारी महोदय, कृपया शालीन भाषा और सम्मान से बात करें। धारा 504 आईपीसी के तहत गाली-गलौज व धमकी देना गैरकानूनी व दंडनीय अपराध है।",
                    consequence = "अभद्रता या गाली देने पर पुलिसकर्मी पर धारा 504 आईपीसी, लाइन-हाजिर, विभागीय जांच और सेवा पुस्तिका में प्रतिकूल प्रविष्टि होती है।"
                )
            } else {
                // English answer. Its third item states a maximum sentence that the consequence
                // does not repeat.
                RagResult(
                    title = "Mandatory Civility & Ban on Verbal Slurs",
                    plainExplanation = """
                        ### 🛑 Ban on Verbal Abuse, Slurs & Police Intimidation:

                        1. **Verbal Abuse is a Crime:** Police uniform provides no license to use profane words, derogatory slurs ('Tu-Tadak'), or intimidation against any citizen.

                        2. **Criminal Insult (Section 504 IPC / 352 BNS):** Intentional insult provoking breach of peace is punishable with imprisonment up to 2 years.

                        3. **Criminal Intimidation (Section 506 IPC / 351 BNS):** Threatening injury or false implication carries up to 7 years imprisonment.

                        4. **Remedy:** Record the uncivil speech, note badge details, and petition the Police Complaints Authority (PCA).
                    """.trimIndent(),
                    citations = listOf(
                        "Section 504 IPC / Section 352 BNS",
                        "Section 506 IPC / Section 351 BNS",
                        "State Police Service Manuals on Public Civility"
                    ),
                    scriptToSay = "Officer, please speak with civility and respect. Under Section 504 IPC and Police Conduct Regulations, verbal slurs and threats against citizens are punishable offences.",
                    consequence = "Officers using foul language face departmental censure, line-hazir, and penalty before the Police Complaints Authority (PCA)."
                )
            }
        }

        // 19. Fake Encounter Threats / False Implication Fear
        if (query.hasIntent("encounter", "fake case", "false case", "jhootha case", "frame me", "framed", "pucl", "fasana", "फंसाना")) {
            // Topic 19 keys on "encounter" and on false-case phrases, plus a lowercase
            // organisation name. Only queries that topics 1 to 18 did not claim reach it.
            return if (isHindi) {
                // The Hindi citations and the English citations name the same three authorities,
                // with extra descriptive text in Hindi.
                RagResult(
                    title = "फर्जी केस में फंसाने व एनकाउंटर की धमकी पर संरक्षण",
                    plainExplanation = """
                        ### ⚠️ फर्जी केस में फंसाने व फर्जी एनकाउंटर की धमकी पर कानूनी कवच:

                        1. **पीयूसीएल बनाम महाराष्ट्र (सुप्रीम कोर्ट 16 गाइडलाइंस):** सुप्रीम कोर्ट ने स्पष्ट किया है कि कोई भी एनकाउंटर कानून से ऊपर नहीं है। हर एनकाउंटर की स्वतंत्र सीआईडी जांच और मजिस्ट्रियल जांच अनिवार्य है।

                        2. **झूठा केस बनाना अपराध है (धारा 211 आईपीसी):** किसी नागरिक को झूठे केस में फंसाने वाले पुलिसकर्मी पर धारा 211 आईपीसी / धारा 248 बीएनएस के तहत खुद **7 साल तक की जेल** होती है।

                        3. **तत्काल कदम:** वकील के माध्यम से तुरंत मुख्य न्यायिक मजिस्ट्रेट (CJM) को लिखित अर्जी दें, राष्ट्रीय मानवाधिकार आयोग (NHRC) को ईमेल करें, और हाईकोर्ट में सुरक्षा याचिका (अनुच्छेद 226) दायर करें।
                    """.trimIndent(),
                    citations = listOf(
                        "PUCL v. State of Maharashtra (2014) 10 SCC 635 (16 Binding Guidelines)",
                        "Section 211 IPC / Section 248 BNS (False Charge of Offence)",
                        "Article 226 Constitution of India (High Court Protection Writ)"
                    ),
                    scriptToSay = "सुप्रीम कोर्ट के पीयूसीएल फैसले के तहत किसी नागरिक को फर्जी केस में फंसाना धारा 211 आईपीसी के तहत 7 साल की जेल का अपराध है। मेरे वकील व परिजनों को इस बारे में सूचित कर दिया गया है।",
                    consequence = "फर्जी केस दर्ज करने वाले पुलिसकर्मी पर धारा 211 आईपीसी, सीबीआई जांच और सेवा से बर्खास्तगी की कार्रवाई होती है।"
                )
            } else {
                // English answer. Its third item lists the remedies in a different order from the
                // Hindi third item.
                RagResult(
                    title = "Protection Against False Cases & Encounter Threats",
                    plainExplanation = """
                        ### ⚠️ Safeguards Against False Implication & Extra-Judicial Threats:

                        1. **Supreme Court PUCL Mandate (2014):** In *PUCL v. State of Maharashtra*, the Supreme Court established 16 binding directives making extra-judicial force subject to mandatory independent CID probes and Magisterial inquiries.

                        2. **Prosecution for Fabricating Charges:** Section 211 IPC / Section 248 BNS makes falsely charging an individual punishable with up to **7 years imprisonment** against the offending officer.

                        3. **Emergency Actions:** File an immediate application before the Chief Judicial Magistrate (CJM), petition the High Court under Article 226 for personal liberty protection, and lodge an urgent plea with the NHRC.
                    """.trimIndent(),
                    citations = listOf(
                        "PUCL v. State of Maharashtra (2014) 10 SCC 635",
                        "Section 211 IPC / Section 248 BNS",
                        "Article 226 Constitution of India"
                    ),
                    scriptToSay = "Framing citizens violates Supreme Court binding PUCL guidelines. Fabricating charges is a punishable crime under Section 211 IPC. My legal counsel is already informed.",
                    consequence = "Fabricating evidence triggers Section 211 IPC prosecution (up to 7 years jail), departmental dismissal, and CBI investigation."
                )
            }
        }

        // 20. Bag Search / Frisking / Pocket Check Rules
        if (query.hasIntent("bag search", "backpack", "pocket search", "frisking", "search body", "frisk", "checking bag", "talashi")) {
            // Topic 20 lists "talashi", which is also contained in topic 5's "ghar ki talashi".
            // Topic 5 runs first, so home-search phrasings resolve there, and only the remaining
            // search queries arrive here.
            return if (isHindi) {
                // The Hindi citations spell out a narcotics-law section in full, while the English
                // entry shortens it.
                RagResult(
                    title = "बैग व व्यक्तिगत तलाशी के कानूनी नियम",
                    plainExplanation = """
                        ### 🎒 बैग और व्यक्तिगत तलाशी (Frisking) के नियम:

                        1. **मनमाना बैग चेक नहीं कर सकते:** सड़क पर बिना किसी उचित कानूनी संदेह के पुलिस आपका निजी बैग नहीं खंगाल सकती।

                        2. **पहले पुलिस की तलाशी लेने का अधिकार:** आपको यह अधिकार है कि पुलिस द्वारा आपका बैग छूने से पहले आप पुलिसकर्मी से कहें कि वह अपनी जेबें व हाथ खाली दिखाए (ताकि कोई अवैध सामान न प्लांट किया जा सके)।

                        3. **गवाहों की मौजूदगी:** किसी भी तलाशी में स्थानीय स्वतंत्र गवाहों का होना आवश्यक है।
                    """.trimIndent(),
                    citations = listOf(
                        "Section 100 CrPC / Section 103 BNSS",
                        "Section 50 NDPS Act (Search Before Gazetted Officer/Magistrate)",
                        "Article 21 Constitution of India"
                    ),
                    scriptToSay = "अधिकारी महोदय, मेरा बैग चेक करने से पहले कृपया अपनी तलाशी दें ताकि यह सुनिश्चित हो सके कि कोई वस्तु प्लांट न की जाए। यदि यह वैधानिक तलाशी है तो दो स्वतंत्र गवाहों को बुलाएं।",
                    consequence = "अवैध रूप से सामान जब्त करने या प्लांट करने पर धारा 166/193 आईपीसी (झूठे सबूत गढ़ना) के तहत कार्रवाई होती है।"
                )
            } else {
                // English answer. Its third item cites a witness sub-section that the Hindi third
                // item does not.
                RagResult(
                    title = "Bag Inspection & Personal Frisking Standards",
                    plainExplanation = """
                        ### 🎒 Bag Inspection & Personal Search Rights:

                        1. **No Arbitrary Searches:** Police cannot randomly rummage through personal bags without reasonable suspicion of a cognizable offence.

                        2. **Right to Search Officer First:** You have the established legal right to politely demand that the searching officer turn out their own pockets first to prevent evidence planting.

                        3. **Witness Requirement:** Any physical seizure requires two independent local witnesses under Section 100(4) CrPC.
                    """.trimIndent(),
                    citations = listOf(
                        "Section 100 CrPC / Section 103 BNSS",
                        "Section 50 NDPS Act Principle",
                        "Article 21 Constitution of India"
                    ),
                    scriptToSay = "Officer, before inspecting my bag, please allow me to verify your hands and pockets to ensure nothing is planted. If this is a formal search, please call independent witnesses.",
                    consequence = "Improper search protocols compromise the prosecution case and expose officers to departmental penalties."
                )
            }
        }

        // 21. Right to Silence / Self-Incrimination
        if (query.hasIntent("silence", "right to silence", "quiet", "self incrimination", "20(3)", "nandini satpathy", "confession", "forced statement", "chup rahna")) {
            // Topic 21 is the last keyword topic and runs just before the section table. "20(3)"
            // is listed as a literal, parentheses included. Words like "quiet" and "confession"
            // catch any query that all twenty earlier topics passed over.
            return if (isHindi) {
                // The Hindi citations name both the old and new evidence statutes, while the
                // English list names only the old one.
                RagResult(
                    title = "चुप रहने का अधिकार व जबरन बयान पर रोक",
                    plainExplanation = """
                        ### 🤐 चुप रहने का अधिकार (Right to Silence):

                        1. **अनुच्छेद 20(3) - अपने खिलाफ गवाही न देने का अधिकार:** संविधान का अनुच्छेद 20(3) गारंटी देता है कि किसी भी आरोपी को अपने ही खिलाफ गवाही या बयान देने के लिए बाध्य नहीं किया जा सकता।

                        2. **नंदिनी सत्पथी फैसला (सुप्रीम कोर्ट 1978):** सुप्रीम कोर्ट ने फैसला दिया कि पुलिस पूछताछ के दौरान भी नागरिक को चुप रहने का पूरा हक है।

                        3. **पुलिस के सामने दिया गया बयान कोर्ट में अमान्य है:** भारतीय साक्ष्य अधिनियम की धारा 25 (भारतीय साक्ष्य अधिनियम 2023 की धारा 23) के तहत पुलिस के सामने दिया गया कोई भी कबूलनामा कोर्ट में मान्य नहीं होता।
                    """.trimIndent(),
                    citations = listOf(
                        "Article 20(3) Constitution of India (Protection against Self-Incrimination)",
                        "Nandini Satpathy v. P.L. Dani (1978) 2 SCC 424",
                        "Section 25 Indian Evidence Act / Section 23 Bharatiya Sakshya Adhiniyam"
                    ),
                    scriptToSay = "संविधान के अनुच्छेद 20(3) और सुप्रीम कोर्ट के नंदिनी सत्पथी फैसले के तहत मुझे चुप रहने का अधिकार है। मैं अपने वकील से सलाह लिए बिना कोई बयान नहीं दूंगा।",
                    consequence = "जबरन कोरे कागजों पर दस्तखत कराने या बयान दिलवाने पर बयान कोर्ट में शून्य हो जाता है और पुलिसकर्मी पर धारा 330 आईपीसी के तहत मुकदमा चलता है।"
                )
            } else {
                // English answer. Its third item pairs the old and new evidence sections in one
                // sentence, matching the Hindi text.
                RagResult(
                    title = "Constitutional Right to Silence & Inadmissible Confessions",
                    plainExplanation = """
                        ### 🤐 Constitutional Right to Silence:

                        1. **Article 20(3) Protection Against Self-Incrimination:** No person accused of an offence can be compelled to be a witness against themselves.

                        2. **Nandini Satpathy Ruling (1978):** The Supreme Court established that the right to remain silent extends throughout police questioning and interrogation.

                        3. **Police Confessions are Inadmissible in Court:** Under Section 25 of the Indian Evidence Act / Section 23 BSA 2023, confessions made to a police officer cannot be proved against an accused in court.
                    """.trimIndent(),
                    citations = listOf(
                        "Article 20(3) Constitution of India",
                        "Nandini Satpathy v. P.L. Dani (1978) 2 SCC 424",
                        "Section 25 Indian Evidence Act"
                    ),
                    scriptToSay = "Under Article 20(3) of the Constitution and the Supreme Court Nandini Satpathy judgment, I have the right to remain silent and refuse self-incrimination until I consult my advocate.",
                    consequence = "Forced confessions are discarded by courts; officer liable for custodial torture and violation of constitutional rights."
                )
            }
        }

        // Section search match: by section code or by one of its tags
        val matchedSection = LegalContentRepository.legalSections.find {
            // The section code is lowercased and tested with a plain substring contains, which is
            // case-sensitive, so the code only matches when query already holds it in lowercase.
            // Tags go through hasIntent instead, each lowercased and passed on its own. find keeps
            // repository order, so when several sections match, the one listed first by
            // legalSections wins.
            query.contains(it.code.lowercase()) || it.tags.any { tag -> query.hasIntent(tag.lowercase()) }
        }

        // Reached only when none of the twenty-one topic checks returned. A null here falls
        // through to the general fallback, so a missing or empty section list still yields an
        // answer.
        if (matchedSection != null) {
            // The Hindi answer reads only the Hindi fields of the section (titleHindi,
            // plainExplanationHindi, whatItMeansForYouHindi). code and legalCitation are shared by
            // both languages.
            return if (isHindi) {
                // Unlike the topic answers, this explanation is built by concatenation, so each
                // numbered item starts after an explicit "\n\n" rather than after a blank line
                // inside a trimmed raw string. The third item, the script and the consequence are
                // fixed text; only code and the section fields are interpolated.
                RagResult(
                    title = matchedSection.titleHindi,
                    plainExplanation = "### ⚖️ ${matchedSection.code}: ${matchedSection.titleHindi}" +
                        "\n\n1. **कानूनी व्याख्या:** ${matchedSection.plainExplanationHindi}" +
                        "\n\n2. **आपके लिए इसका क्या अर्थ है:** ${matchedSection.whatItMeansForYouHindi}" +
                        "\n\n3. **संवैधानिक व वैधानिक संदर्भ:** यह प्रावधान भारतीय कानून में नागरिकों की सुरक्षा व प्रक्रियागत मर्यादा सुनिश्चित करने के लिए स्थापित किया गया है।",
                    citations = listOf(
                        matchedSection.legalCitation,
                        "Constitution of India Part III",
                        "BNS 2023 / BNSS 2023"
                    ),
                    scriptToSay = "अधिकारी महोदय, ${matchedSection.code} के तहत नागरिक के विधिक अधिकार स्पष्ट हैं। कृपया स्थापित कानूनी प्रक्रिया के अनुसार कार्य करें।",
                    consequence = "कानून द्वारा स्थापित प्रक्रिया का उल्लंघन करने पर धारा 166 आईपीसी / धारा 198 बीएनएस के तहत अनुशासनात्मक व न्यायिक कार्रवाई होती है।"
                )
            } else {
                // English mirror of the Hindi section answer, built from title, plainExplanation
                // and whatItMeansForYou. The citation list is identical in both languages:
                // legalCitation first, then the same two general entries, so only the prose fields
                // differ.
                RagResult(
                    title = matchedSection.title,
                    plainExplanation = "### ⚖️ ${matchedSection.code}: ${matchedSection.title}" +
                        "\n\n1. **Legal Overview:** ${matchedSection.plainExplanation}" +
                        "\n\n2. **What It Means For You:** ${matchedSection.whatItMeansForYou}" +
                        "\n\n3. **Procedural Safeguard:** This statutory provision guarantees due process and restricts arbitrary exercise of executive authority.",
                    citations = listOf(
                        matchedSection.legalCitation,
                        "Constitution of India Part III",
                        "BNS 2023 / BNSS 2023"
                    ),
                    scriptToSay = "Officer, under ${matchedSection.code}, citizen rights are clearly protected by statutory mandate. Please adhere strictly to due process.",
                    consequence = "Willful violation of statutory duty makes the officer liable under Section 166 IPC / Section 198 BNS and subject to departmental inquiry."
                )
            }
        }

        // Default fallback
        return if (isHindi) {
            // General Hindi answer. It is returned when neither a topic nor a section matched,
            // including for a query with no recognisable keyword at all. It is written separately
            // from the English fallback, so an edit here is not carried over.
            RagResult(
                title = "भारतीय कानून के तहत नागरिक के बुनियादी सुरक्षा अधिकार",
                plainExplanation = """
                    ### 🇮🇳 भारतीय कानून के तहत नागरिक के बुनियादी सुरक्षा अधिकार:

                    1. **पहचान का अधिकार (डी.के. बासु गाइडलाइन):** पूछताछ करने वाले हर पुलिसकर्मी के लिए स्पष्ट नेमप्लेट और पद का बैज पहनना अनिवार्य है।

                    2. **शालीन भाषा का नियम:** पुलिस आचार नियमावली और धारा 504 आईपीसी के तहत किसी नागरिक से गाली-गलौज, तू-तड़ाक या अभद्रता करना दंडनीय अपराध है।

                    3. **कानूनी सहायता का अधिकार:** धारा 41D सीआरपीसी के तहत पूछताछ के दौरान अपनी पसंद के वकील से मिलने का अधिकार एक संवैधानिक अधिकार है।

                    4. **एफआईआर दर्ज कराना:** धारा 154 सीआरपीसी के अनुसार संज्ञेय अपराध की शिकायत पर पुलिस एफआईआर दर्ज करने से मना नहीं कर सकती (ललिता कुमारी फैसला)।
                """.trimIndent(),
                citations = listOf(
                    "Article 21 & 22 Constitution of India",
                    "Section 41D, 50, 154 CrPC / Section 38, 47, 173 BNSS",
                    "D.K. Basu v. State of West Bengal & Lalita Kumari v. Govt of UP"
                ),
                scriptToSay = "अधिकारी महोदय, कृपया शालीनता से बात करें। मुझे अपना नाम व बैज नंबर बताएं। संविधान के अनुच्छेद 22 के तहत मुझे कानूनी परामर्श और अपने अधिकारों के पालन का पूरा हक है।",
                consequence = "अवैध दबाव, गाली-गलौज या अधिकारों का उल्लंघन करने पर धारा 166/504 आईपीसी और विभागीय जांच में कड़ी दंडात्मक कार्रवाई होती है।"
            )
        } else {
            // English fallback. Its citation list is the same as the Hindi one, so a change to
            // either list has to be made in both to keep the two languages in step.
            RagResult(
                title = "Fundamental Citizen Safeguards Under Indian Law",
                plainExplanation = """
                    ### 🇮🇳 Fundamental Citizen Safeguards Under Indian Law:

                    1. **Right to Officer Identification:** D.K. Basu Guideline ¶ 35(1) mandates clear, visible name tags and designations for all police personnel.

                    2. **Civil Language Mandate:** Under Section 504 IPC / Section 352 BNS and Police Conduct Regulations, verbal slurs, abuse, or intimidation are punishable offences.

                    3. **Right to Legal Counsel:** Under Section 41D CrPC / Section 38 BNSS, you are entitled to consult an advocate of your choice throughout interrogation.

                    4. **Mandatory FIR Registration:** Under Lalita Kumari v. Govt of UP, police cannot refuse to register an FIR for cognizable offences.
                """.trimIndent(),
                citations = listOf(
                    "Article 21 & 22 Constitution of India",
                    "Section 41D, 50, 154 CrPC / Section 38, 47, 173 BNSS",
                    "D.K. Basu Guidelines & Lalita Kumari Supreme Court Mandate"
                ),
                scriptToSay = "Officer, please speak with civility and display your official badge. Under Article 22 and Section 41D CrPC, I have the statutory right to know the legal grounds and consult legal counsel.",
                consequence = "Violations of statutory procedures render the officer liable under Section 166 IPC / Section 198 BNS and subject to Police Complaints Authority prosecution."
            )
        }
    }

    /**
     * Checks whether this text matches any of the given terms.
     * Phrases match as substrings, short words only as whole tokens,
     * longer words as whole tokens or substrings.
     */
    private fun String.hasIntent(vararg terms: String): Boolean {
        // Apostrophes split tokens, so "don't" yields "don" and "t".
        val normalized = this.lowercase()
        
        // Tokenize the normalized text
        val words: Set<String> = normalized.split(Regex("[\\s,?.!;:/\\-\\(\\)\\'\\\"]+"))
            .filter { it.isNotBlank() }
            .toSet()

        // Terms are tried in the order given, and the first match ends the loop with true. Since
        // any match gives true, reordering the terms within one list never changes the result.
        for (term in terms) {
            // Trimmed as well as lowercased, so a term written as " rc " is still tested as the
            // short token "rc".
            val t = term.lowercase().trim()
            // A term that is blank after trimming is skipped and never counts as a match.
            if (t.isEmpty()) continue
            
            // Case 1: Multi-word phrase
            // Must appear as a substring of the normalized text
            if (t.contains(" ")) {
                // Phrases match the whole lowercased text, so spacing must match exactly and a
                // phrase can match across word edges, e.g. "in court" inside "within courtroom".
                if (normalized.contains(t)) return true
                // Phrases never fall through to the token tests: no token contains a space, so no
                // token could equal a phrase.
                continue
            }

            // Case 2: Single short word (<= 3 chars)
            // Rule: must match a TOKEN exactly
            if (t.length <= 3) {
                // A whole-token match keeps short terms from firing inside longer words, e.g. "no"
                // does not match "know".
                if (words.contains(t)) return true
                // Length counts UTF-16 code units, so a Devanagari term such as "चोट" (three units
                // with its vowel sign) also takes this token-only route. Without this continue,
                // short terms would reach the substring test, where topic 8's "rc" would fire
                // inside "search" and "key" inside "keyboard".
                continue
            }

            // Case 3: Single long word (> 3 chars)
            // Check exact token match first, OR substring match
            if (words.contains(t) || normalized.contains(t)) return true
        }
        // Reached only when no term matched, including for an empty term list. Before this, longer
        // terms pass on either a token or a substring match. So "force" is found inside
        // "enforcement", and "20(3)", which the splitter always breaks apart, can only match as a
        // substring.
        return false
    }

    /**
     * Result of a retrieval lookup with its citations and optional script and consequences.
     */
    data class RagResult(
        val title: String,
        val plainExplanation: String,
        val citations: List<String>,
        val scriptToSay: String?,
        val consequence: String?
    )
}
