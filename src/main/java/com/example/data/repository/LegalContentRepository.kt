/*
 * Holds the app's built-in legal reference content as fixed lists in English and Hindi: rights
 * grouped under categories, an arrest checklist, numbered arrest guidelines, ready-made scripts
 * for common situations, law sections with categories and tags, the filter labels for those
 * sections, and a list of legal-aid authorities. As a Kotlin object, every list is built once, on
 * first access, and then shared by all readers; nothing here changes them afterwards. Screens read
 * the lists directly. Search goes through filterSections, which passes the work to SectionFilter.
 * Several links between lists rely only on matching strings that are typed by hand, and nothing in
 * this object checks them.
 */
package com.example.data.repository

import com.example.data.model.DkBasuGuideline
import com.example.data.model.LegalAidAuthority
import com.example.data.model.LegalRight
import com.example.data.model.LegalSection
import com.example.data.model.PoliceScript
import com.example.data.model.RightsCategory
import com.example.ui.SectionFilter

/**
 * Built-in legal content shown by the screens. Facts follow the chat engine's topics and the
 * panic screen's statements.
 */
object LegalContentRepository {

    /**
     * Ten categories, each holding two LegalRight entries, so twenty rights in all, kept in the
     * order written. Every right repeats its parent's id in categoryId, for example "street_stop"
     * inside the "street_stop" category. Nothing here checks that match, so a right moved or
     * copied into another category needs its categoryId changed by hand. iconName is stored as a
     * plain string, not an icon object. Each English text field has a matching field ending in
     * "Hindi", and both should be edited together. legalSource is English only. Category ids and
     * right ids are all distinct strings.
     */
    val rightsCategories: List<RightsCategory> = listOf(
        RightsCategory(
            id = "street_stop",
            title = "Street Stops & Detention",
            titleHindi = "सड़क पर रोक व हिरासत",
            subtitle = "Your liberty when police stop you in public",
            subtitleHindi = "सार्वजनिक स्थान पर पुलिस रोके तो आपकी स्वतंत्रता",
            iconName = "Shield",
            categoryWhatToSay = "Officer, am I being detained? If so, please state the legal grounds; otherwise I am free to go.",
            categoryWhatToSayHindi = "अधिकारी महोदय, क्या मुझे हिरासत में लिया जा रहा है? यदि हाँ, तो कानूनी आधार बताएं, अन्यथा मुझे जाने दें।",
            rights = listOf(
                LegalRight(
                    id = "right_no_arbitrary_detention",
                    title = "Freedom from Arbitrary Detention",
                    titleHindi = "अकारण हिरासत से स्वतंत्रता",
                    description = "Standing peacefully in a public place is not an offence. Police may detain you only on reasonable suspicion of a cognizable offence.",
                    descriptionHindi = "सार्वजनिक स्थान पर शांतिपूर्वक खड़े रहना अपराध नहीं है। पुलिस केवल संज्ञेय अपराध के उचित संदेह पर ही हिरासत में ले सकती है।",
                    legalSource = "Article 19(1)(d) & 21 Constitution of India; Section 41 & 50 CrPC / Section 35 & 47 BNSS",
                    whatToSay = "Officer, I have committed no offence. If I am being detained, please state the grounds under Section 50 CrPC; otherwise, am I free to go?",
                    whatToSayHindi = "अधिकारी महोदय, मैंने कोई अपराध नहीं किया है। यदि आप मुझे हिरासत में ले रहे हैं तो धारा 50 सीआरपीसी के तहत कारण बताएं, अन्यथा मुझे जाने दें।",
                    categoryId = "street_stop",
                    consequencesForPolice = "Arbitrary detention is wrongful confinement under Section 342 IPC (up to 1 year jail) and invites departmental action.",
                    consequencesForPoliceHindi = "मनमानी हिरासत धारा 342 आईपीसी के तहत अवैध बंधक (1 वर्ष तक जेल) का अपराध है और इस पर विभागीय कार्रवाई होती है।"
                ),
                LegalRight(
                    id = "right_officer_identification",
                    title = "Right to Know the Officer's Identity",
                    titleHindi = "अधिकारी की पहचान जानने का अधिकार",
                    description = "Every officer dealing with you must wear a clear name tag and designation, and must speak to you with civility.",
                    descriptionHindi = "आपसे पूछताछ करने वाले हर पुलिसकर्मी को स्पष्ट नेमप्लेट व पद का बैज पहनना और शालीन भाषा में बात करना अनिवार्य है।",
                    legalSource = "D.K. Basu Guideline ¶ 35(1); Section 504 IPC / Section 352 BNS",
                    whatToSay = "Officer, please tell me your name and badge number and speak with civility.",
                    whatToSayHindi = "अधिकारी महोदय, कृपया अपना नाम व बैज नंबर बताएं और शालीनता से बात करें।",
                    categoryId = "street_stop",
                    consequencesForPolice = "Abuse or threats are punishable under Section 504/506 IPC and lead to a departmental inquiry.",
                    consequencesForPoliceHindi = "गाली-गलौज या धमकी धारा 504/506 आईपीसी के तहत दंडनीय है और इस पर विभागीय जांच होती है।"
                )
            )
        ),
        RightsCategory(
            id = "special_protections",
            title = "Special Protections",
            titleHindi = "विशेष संरक्षण",
            subtitle = "Minors, women, the elderly and police summons",
            subtitleHindi = "नाबालिग, महिलाएं, बुजुर्ग और थाने बुलाने के नियम",
            iconName = "Info",
            categoryWhatToSay = "Please serve a written notice. Minors, women and the elderly are questioned at home.",
            categoryWhatToSayHindi = "कृपया लिखित नोटिस दें। नाबालिगों, महिलाओं व बुजुर्गों से घर पर ही पूछताछ होती है।",
            rights = listOf(
                LegalRight(
                    id = "right_juvenile_protection",
                    title = "Protections for Minors",
                    titleHindi = "नाबालिगों का संरक्षण",
                    description = "A child under 18 cannot be kept in a police lockup or jail or be handcuffed, and must be produced before the Juvenile Justice Board within 24 hours.",
                    descriptionHindi = "18 वर्ष से कम उम्र के बच्चे को लॉकअप या जेल में नहीं रखा जा सकता, न हथकड़ी लगाई जा सकती है; 24 घंटे में जुवेनाइल जस्टिस बोर्ड के सामने पेश करना अनिवार्य है।",
                    legalSource = "Juvenile Justice (Care and Protection of Children) Act, 2015, Section 10 & 107",
                    whatToSay = "Under the Juvenile Justice Act 2015, a minor cannot be placed in a lockup or handcuffed. Please hand over to the Child Welfare Police Officer.",
                    whatToSayHindi = "जुवेनाइल जस्टिस एक्ट 2015 के तहत नाबालिग को लॉकअप में नहीं रखा जा सकता और न हथकड़ी लगाई जा सकती है। कृपया बाल कल्याण पुलिस अधिकारी को बुलाएं।",
                    categoryId = "special_protections",
                    consequencesForPolice = "Confining a minor in a lockup invites dismissal and criminal liability under the JJ Act.",
                    consequencesForPoliceHindi = "नाबालिग को लॉकअप में रखने पर जेजे एक्ट के तहत कठोर दंडात्मक व निलंबन की कार्रवाई होती है।"
                ),
                LegalRight(
                    id = "right_written_summons",
                    title = "Summons Only in Writing",
                    titleHindi = "थाने बुलाने के लिए लिखित समन",
                    description = "Police cannot call you to the station by phone or verbally; a written notice with the case details is required. Women, males under 15 or over 65 and disabled persons are questioned at home.",
                    descriptionHindi = "पुलिस फोन पर या मौखिक रूप से थाने नहीं बुला सकती; केस विवरण सहित लिखित नोटिस अनिवार्य है। महिलाओं, 15 वर्ष से कम के बालकों व 65 वर्ष से अधिक के बुजुर्गों से घर पर पूछताछ होती है।",
                    legalSource = "Section 160 CrPC / Section 179 BNSS",
                    whatToSay = "Officer, under Section 160 CrPC a phone call is not a legal summons. Please serve a written notice with the case number.",
                    whatToSayHindi = "अधिकारी महोदय, धारा 160 सीआरपीसी के तहत फोन कॉल कानूनी समन नहीं है। कृपया केस नंबर सहित लिखित नोटिस दें।",
                    categoryId = "special_protections",
                    consequencesForPolice = "Harassment through informal summons can be reported to the Police Complaints Authority (PCA) and the Human Rights Commission.",
                    consequencesForPoliceHindi = "अनौपचारिक रूप से बुलाकर प्रताड़ित करने पर पुलिस शिकायत प्राधिकरण (PCA) व मानवाधिकार आयोग में शिकायत की जा सकती है।"
                )
            )
        ),
        RightsCategory(
            id = "human_rights_nhrc",
            title = "Human Rights & Dignity",
            titleHindi = "मानवाधिकार व गरिमा",
            subtitle = "Dignity in custody, handcuffing and medical care",
            subtitleHindi = "हिरासत में गरिमा, हथकड़ी और मेडिकल जांच",
            iconName = "Shield",
            categoryWhatToSay = "I have the right to life and dignity under Article 21. Please treat me lawfully.",
            categoryWhatToSayHindi = "अनुच्छेद 21 के तहत मुझे जीवन व गरिमा का अधिकार है। कृपया मेरे साथ कानून के अनुसार व्यवहार करें।",
            rights = listOf(
                LegalRight(
                    id = "right_no_handcuffing",
                    title = "Protection from Handcuffing",
                    titleHindi = "हथकड़ी से संरक्षण",
                    description = "Routine handcuffing violates Article 21. Police need the prior written permission of a Judicial Magistrate, and parading a person in handcuffs is contempt of court.",
                    descriptionHindi = "सामान्य रूप से हथकड़ी लगाना अनुच्छेद 21 का उल्लंघन है। इसके लिए मजिस्ट्रेट की पूर्व लिखित अनुमति अनिवार्य है, और हथकड़ी लगाकर सार्वजनिक रूप से घुमाना कोर्ट की अवमानना है।",
                    legalSource = "Prem Shankar Shukla v. Delhi Administration (1980) 3 SCC 526; Citizen for Democracy v. State of Assam (1995) 3 SCC 743",
                    whatToSay = "Officer, under the Prem Shankar Shukla ruling, handcuffing without the Magistrate's prior written permission is illegal.",
                    whatToSayHindi = "अधिकारी महोदय, प्रेम शंकर शुक्ला फैसले के अनुसार मजिस्ट्रेट की लिखित अनुमति के बिना हथकड़ी लगाना अवैध है।",
                    categoryId = "human_rights_nhrc",
                    consequencesForPolice = "Officers face contempt proceedings, departmental action and liability to pay compensation.",
                    consequencesForPoliceHindi = "पुलिसकर्मी पर कोर्ट की अवमानना, विभागीय कार्रवाई और सर्विस बुक में प्रतिकूल प्रविष्टि होती है।"
                ),
                LegalRight(
                    id = "right_medical_examination",
                    title = "Right to Medical Examination",
                    titleHindi = "मेडिकल जांच का अधिकार",
                    description = "Every arrested person can demand an examination by a government doctor. All injuries are recorded in an inspection memo, and a check-up is due every 48 hours in custody.",
                    descriptionHindi = "हर गिरफ्तार व्यक्ति सरकारी डॉक्टर से मेडिकल जांच की मांग कर सकता है। सभी चोटें इंस्पेक्शन मेमो में दर्ज होती हैं और हिरासत में हर 48 घंटे में जांच अनिवार्य है।",
                    legalSource = "Section 54 CrPC / Section 53 BNSS; D.K. Basu Guidelines ¶ 35(6) & 35(7)",
                    whatToSay = "Under Section 54 CrPC, I demand an immediate medical examination by a government doctor to record all injuries.",
                    whatToSayHindi = "धारा 54 सीआरपीसी के तहत सरकारी डॉक्टर से मेरी तुरंत मेडिकल जांच कराई जाए और सभी चोटों का रिकॉर्ड बनाया जाए।",
                    categoryId = "human_rights_nhrc",
                    consequencesForPolice = "Skipping the examination is contempt of the Supreme Court and invites action for covering up custodial assault.",
                    consequencesForPoliceHindi = "मेडिकल जांच न कराने या मारपीट छुपाने पर सबूत नष्ट करने और कोर्ट की अवमानना की कार्रवाई होती है।"
                )
            )
        ),
        RightsCategory(
            id = "traffic_stops",
            title = "Traffic Stops",
            titleHindi = "ट्रैफिक चेकिंग",
            subtitle = "Keys, challans, documents and breath tests",
            subtitleHindi = "चाबी, चालान, दस्तावेज़ और ब्रीथ टेस्ट",
            iconName = "Warning",
            categoryWhatToSay = "My documents are valid in DigiLocker. Please issue an official challan with a receipt.",
            categoryWhatToSayHindi = "मेरे दस्तावेज़ डिजीलॉकर में वैध हैं। कृपया रसीद सहित आधिकारिक चालान काटें।",
            rights = listOf(
                LegalRight(
                    id = "right_ignition_keys",
                    title = "No Snatching of Vehicle Keys",
                    titleHindi = "गाड़ी की चाबी छीनने पर रोक",
                    description = "No officer may remove your ignition keys. Only an ASI/SI or higher can issue a challan above ₹100, and DigiLocker or mParivahan documents are valid.",
                    descriptionHindi = "कोई पुलिसकर्मी आपकी गाड़ी की चाबी नहीं निकाल सकता। ₹100 से अधिक का चालान केवल ASI/SI या उससे ऊपर का अधिकारी काट सकता है, और डिजीलॉकर या mParivahan के दस्तावेज़ मान्य हैं।",
                    legalSource = "Section 130 & 132 Motor Vehicles Act, 1988; Rule 139 Central Motor Vehicles Rules",
                    whatToSay = "Officer, under the Motor Vehicles Act you cannot remove my keys. My documents are valid in DigiLocker; please issue an official receipt.",
                    whatToSayHindi = "अधिकारी महोदय, मोटर वाहन अधिनियम के तहत आप मेरी गाड़ी की चाबी नहीं निकाल सकते। मेरे दस्तावेज़ डिजीलॉकर में वैध हैं, कृपया रसीद दें।",
                    categoryId = "traffic_stops",
                    consequencesForPolice = "Snatching keys is abuse of power under Section 166 IPC / Section 198 BNS and wrongful restraint under Section 341 IPC.",
                    consequencesForPoliceHindi = "चाबी छीनना धारा 166 आईपीसी / धारा 198 बीएनएस के तहत पद का दुरुपयोग और धारा 341 आईपीसी के तहत गलत तरीके से रोकना है।"
                ),
                LegalRight(
                    id = "right_breath_test",
                    title = "Fair Breath Test",
                    titleHindi = "निष्पक्ष ब्रीथ टेस्ट",
                    description = "An offence is made out only above 30 mg of alcohol per 100 ml of blood. You can demand a new sealed mouthpiece and the printed reading, and a blood test within 2 hours if detained.",
                    descriptionHindi = "100 मिली रक्त में 30 मिलीग्राम से अधिक अल्कोहल होने पर ही अपराध बनता है। आप नया सीलबंद स्ट्रॉ और छपी रीडिंग मांग सकते हैं, और हिरासत में लेने पर 2 घंटे में ब्लड टेस्ट।",
                    legalSource = "Section 185, 203 & 204 Motor Vehicles Act, 1988",
                    whatToSay = "Officer, please use a fresh sealed mouthpiece and give me the printed reading of the test.",
                    whatToSayHindi = "अधिकारी महोदय, कृपया नया सीलबंद स्ट्रॉ लगाएं और मुझे टेस्ट की छपी रीडिंग दें।",
                    categoryId = "traffic_stops",
                    consequencesForPolice = "Testing without certified equipment invalidates the charge in court and invites departmental censure.",
                    consequencesForPoliceHindi = "बिना प्रमाणित मशीन के टेस्ट करने पर चालान कोर्ट में खारिज होता है और कदाचार की जांच होती है।"
                )
            )
        ),
        RightsCategory(
            id = "phone_privacy",
            title = "Phone & Privacy",
            titleHindi = "फोन व निजता",
            subtitle = "Your phone, your chats and your right to record",
            subtitleHindi = "आपका फोन, आपकी चैट और रिकॉर्ड करने का अधिकार",
            iconName = "Security",
            categoryWhatToSay = "My phone is protected by my right to privacy. I will not unlock it without a warrant.",
            categoryWhatToSayHindi = "मेरा फोन मेरी निजता के अधिकार से सुरक्षित है। बिना वारंट मैं इसे अनलॉक नहीं करूंगा।",
            rights = listOf(
                LegalRight(
                    id = "right_phone_privacy",
                    title = "Your Phone is Private",
                    titleHindi = "आपका फोन निजी है",
                    description = "Police on the street cannot make you unlock your phone or read your chats. A device can be examined only in a registered case, with a warrant or a written notice under Section 91 CrPC.",
                    descriptionHindi = "सड़क पर पुलिस आपका फोन अनलॉक कराने या चैट पढ़ने के लिए बाध्य नहीं कर सकती। केवल दर्ज मामले में वारंट या धारा 91 सीआरपीसी के लिखित नोटिस पर ही फोन जांचा जा सकता है।",
                    legalSource = "Article 21 (K.S. Puttaswamy v. Union of India, 2017); Section 91 CrPC / Section 94 BNSS",
                    whatToSay = "Officer, under Article 21 and the Puttaswamy judgment my phone is private. Without a search warrant, I decline to unlock it.",
                    whatToSayHindi = "अधिकारी महोदय, अनुच्छेद 21 और पुट्टास्वामी फैसले के तहत मेरा फोन निजी है। बिना सर्च वारंट मैं इसे अनलॉक नहीं करूंगा।",
                    categoryId = "phone_privacy",
                    consequencesForPolice = "Forced unlocking violates Article 21 and invites action under Section 166 IPC and the IT Act, with departmental suspension.",
                    consequencesForPoliceHindi = "जबरन फोन अनलॉक कराना अनुच्छेद 21 का उल्लंघन है; धारा 166 आईपीसी के तहत विभागीय जांच होती है।"
                ),
                LegalRight(
                    id = "right_record_police",
                    title = "Right to Record Police",
                    titleHindi = "पुलिस की वीडियो बनाने का अधिकार",
                    description = "You may record police doing public duty in a public place from a safe distance, without obstructing them. Police cannot seize your phone or make you delete the video.",
                    descriptionHindi = "सार्वजनिक स्थान पर ड्यूटी कर रहे पुलिसकर्मी की वीडियो आप सुरक्षित दूरी से, बिना बाधा डाले बना सकते हैं। पुलिस आपका फोन छीन नहीं सकती, न वीडियो डिलीट करवा सकती है।",
                    legalSource = "Article 19(1)(a) Constitution of India",
                    whatToSay = "Officer, I am recording a public interaction without obstructing you. You have no power to delete my recording.",
                    whatToSayHindi = "अधिकारी महोदय, मैं बिना बाधा डाले सार्वजनिक कार्य की रिकॉर्डिंग कर रहा हूँ। आपको मेरा वीडियो हटाने का कोई अधिकार नहीं है।",
                    categoryId = "phone_privacy",
                    consequencesForPolice = "Snatching the phone or deleting footage is theft (Section 379 IPC), intimidation (Section 506 IPC) and destruction of evidence (Section 201 IPC).",
                    consequencesForPoliceHindi = "फोन छीनना या वीडियो डिलीट कराना धारा 379/384 आईपीसी और धारा 201 आईपीसी (सबूत नष्ट करना) के तहत अपराध है।"
                )
            )
        ),
        RightsCategory(
            id = "police_misconduct_shield",
            title = "Police Misconduct Shield",
            titleHindi = "पुलिस दुर्व्यवहार से सुरक्षा",
            subtitle = "FIR refusal and bribe demands",
            subtitleHindi = "एफआईआर से इनकार और रिश्वत की मांग",
            iconName = "Gavel",
            categoryWhatToSay = "I know my rights. Please register my complaint; I will not pay any bribe.",
            categoryWhatToSayHindi = "मैं अपने अधिकार जानता हूँ। कृपया मेरी शिकायत दर्ज करें; मैं कोई रिश्वत नहीं दूंगा।",
            rights = listOf(
                LegalRight(
                    id = "right_fir_registration",
                    title = "Right to Register an FIR",
                    titleHindi = "एफआईआर दर्ज कराने का अधिकार",
                    description = "Police must register an FIR when a cognizable offence is reported, and a Zero FIR can be lodged at any police station in India. If refused, write to the SP or approach the Magistrate.",
                    descriptionHindi = "संज्ञेय अपराध की सूचना पर एफआईआर दर्ज करना अनिवार्य है, और जीरो एफआईआर देश के किसी भी थाने में दर्ज हो सकती है। मना करने पर एसपी को लिखें या मजिस्ट्रेट के पास जाएं।",
                    legalSource = "Lalita Kumari v. Govt of UP (2014) 2 SCC 1; Section 154 & 156(3) CrPC / Section 173 & 175 BNSS",
                    whatToSay = "Officer, under Lalita Kumari registering an FIR for a cognizable offence is mandatory. Please lodge my Zero FIR now.",
                    whatToSayHindi = "अधिकारी महोदय, ललिता कुमारी फैसले के तहत संज्ञेय अपराध पर एफआईआर दर्ज करना अनिवार्य है। कृपया मेरी जीरो एफआईआर अभी दर्ज करें।",
                    categoryId = "police_misconduct_shield",
                    consequencesForPolice = "Refusing an FIR is punishable under Section 166A IPC / Section 199 BNS with 6 months to 2 years imprisonment.",
                    consequencesForPoliceHindi = "एफआईआर से मना करने पर धारा 166A आईपीसी / धारा 199 बीएनएस के तहत 2 वर्ष तक कारावास और निलंबन होता है।"
                ),
                LegalRight(
                    id = "right_against_bribe",
                    title = "Protection Against Bribe Demands",
                    titleHindi = "रिश्वत की मांग से सुरक्षा",
                    description = "Demanding a bribe is a cognizable, non-bailable offence under the Prevention of Corruption Act. Record the demand and call the Anti-Corruption Bureau on 1064.",
                    descriptionHindi = "रिश्वत मांगना भ्रष्टाचार निवारण अधिनियम के तहत संज्ञेय व गैर-जमानती अपराध है। मांग को रिकॉर्ड करें और एंटी-करप्शन ब्यूरो को 1064 पर कॉल करें।",
                    legalSource = "Section 7 & 13 Prevention of Corruption Act, 1988; Section 384 IPC / Section 308 BNS",
                    whatToSay = "Officer, demanding a bribe is an offence under Section 7 of the Prevention of Corruption Act. I will not pay and will complain on 1064.",
                    whatToSayHindi = "अधिकारी महोदय, रिश्वत मांगना भ्रष्टाचार निवारण अधिनियम की धारा 7 के तहत अपराध है। मैं कोई पैसा नहीं दूंगा और 1064 पर शिकायत करूंगा।",
                    categoryId = "police_misconduct_shield",
                    consequencesForPolice = "Guilty officers face suspension, loss of service and 3 to 7 years rigorous imprisonment.",
                    consequencesForPoliceHindi = "दोषी पुलिसकर्मी को निलंबन, नौकरी समाप्ति और 3 से 7 साल की जेल होती है।"
                )
            )
        ),
        RightsCategory(
            id = "arrest_safeguards",
            title = "Arrest Safeguards",
            titleHindi = "गिरफ्तारी के सुरक्षा नियम",
            subtitle = "Grounds, memo, family, notice and the 24-hour rule",
            subtitleHindi = "कारण, मेमो, परिवार, नोटिस और 24 घंटे का नियम",
            iconName = "CheckCircle",
            categoryWhatToSay = "Please tell me the grounds of arrest, prepare an arrest memo and inform my family.",
            categoryWhatToSayHindi = "कृपया गिरफ्तारी का कारण बताएं, अरेस्ट मेमो बनाएं और मेरे परिवार को सूचित करें।",
            rights = listOf(
                LegalRight(
                    id = "right_arrest_grounds",
                    title = "Grounds, Memo & the 24-Hour Rule",
                    titleHindi = "कारण, अरेस्ट मेमो व 24 घंटे का नियम",
                    description = "You must be told the grounds of arrest, an arrest memo must be signed by a witness, your family must be informed, and you must be produced before a Magistrate within 24 hours.",
                    descriptionHindi = "आपको गिरफ्तारी का कारण बताना, गवाह के हस्ताक्षर सहित अरेस्ट मेमो बनाना, परिवार को सूचित करना और 24 घंटे में मजिस्ट्रेट के सामने पेश करना अनिवार्य है।",
                    legalSource = "Article 22(1) & 22(2); Section 41B, 50, 50A & 57 CrPC / Section 36, 47, 48, 58 BNSS",
                    whatToSay = "Under Article 22(1) and Section 50 CrPC, please tell me the grounds of arrest in writing, prepare an arrest memo and let me inform my family and lawyer.",
                    whatToSayHindi = "अनुच्छेद 22 और धारा 50 सीआरपीसी के तहत मुझे गिरफ्तारी का कारण बताएं, अरेस्ट मेमो तैयार करें और मेरे परिवार को तुरंत सूचित करें।",
                    categoryId = "arrest_safeguards",
                    consequencesForPolice = "Detention beyond 24 hours is wrongful confinement under Section 342 IPC and contempt of the Supreme Court.",
                    consequencesForPoliceHindi = "24 घंटे से अधिक अवैध हिरासत धारा 342 आईपीसी के तहत अपराध और सुप्रीम कोर्ट की अवमानना है।"
                ),
                LegalRight(
                    id = "right_41a_notice",
                    title = "Notice Instead of Arrest (41A)",
                    titleHindi = "गिरफ्तारी के बजाय नोटिस (41A)",
                    description = "For offences punishable with up to 7 years, police must first issue a written notice of appearance. If you comply, you cannot be arrested without recorded reasons.",
                    descriptionHindi = "7 साल तक की सजा वाले अपराधों में पुलिस को पहले उपस्थित होने का लिखित नोटिस देना होगा। नोटिस का पालन करने पर बिना दर्ज कारण गिरफ्तारी नहीं हो सकती।",
                    legalSource = "Section 41A CrPC / Section 35(3) BNSS; Arnesh Kumar v. State of Bihar (2014) 8 SCC 273",
                    whatToSay = "Officer, under Arnesh Kumar and Section 41A CrPC, for offences of 7 years or less you must issue a written notice of appearance instead of arresting me.",
                    whatToSayHindi = "अधिकारी महोदय, अरणेश कुमार फैसले और धारा 41A सीआरपीसी के तहत 7 साल तक की सजा वाले मामले में सीधे गिरफ्तारी नहीं, लिखित नोटिस देना होगा।",
                    categoryId = "arrest_safeguards",
                    consequencesForPolice = "Arrest without a 41A notice exposes the officer to contempt of the Supreme Court and departmental proceedings.",
                    consequencesForPoliceHindi = "41A नोटिस के बिना गिरफ्तारी पर सुप्रीम कोर्ट की अवमानना और विभागीय निलंबन की कार्रवाई होती है।"
                )
            )
        ),
        RightsCategory(
            id = "search_property",
            title = "Search of Home & Belongings",
            titleHindi = "घर व सामान की तलाशी",
            subtitle = "Warrants, witnesses and bag checks",
            subtitleHindi = "वारंट, गवाह और बैग की तलाशी",
            iconName = "Description",
            categoryWhatToSay = "Please show the search warrant and call two independent local witnesses.",
            categoryWhatToSayHindi = "कृपया सर्च वारंट दिखाएं और दो स्वतंत्र स्थानीय गवाहों को बुलाएं।",
            rights = listOf(
                LegalRight(
                    id = "right_home_search",
                    title = "Home Search Needs a Warrant",
                    titleHindi = "घर की तलाशी के लिए वारंट",
                    description = "Police ordinarily need a Magistrate's search warrant. A search without one needs written reasons, two independent local witnesses and a signed seizure list (panchnama) given to you.",
                    descriptionHindi = "सामान्यतः घर की तलाशी के लिए मजिस्ट्रेट का सर्च वारंट जरूरी है। बिना वारंट तलाशी में लिखित कारण, दो स्वतंत्र स्थानीय गवाह और हस्ताक्षरित पंचनामा अनिवार्य है।",
                    legalSource = "Section 93, 100 & 165 CrPC / Section 96, 103 & 185 BNSS",
                    whatToSay = "Officer, under Section 100 and 165 CrPC please show your search warrant or a copy of the recorded grounds, and call two independent local witnesses.",
                    whatToSayHindi = "अधिकारी महोदय, धारा 100 व 165 सीआरपीसी के तहत सर्च वारंट या दर्ज कारण की प्रति दिखाएं और दो स्वतंत्र स्थानीय गवाहों को बुलाएं।",
                    categoryId = "search_property",
                    consequencesForPolice = "Forced entry is criminal trespass under Section 448 IPC / Section 329 BNS, and the seized material becomes inadmissible.",
                    consequencesForPoliceHindi = "बिना प्रक्रिया घर में घुसना धारा 448 आईपीसी (गृह-अतिचार) का अपराध है और जब्त सामग्री कोर्ट में अमान्य हो जाती है।"
                ),
                LegalRight(
                    id = "right_bag_search",
                    title = "Fair Bag & Body Search",
                    titleHindi = "बैग व व्यक्तिगत तलाशी के नियम",
                    description = "Police cannot rummage through your bag without reasonable suspicion. You may ask the officer to show empty hands and pockets first, and a formal search needs independent witnesses.",
                    descriptionHindi = "बिना उचित संदेह पुलिस आपका बैग नहीं खंगाल सकती। आप पहले पुलिसकर्मी से अपने हाथ व जेबें खाली दिखाने को कह सकते हैं, और औपचारिक तलाशी में स्वतंत्र गवाह जरूरी हैं।",
                    legalSource = "Section 100 CrPC / Section 103 BNSS; Section 50 NDPS Act",
                    whatToSay = "Officer, before you inspect my bag, please show your hands and pockets so nothing is planted. For a formal search, please call independent witnesses.",
                    whatToSayHindi = "अधिकारी महोदय, मेरा बैग चेक करने से पहले अपनी तलाशी दें ताकि कुछ प्लांट न हो। वैधानिक तलाशी है तो दो स्वतंत्र गवाहों को बुलाएं।",
                    categoryId = "search_property",
                    consequencesForPolice = "Planting or illegal seizure invites action under Section 166/193 IPC for fabricating false evidence.",
                    consequencesForPoliceHindi = "सामान प्लांट करने या अवैध जब्ती पर धारा 166/193 आईपीसी (झूठे सबूत गढ़ना) के तहत कार्रवाई होती है।"
                )
            )
        ),
        RightsCategory(
            id = "force_threats",
            title = "Force & Threats",
            titleHindi = "मारपीट व धमकी",
            subtitle = "Assault, torture, false cases and encounter threats",
            subtitleHindi = "मारपीट, यातना, फर्जी केस और एनकाउंटर की धमकी",
            iconName = "Gavel",
            categoryWhatToSay = "You have no legal right to touch or hit me. I am recording your identity.",
            categoryWhatToSayHindi = "आपको मुझे छूने या मारने का कोई कानूनी अधिकार नहीं है। मैं आपकी पहचान दर्ज कर रहा हूँ।",
            rights = listOf(
                LegalRight(
                    id = "right_no_assault",
                    title = "No Slapping or Beating",
                    titleHindi = "थप्पड़ या मारपीट पर रोक",
                    description = "No officer has the power to slap, beat or assault you, on the road or in custody; it violates your right to life and dignity under Article 21. Get a medical examination at once.",
                    descriptionHindi = "किसी पुलिसकर्मी को सड़क पर या हिरासत में आप पर हाथ उठाने का अधिकार नहीं है; यह अनुच्छेद 21 के तहत जीवन व गरिमा का उल्लंघन है। तुरंत मेडिकल जांच कराएं।",
                    legalSource = "Article 21; Section 323, 330 & 331 IPC / Section 115 & 117 BNS; D.K. Basu v. State of West Bengal (1997) 1 SCC 416",
                    whatToSay = "Officer, assault is a criminal offence under Section 323 & 330 IPC and violates Article 21. You have no authority to touch or hit me.",
                    whatToSayHindi = "अधिकारी महोदय, धारा 323 व 330 आईपीसी और अनुच्छेद 21 के तहत हाथ उठाना अपराध है। आपको मुझे छूने या मारने का कोई अधिकार नहीं है।",
                    categoryId = "force_threats",
                    consequencesForPolice = "Prosecution under Section 323/330 IPC (up to 10 years), suspension and compensation ordered by the High Court.",
                    consequencesForPoliceHindi = "धारा 323, 330, 331 आईपीसी के तहत एफआईआर, निलंबन और हाईकोर्ट द्वारा मुआवजे का आदेश।"
                ),
                LegalRight(
                    id = "right_against_false_cases",
                    title = "Protection from False Cases & Encounters",
                    titleHindi = "फर्जी केस व एनकाउंटर से संरक्षण",
                    description = "Fabricating a charge is a crime under Section 211 IPC, and every encounter needs an independent probe under the PUCL guidelines. Approach the CJM, the NHRC or the High Court under Article 226.",
                    descriptionHindi = "झूठा केस बनाना धारा 211 आईपीसी के तहत अपराध है, और पीयूसीएल गाइडलाइंस के तहत हर एनकाउंटर की स्वतंत्र जांच अनिवार्य है। CJM, NHRC या अनुच्छेद 226 में हाईकोर्ट जाएं।",
                    legalSource = "PUCL v. State of Maharashtra (2014) 10 SCC 635; Section 211 IPC / Section 248 BNS; Article 226",
                    whatToSay = "Framing a citizen violates the Supreme Court's PUCL guidelines and is a crime under Section 211 IPC. My lawyer is already informed.",
                    whatToSayHindi = "किसी नागरिक को फर्जी केस में फंसाना पीयूसीएल गाइडलाइंस का उल्लंघन और धारा 211 आईपीसी के तहत अपराध है। मेरे वकील को सूचित कर दिया गया है।",
                    categoryId = "force_threats",
                    consequencesForPolice = "Section 211 IPC prosecution (up to 7 years jail), dismissal from service and CBI investigation.",
                    consequencesForPoliceHindi = "धारा 211 आईपीसी (7 साल तक जेल), सीबीआई जांच और सेवा से बर्खास्तगी।"
                )
            )
        ),
        RightsCategory(
            id = "women_rights",
            title = "Women's Rights",
            titleHindi = "महिलाओं के अधिकार",
            subtitle = "Arrest and search of women",
            subtitleHindi = "महिलाओं की गिरफ्तारी व तलाशी",
            iconName = "Security",
            categoryWhatToSay = "A woman cannot be arrested after sunset or without a female officer present.",
            categoryWhatToSayHindi = "सूर्यास्त के बाद या महिला पुलिसकर्मी के बिना किसी महिला को गिरफ्तार नहीं किया जा सकता।",
            rights = listOf(
                LegalRight(
                    id = "right_women_night_arrest",
                    title = "No Arrest After Sunset",
                    titleHindi = "सूर्यास्त के बाद गिरफ्तारी नहीं",
                    description = "A woman cannot be arrested between sunset and sunrise, except with the prior written permission of a Judicial Magistrate First Class.",
                    descriptionHindi = "किसी महिला को सूर्यास्त से सूर्योदय के बीच गिरफ्तार नहीं किया जा सकता, सिवाय प्रथम श्रेणी न्यायिक मजिस्ट्रेट की पूर्व लिखित अनुमति के।",
                    legalSource = "Section 46(4) CrPC / Section 43(5) BNSS",
                    whatToSay = "Under Section 46(4) CrPC, a woman cannot be arrested after sunset without a Magistrate's written permission.",
                    whatToSayHindi = "धारा 46(4) सीआरपीसी के तहत सूर्यास्त के बाद मजिस्ट्रेट की लिखित अनुमति के बिना किसी महिला को गिरफ्तार नहीं किया जा सकता।",
                    categoryId = "women_rights",
                    consequencesForPolice = "Illegal night detention of a woman attracts prosecution under Section 354 IPC / Section 74 BNS and suspension.",
                    consequencesForPoliceHindi = "रात में महिला को पकड़ने पर धारा 354 आईपीसी के तहत एफआईआर और त्वरित निलंबन होता है।"
                ),
                LegalRight(
                    id = "right_female_officer",
                    title = "Only a Female Officer",
                    titleHindi = "केवल महिला पुलिसकर्मी",
                    description = "Only a female officer may touch, arrest or body-search a woman. Male officers may not make physical contact.",
                    descriptionHindi = "केवल महिला पुलिस अधिकारी ही किसी महिला को छू सकती है, गिरफ्तार कर सकती है या उसकी तलाशी ले सकती है। पुरुष पुलिसकर्मी शारीरिक संपर्क नहीं कर सकते।",
                    legalSource = "Section 51(2) CrPC / Section 49(2) BNSS",
                    whatToSay = "Only a female officer may search or detain me. Please call a woman officer.",
                    whatToSayHindi = "केवल महिला पुलिसकर्मी ही मेरी तलाशी ले सकती है या मुझे हिरासत में ले सकती है। कृपया महिला अधिकारी को बुलाएं।",
                    categoryId = "women_rights",
                    consequencesForPolice = "Physical contact by a male officer invites an FIR under Section 354 and 166 IPC and suspension.",
                    consequencesForPoliceHindi = "पुरुष पुलिसकर्मी द्वारा शारीरिक संपर्क पर धारा 354 व 166 आईपीसी के तहत एफआईआर और निलंबन होता है।"
                )
            )
        )
    )

    /**
     * Eight steps, each built from five positional strings: an id, an English title, a Hindi
     * title, an English detail line and a legal reference. The detail and the reference have no
     * Hindi form here, unlike most other content in this object. Because every argument is a
     * String, swapping two of them still compiles, so the argument order has to be checked by eye.
     * Ids all start with "step_", and the list order is the order in which the steps are
     * presented.
     */
    val arrestChecklistSteps: List<ChecklistStep> = listOf(
        ChecklistStep("step_ask_grounds", "Ask for the grounds of arrest", "गिरफ्तारी का कारण पूछें",
            "Ask which offence and section you are held for, and whether it is bailable.", "Article 22(1) & Section 50 CrPC"),
        ChecklistStep("step_officer_identity", "Note the officer's name and badge", "अधिकारी का नाम व बैज नोट करें",
            "Officers must wear a visible name tag and designation.", "D.K. Basu Guideline ¶ 35(1)"),
        ChecklistStep("step_arrest_memo", "Check the arrest memo", "अरेस्ट मेमो जांचें",
            "It must state the date, time and place and be signed by a family member or local witness.", "Section 41B CrPC / Section 36 BNSS"),
        ChecklistStep("step_inform_family", "Have your family informed", "परिवार को सूचित कराएं",
            "Police must inform a relative or friend you name and record it in the station diary.", "Section 50A CrPC & D.K. Basu"),
        ChecklistStep("step_medical_exam", "Demand a medical examination", "मेडिकल जांच की मांग करें",
            "A government doctor must record every injury in an inspection memo.", "Section 54 CrPC / Section 53 BNSS"),
        ChecklistStep("step_meet_lawyer", "Ask to meet your lawyer", "अपने वकील से मिलने की मांग करें",
            "You may consult an advocate during interrogation. Do not sign blank papers.", "Section 41D CrPC / Section 38 BNSS"),
        ChecklistStep("step_ask_bail", "Ask for bail", "जमानत की मांग करें",
            "In a bailable offence, bail at the station on a bond is your right.", "Section 436 CrPC / Section 478 BNSS"),
        ChecklistStep("step_magistrate_24h", "Be produced before a Magistrate within 24 hours", "24 घंटे में मजिस्ट्रेट के सामने पेशी",
            "Police custody beyond 24 hours without a Magistrate's order is illegal.", "Article 22(2) & Section 57 CrPC")
    )

    /**
     * Eleven entries, each given its number explicitly as the first argument, from 1 to 11. The
     * number is a stored value and is not taken from the list position, so inserting an entry in
     * the middle means renumbering every entry after it. The next four positional strings are the
     * English title, the Hindi title, the English text and the Hindi text. Only entries 2 and 7
     * pass practicalTip, by name. The other entries leave it out and receive the parameter's
     * default.
     */
    val dkBasuGuidelines: List<DkBasuGuideline> = listOf(
        DkBasuGuideline(1, "Visible identification", "स्पष्ट पहचान",
            "Police carrying out the arrest or interrogation must wear accurate, visible name tags and designations, and their details must be recorded in a register.",
            "गिरफ्तारी या पूछताछ करने वाले पुलिसकर्मी स्पष्ट नाम-पट्टिका व पद का बैज पहनें और उनका विवरण रजिस्टर में दर्ज हो।"),
        DkBasuGuideline(2, "Arrest memo", "अरेस्ट मेमो",
            "An arrest memo must be prepared at the time of arrest, attested by at least one witness (a family member or a respectable local person) and countersigned by the arrested person, with the date and time.",
            "गिरफ्तारी के समय अरेस्ट मेमो बनाया जाए, जिस पर कम से कम एक गवाह (परिजन या स्थानीय प्रतिष्ठित व्यक्ति) और गिरफ्तार व्यक्ति के हस्ताक्षर तथा तारीख व समय हों।",
            practicalTip = "Read the memo before signing and check the time written on it."),
        DkBasuGuideline(3, "Inform a relative or friend", "परिजन या मित्र को सूचना",
            "The arrested person may have one friend or relative told as soon as practicable of the arrest and the place of detention.",
            "गिरफ्तार व्यक्ति के एक मित्र या परिजन को जल्द से जल्द गिरफ्तारी और हिरासत के स्थान की सूचना दी जाए।"),
        DkBasuGuideline(4, "Notice within 8-12 hours", "8-12 घंटे में सूचना",
            "Where the friend or relative lives outside the district, the time, place of arrest and custody must be notified through the Legal Aid Organisation within 8 to 12 hours.",
            "यदि मित्र या परिजन जिले के बाहर रहते हैं, तो गिरफ्तारी का समय व स्थान 8 से 12 घंटे में विधिक सहायता संगठन के माध्यम से सूचित किया जाए।"),
        DkBasuGuideline(5, "Told of this right", "इस अधिकार की जानकारी",
            "The arrested person must be made aware of the right to have someone informed as soon as they are arrested or detained.",
            "गिरफ्तार होते ही व्यक्ति को बताया जाए कि उसे किसी को सूचना दिलाने का अधिकार है।"),
        DkBasuGuideline(6, "Diary entry", "डायरी में प्रविष्टि",
            "An entry must be made in the diary at the place of detention naming the person informed and the officers in whose custody the arrested person is.",
            "हिरासत के स्थान की डायरी में सूचित किए गए व्यक्ति और हिरासत रखने वाले पुलिस अधिकारियों के नाम दर्ज किए जाएं।"),
        DkBasuGuideline(7, "Inspection memo of injuries", "चोटों का इंस्पेक्शन मेमो",
            "On request, the arrested person must be examined at the time of arrest and every injury recorded in an inspection memo signed by both the arrested person and the officer.",
            "मांगने पर गिरफ्तारी के समय जांच कर हर चोट इंस्पेक्शन मेमो में दर्ज की जाए, जिस पर गिरफ्तार व्यक्ति और अधिकारी दोनों के हस्ताक्षर हों।",
            practicalTip = "Point out every old and new injury before signing."),
        DkBasuGuideline(8, "Medical check every 48 hours", "हर 48 घंटे में मेडिकल जांच",
            "The arrested person must be examined by a trained doctor every 48 hours while in custody.",
            "हिरासत के दौरान हर 48 घंटे में प्रशिक्षित डॉक्टर से गिरफ्तार व्यक्ति की मेडिकल जांच हो।"),
        DkBasuGuideline(9, "Copies to the Magistrate", "मजिस्ट्रेट को प्रतियां",
            "Copies of all documents, including the arrest memo, must be sent to the area Magistrate for the record.",
            "अरेस्ट मेमो सहित सभी दस्तावेजों की प्रतियां रिकॉर्ड के लिए क्षेत्रीय मजिस्ट्रेट को भेजी जाएं।"),
        DkBasuGuideline(10, "Meeting a lawyer", "वकील से मुलाकात",
            "The arrested person may be permitted to meet a lawyer during interrogation, though not throughout it.",
            "पूछताछ के दौरान गिरफ्तार व्यक्ति को वकील से मिलने दिया जाए, भले ही पूरी पूछताछ के दौरान नहीं।"),
        DkBasuGuideline(11, "Police control room", "पुलिस कंट्रोल रूम",
            "Details of the arrest and place of custody must be sent to the police control room within 12 hours and shown on its notice board.",
            "गिरफ्तारी व हिरासत के स्थान की जानकारी 12 घंटे में पुलिस कंट्रोल रूम को भेजी जाए और उसके सूचना पट पर दिखाई जाए।")
    )

    /**
     * Six scripts, built with named arguments, so the field order in the constructor does not
     * matter here. Each script has one English text and one Hindi text. situation has a Hindi
     * form, but legalBasis and toneAdvice are English only. category is a short free-form label
     * such as "Arrest" or "Traffic". These labels are separate from the RightsCategory ids and
     * from lawFilters, so they do not need to match either of them. Ids all start with "script_".
     */
    val quickScripts: List<PoliceScript> = listOf(
        PoliceScript(
            id = "script_arrest_grounds",
            situation = "When you are being arrested",
            situationHindi = "जब आपको गिरफ्तार किया जा रहा हो",
            scriptEnglish = "Under Article 22(1) and Section 50 CrPC, please inform me of the grounds of arrest in writing, prepare an arrest memo, and allow me to notify my family and legal counsel.",
            scriptHindi = "संविधान के अनुच्छेद 22 और धारा 50 सीआरपीसी के तहत मुझे गिरफ्तारी का ठोस कारण बताएं। कृपया मेरा अरेस्ट मेमो तैयार करें और मेरे परिवार को तुरंत सूचित करें।",
            legalBasis = "Article 22(1) & 22(2); Section 41B, 50, 50A & 57 CrPC",
            toneAdvice = "Stay calm and polite; do not resist physically.",
            category = "Arrest"
        ),
        PoliceScript(
            id = "script_street_detention",
            situation = "Stopped or held in a public place",
            situationHindi = "सार्वजनिक स्थान पर रोके या पकड़े जाने पर",
            scriptEnglish = "Officer, I am peacefully present in a public space and have committed no offence. Under Article 19(1)(d) and Article 21, I have the right to personal liberty. If I am being detained, please state the specific grounds under Section 50 CrPC; otherwise, am I free to go?",
            scriptHindi = "अधिकारी महोदय, मैं सार्वजनिक स्थान पर शांतिपूर्वक खड़ा हूँ और मैंने कोई अपराध नहीं किया है। संविधान के अनुच्छेद 19 व 21 के तहत मुझे स्वतंत्रता का अधिकार है। यदि आप मुझे हिरासत में ले रहे हैं तो धारा 50 सीआरपीसी के तहत ठोस कानूनी आधार बताएं, अन्यथा मुझे जाने दें।",
            legalBasis = "Article 19(1)(d) & 21; Section 41 & 50 CrPC",
            toneAdvice = "Keep your hands visible and ask clearly whether you are free to go.",
            category = "Street"
        ),
        PoliceScript(
            id = "script_phone_search",
            situation = "Police ask to check your phone",
            situationHindi = "पुलिस आपका फोन चेक करना चाहे",
            scriptEnglish = "Officer, under Article 21 and the Supreme Court Puttaswamy judgment, my phone is protected by constitutional privacy. Unless you have a judicial search warrant, I respectfully decline to unlock it.",
            scriptHindi = "अधिकारी महोदय, संविधान के अनुच्छेद 21 और सुप्रीम कोर्ट के पुट्टास्वामी फैसले के तहत मेरा मोबाइल फोन मेरी व्यक्तिगत निजता का हिस्सा है। बिना मजिस्ट्रेट के सर्च वारंट के मैं अपना फोन अनलॉक नहीं करूंगा।",
            legalBasis = "Article 21 (Puttaswamy, 2017); Section 91 CrPC / Section 94 BNSS",
            toneAdvice = "Decline firmly but respectfully; do not hand over an unlocked phone.",
            category = "Privacy"
        ),
        PoliceScript(
            id = "script_home_search",
            situation = "Police want to search your home",
            situationHindi = "पुलिस आपके घर की तलाशी लेना चाहे",
            scriptEnglish = "Officer, under Section 100 and 165 CrPC, please show your judicial search warrant or provide a written copy of your recorded grounds. Two independent local witnesses must be present before entering.",
            scriptHindi = "अधिकारी महोदय, धारा 100 व 165 सीआरपीसी के तहत मुझे मजिस्ट्रेट का सर्च वारंट दिखाएं या आपातकालीन तलाशी के दर्ज लिखित कारण की प्रति दें। साथ ही दो स्वतंत्र स्थानीय गवाहों को बुलाएं।",
            legalBasis = "Section 93, 100 & 165 CrPC / Section 96, 103 & 185 BNSS",
            toneAdvice = "Do not obstruct; ask for the seizure list (panchnama) and keep a copy.",
            category = "Search"
        ),
        PoliceScript(
            id = "script_fir_refusal",
            situation = "Police refuse to register your FIR",
            situationHindi = "पुलिस आपकी एफआईआर दर्ज करने से मना करे",
            scriptEnglish = "Officer, under Lalita Kumari v. Govt of UP, registration of an FIR for a cognizable offence is mandatory. Refusal attracts criminal liability under Section 166A IPC. Please lodge my Zero FIR immediately.",
            scriptHindi = "अधिकारी महोदय, सुप्रीम कोर्ट के ललिता कुमारी फैसले के तहत संज्ञेय अपराध पर एफआईआर दर्ज करना अनिवार्य है। एफआईआर दर्ज न करना धारा 166A आईपीसी के तहत दंडनीय अपराध है। कृपया मेरी जीरो एफआईआर दर्ज करें।",
            legalBasis = "Lalita Kumari v. Govt of UP (2014) 2 SCC 1; Section 154 CrPC; Section 166A IPC",
            toneAdvice = "Ask for a free copy of the FIR; if refused, write to the SP.",
            category = "FIR"
        ),
        PoliceScript(
            id = "script_traffic_keys",
            situation = "Traffic police take your vehicle keys",
            situationHindi = "ट्रैफिक पुलिस आपकी गाड़ी की चाबी ले",
            scriptEnglish = "Officer, under the Motor Vehicles Act, you do not have the legal authority to remove my ignition keys. My documents are verified in DigiLocker. Please issue an official receipt if compounding.",
            scriptHindi = "अधिकारी महोदय, मोटर वाहन अधिनियम के तहत आपको मेरी गाड़ी की चाबी निकालने का अधिकार नहीं है। मेरे दस्तावेज़ डिजीलॉकर में वैध हैं, कृपया मेरा वैध चालान काटें और रसीद दें।",
            legalBasis = "Section 130 & 132 Motor Vehicles Act, 1988; Rule 139 CMV Rules",
            toneAdvice = "Show documents on DigiLocker and pay fines only against an official receipt.",
            category = "Traffic"
        )
    )

    /**
     * Twelve sections: three with category "Constitution", five with "CrPC" and four with "Supreme
     * Court". These three strings must match the entries in lawFilters exactly, including the
     * capitals and the space. A section whose category is spelled any other way would match none
     * of those filter labels. code is display text such as "Article 21" and does not work as an
     * id. Tags are written in lower case, for example "41a" rather than "41A", and one tag may be
     * several words long, such as "zero fir".
     */
    val legalSections: List<LegalSection> = listOf(
        LegalSection(
            code = "Article 21",
            title = "Right to Life and Personal Liberty",
            titleHindi = "जीवन व व्यक्तिगत स्वतंत्रता का अधिकार",
            category = "Constitution",
            plainExplanation = "No person can be deprived of life or personal liberty except by a procedure established by law. It covers dignity, freedom from custodial violence and privacy.",
            plainExplanationHindi = "कानून द्वारा स्थापित प्रक्रिया के बिना किसी को जीवन या व्यक्तिगत स्वतंत्रता से वंचित नहीं किया जा सकता। इसमें गरिमा, हिरासत में हिंसा से मुक्ति और निजता शामिल हैं।",
            legalCitation = "Article 21 Constitution of India",
            whatItMeansForYou = "Police cannot beat you, handcuff you routinely or search your phone at will.",
            whatItMeansForYouHindi = "पुलिस आपको मार नहीं सकती, मनमाने ढंग से हथकड़ी नहीं लगा सकती और न आपका फोन खंगाल सकती है।",
            tags = listOf("life", "liberty", "dignity", "privacy", "custodial violence")
        ),
        LegalSection(
            code = "Article 22",
            title = "Protection Against Arbitrary Arrest",
            titleHindi = "मनमानी गिरफ्तारी से संरक्षण",
            category = "Constitution",
            plainExplanation = "An arrested person must be told the grounds of arrest, may consult a lawyer of their choice, and must be produced before a Magistrate within 24 hours.",
            plainExplanationHindi = "गिरफ्तार व्यक्ति को गिरफ्तारी का कारण बताना, अपनी पसंद के वकील से सलाह लेने देना और 24 घंटे में मजिस्ट्रेट के सामने पेश करना अनिवार्य है।",
            legalCitation = "Article 22(1) & 22(2) Constitution of India",
            whatItMeansForYou = "Ask for the grounds, ask for your lawyer, and count the 24 hours from your arrest.",
            whatItMeansForYouHindi = "कारण पूछें, वकील की मांग करें और गिरफ्तारी से 24 घंटे गिनें।",
            tags = listOf("grounds of arrest", "lawyer", "magistrate", "24 hours")
        ),
        LegalSection(
            code = "Article 20(3)",
            title = "Right Against Self-Incrimination",
            titleHindi = "अपने विरुद्ध गवाही न देने का अधिकार",
            category = "Constitution",
            plainExplanation = "No person accused of an offence can be compelled to be a witness against themselves. Confessions made to a police officer cannot be proved in court.",
            plainExplanationHindi = "किसी आरोपी को अपने ही विरुद्ध गवाही देने के लिए बाध्य नहीं किया जा सकता। पुलिस के सामने किया गया कबूलनामा कोर्ट में मान्य नहीं है।",
            legalCitation = "Article 20(3) Constitution of India; Section 25 Indian Evidence Act / Section 23 BSA",
            whatItMeansForYou = "You may stay silent until you consult your advocate, and must not sign blank papers.",
            whatItMeansForYouHindi = "वकील से सलाह लेने तक आप चुप रह सकते हैं, और कोरे कागज पर हस्ताक्षर न करें।",
            tags = listOf("silence", "self-incrimination", "confession", "statement")
        ),
        LegalSection(
            code = "Section 41A CrPC",
            title = "Notice of Appearance Instead of Arrest",
            titleHindi = "गिरफ्तारी के बजाय उपस्थिति का नोटिस",
            category = "CrPC",
            plainExplanation = "For offences punishable with up to 7 years, police must issue a written notice to appear instead of arresting. Complying with it protects you from arrest without recorded reasons.",
            plainExplanationHindi = "7 साल तक की सजा वाले अपराधों में गिरफ्तारी के बजाय उपस्थित होने का लिखित नोटिस देना होगा। नोटिस का पालन करने पर बिना दर्ज कारण गिरफ्तारी नहीं हो सकती।",
            legalCitation = "Section 41A CrPC / Section 35(3) BNSS",
            whatItMeansForYou = "Ask for a written notice and appear as it directs.",
            whatItMeansForYouHindi = "लिखित नोटिस मांगें और उसके अनुसार उपस्थित हों।",
            tags = listOf("notice", "appearance", "41a")
        ),
        LegalSection(
            code = "Section 50 CrPC",
            title = "Grounds of Arrest and Right to Bail",
            titleHindi = "गिरफ्तारी का कारण व जमानत की जानकारी",
            category = "CrPC",
            plainExplanation = "The arresting officer must immediately tell you the full particulars of the offence and, in a bailable case, that you may be released on bail.",
            plainExplanationHindi = "गिरफ्तार करने वाले अधिकारी को अपराध का पूरा विवरण तुरंत बताना होगा, और जमानती मामले में यह भी कि आप जमानत पर छूट सकते हैं।",
            legalCitation = "Section 50 CrPC / Section 47 BNSS",
            whatItMeansForYou = "You are entitled to know exactly why you are arrested.",
            whatItMeansForYouHindi = "आपको यह जानने का अधिकार है कि आपको ठीक किस कारण से पकड़ा गया है।",
            tags = listOf("grounds", "arrest", "reason")
        ),
        LegalSection(
            code = "Section 54 CrPC",
            title = "Medical Examination of Arrested Person",
            titleHindi = "गिरफ्तार व्यक्ति की मेडिकल जांच",
            category = "CrPC",
            plainExplanation = "Every arrested person is to be examined by a medical officer soon after arrest, and the injuries found are recorded.",
            plainExplanationHindi = "हर गिरफ्तार व्यक्ति की गिरफ्तारी के बाद चिकित्सा अधिकारी से जांच होती है और पाई गई चोटें दर्ज की जाती हैं।",
            legalCitation = "Section 54 CrPC / Section 53 BNSS",
            whatItMeansForYou = "Demand a government doctor and have every injury written down.",
            whatItMeansForYouHindi = "सरकारी डॉक्टर की मांग करें और हर चोट लिखित में दर्ज कराएं।",
            tags = listOf("medical", "doctor", "injury")
        ),
        LegalSection(
            code = "Section 154 CrPC",
            title = "Registration of FIR and Zero FIR",
            titleHindi = "एफआईआर व जीरो एफआईआर दर्ज करना",
            category = "CrPC",
            plainExplanation = "Information about a cognizable offence must be recorded as an FIR. If the station refuses, you may send it to the Superintendent of Police under Section 154(3).",
            plainExplanationHindi = "संज्ञेय अपराध की सूचना एफआईआर के रूप में दर्ज करना अनिवार्य है। थाना मना करे तो धारा 154(3) के तहत एसपी को भेजें।",
            legalCitation = "Section 154 CrPC / Section 173 BNSS",
            whatItMeansForYou = "You can lodge a Zero FIR at any police station in India.",
            whatItMeansForYouHindi = "आप देश के किसी भी थाने में जीरो एफआईआर दर्ज करा सकते हैं।",
            tags = listOf("fir", "complaint", "zero fir")
        ),
        LegalSection(
            code = "Section 436 CrPC",
            title = "Bail in Bailable Offences",
            titleHindi = "जमानती अपराधों में जमानत",
            category = "CrPC",
            plainExplanation = "In a bailable offence bail is a right, and the officer in charge must release you on a bond. Anticipatory bail can be sought under Section 438.",
            plainExplanationHindi = "जमानती अपराध में जमानत आपका अधिकार है और थाना प्रभारी को मुचलके पर रिहा करना होगा। अग्रिम जमानत धारा 438 के तहत मांगी जा सकती है।",
            legalCitation = "Section 436 & 438 CrPC / Section 478 & 482 BNSS",
            whatItMeansForYou = "Ask whether the offence is bailable and offer a personal bond.",
            whatItMeansForYouHindi = "पूछें कि अपराध जमानती है या नहीं, और निजी मुचलका दें।",
            tags = listOf("bail", "bailable", "anticipatory bail", "bond")
        ),
        LegalSection(
            code = "D.K. Basu (1997)",
            title = "D.K. Basu Arrest Guidelines",
            titleHindi = "डी.के. बासु गिरफ्तारी दिशानिर्देश",
            category = "Supreme Court",
            plainExplanation = "The Supreme Court laid down binding requirements for every arrest: name tags, an arrest memo, informing a relative, medical checks and access to a lawyer.",
            plainExplanationHindi = "सुप्रीम कोर्ट ने हर गिरफ्तारी के लिए बाध्यकारी नियम तय किए: नाम-पट्टिका, अरेस्ट मेमो, परिजन को सूचना, मेडिकल जांच और वकील से मुलाकात।",
            legalCitation = "D.K. Basu v. State of West Bengal (1997) 1 SCC 416",
            whatItMeansForYou = "Breaking these guidelines exposes officers to contempt of court.",
            whatItMeansForYouHindi = "इन दिशानिर्देशों का उल्लंघन करने पर पुलिसकर्मी कोर्ट की अवमानना के दोषी होते हैं।",
            tags = listOf("dk basu", "arrest memo", "custody")
        ),
        LegalSection(
            code = "Arnesh Kumar (2014)",
            title = "No Automatic Arrest for Offences up to 7 Years",
            titleHindi = "7 साल तक के अपराधों में सीधी गिरफ्तारी नहीं",
            category = "Supreme Court",
            plainExplanation = "Police must not arrest automatically in offences punishable with up to 7 years; they must serve a Section 41A notice and record reasons for any arrest.",
            plainExplanationHindi = "7 साल तक की सजा वाले अपराधों में पुलिस सीधे गिरफ्तार नहीं कर सकती; धारा 41A का नोटिस देना और गिरफ्तारी के कारण दर्ज करना अनिवार्य है।",
            legalCitation = "Arnesh Kumar v. State of Bihar (2014) 8 SCC 273",
            whatItMeansForYou = "Ask for a notice of appearance instead of arrest.",
            whatItMeansForYouHindi = "गिरफ्तारी के बजाय उपस्थिति का नोटिस मांगें।",
            tags = listOf("arnesh kumar", "7 years", "notice")
        ),
        LegalSection(
            code = "Lalita Kumari (2014)",
            title = "Mandatory Registration of FIR",
            titleHindi = "एफआईआर दर्ज करना अनिवार्य",
            category = "Supreme Court",
            plainExplanation = "A Constitution Bench held that police must register an FIR when the information discloses a cognizable offence.",
            plainExplanationHindi = "संविधान पीठ ने कहा कि संज्ञेय अपराध की सूचना पर पुलिस को एफआईआर दर्ज करनी ही होगी।",
            legalCitation = "Lalita Kumari v. Govt of UP (2014) 2 SCC 1",
            whatItMeansForYou = "Refusal is punishable under Section 166A IPC / Section 199 BNS.",
            whatItMeansForYouHindi = "मना करना धारा 166A आईपीसी / धारा 199 बीएनएस के तहत दंडनीय है।",
            tags = listOf("lalita kumari", "fir refusal")
        ),
        LegalSection(
            code = "Puttaswamy (2017)",
            title = "Privacy is a Fundamental Right",
            titleHindi = "निजता मौलिक अधिकार है",
            category = "Supreme Court",
            plainExplanation = "A nine-judge bench held that privacy, including personal digital data, is protected by Article 21.",
            plainExplanationHindi = "नौ जजों की पीठ ने कहा कि निजता, जिसमें व्यक्तिगत डिजिटल डेटा भी शामिल है, अनुच्छेद 21 के तहत संरक्षित है।",
            legalCitation = "Justice K.S. Puttaswamy v. Union of India (2017)",
            whatItMeansForYou = "Police need a warrant or legal notice to examine your phone.",
            whatItMeansForYouHindi = "आपका फोन जांचने के लिए पुलिस को वारंट या कानूनी नोटिस चाहिए।",
            tags = listOf("puttaswamy", "privacy", "phone")
        )
    )

    /**
     * Four labels, with "All" first. The other three are the exact category strings used in
     * legalSections. Renaming a category on one side without the other breaks that pairing,
     * because nothing here ties them together except equal text. "All" is not used as a category
     * by any section.
     */
    val lawFilters: List<String> = listOf("All", "CrPC", "Constitution", "Supreme Court")

    /**
     * Ten entries: the first is the national authority, followed by nine states in the order
     * written, not sorted alphabetically. Each entry is built from an English name, a Hindi name
     * and a third positional string, then website and address are passed by name. Because the
     * first three arguments are all strings and are passed by position, their order has to stay as
     * it is. Several entries share the same value for the third argument. Every entry here
     * supplies both website and address.
     */
    val stateLegalAidList: List<LegalAidAuthority> = listOf(
        LegalAidAuthority("National Legal Services Authority (NALSA)", "राष्ट्रीय विधिक सेवा प्राधिकरण (नालसा)",
            "15100", website = "https://nalsa.gov.in", address = "Jaisalmer House, 26 Mansingh Road, New Delhi - 110011"),
        LegalAidAuthority("Delhi", "दिल्ली", "1516", website = "https://dslsa.org",
            address = "Delhi State Legal Services Authority, Patiala House Courts, New Delhi - 110001"),
        LegalAidAuthority("Maharashtra", "महाराष्ट्र", "15100", website = "https://legalservices.maharashtra.gov.in",
            address = "Maharashtra State Legal Services Authority, High Court, Fort, Mumbai - 400032"),
        LegalAidAuthority("Uttar Pradesh", "उत्तर प्रदेश", "15100", website = "https://upslsa.up.nic.in",
            address = "Uttar Pradesh State Legal Services Authority, Jawahar Bhawan, Lucknow"),
        LegalAidAuthority("West Bengal", "पश्चिम बंगाल", "15100", website = "https://wbslsa.gov.in",
            address = "West Bengal State Legal Services Authority, City Civil Court Building, Kolkata - 700001"),
        LegalAidAuthority("Tamil Nadu", "तमिलनाडु", "15100", website = "https://tnslsa.tn.gov.in",
            address = "Tamil Nadu State Legal Services Authority, High Court Campus, Chennai - 600104"),
        LegalAidAuthority("Karnataka", "कर्नाटक", "15100", website = "https://kslsa.kar.nic.in",
            address = "Karnataka State Legal Services Authority, Nyaya Degula, Bengaluru - 560027"),
        LegalAidAuthority("Kerala", "केरल", "15100", website = "https://kelsa.keralacourts.in",
            address = "Kerala State Legal Services Authority, Niyama Sahaya Bhavan, High Court Compound, Kochi - 682031"),
        LegalAidAuthority("Rajasthan", "राजस्थान", "15100", website = "https://rlsa.gov.in",
            address = "Rajasthan State Legal Services Authority, Jaipur"),
        LegalAidAuthority("Punjab", "पंजाब", "15100", website = "https://pulsa.punjab.gov.in",
            address = "Punjab Legal Services Authority, Sector 9, Chandigarh")
    )

    /**
     * Creates a new SectionFilter on every call and returns the result of its filter(query,
     * filter), so this object keeps no search state between calls. The function suspends, so
     * callers must run it from a coroutine. Only the two strings are passed on; the shown code
     * does not hand legalSections to the filter. The filter argument is meant to carry one of the
     * lawFilters labels.
     */
    suspend fun filterSections(query: String, filter: String): List<LegalSection> = SectionFilter().filter(query, filter)
}
