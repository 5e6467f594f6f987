/*
 * Places a premium modal can open from, each with the origin string reported to analytics.
 */
package com.evtatec.nebo.analytics.firebase

/**
 * The different origins for premium modals
 */
enum class PremiumModalOrigin(val origin: String) {
    None(""),
    /**
     * Uses the same string as PaywallOrigin.Settings.
     */
    Settings("panel_settings_cta"),
    CreateDocument("create_doc_gridview"),
    CreateBoard("create_board_gridview"),
    /**
     * The string keeps PDF in capitals, unlike the other values.
     */
    ImportPDF("create_PDF_gridview"),
    Banner("gridview_banner"),
    Convert("convert"),
    Scratch("scratch"),
    AICanvas("ai_canvas"),
    AIStudy("ai_study_set"),
    Shape("shape"),
    Math("math"),
    AddPDFPage("add_page_to_pdf"),
    DuplicateNote("duplicate_note"),
    Sync("sync"),
    LongPageBanner("long_page_banner")
}
