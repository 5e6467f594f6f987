/*
 * Maps each limitation trigger to the origin string that analytics records when the premium modal
 * is shown. The when expression lists triggers without an else branch, so a new trigger constant
 * will not compile until it is mapped here.
 */
package com.evtatec.nebo.freemium

import com.evtatec.nebo.analytics.firebase.PremiumModalOrigin
import com.evtatec.nebo.freemium.FreemiumLimitationTrigger.*

val FreemiumLimitationTrigger.originForAnalytics : String
    get() {
        // Several triggers share one origin. For example, all three convert entry points report
        // Convert, and both the external PDF and import-as-PDF paths report ImportPDF.
        val origin = when (this) {
            // TRIGGER_NONE and the lasso edit-menu entry yield null, which the elvis below turns
            // into PremiumModalOrigin.None.
            TRIGGER_NONE -> null
            TRIGGER_EDIT_MENU_LASSO -> null
            TRIGGER_CONVERT_BLOCK -> PremiumModalOrigin.Convert
            TRIGGER_CONVERT_ALL_BUTTON -> PremiumModalOrigin.Convert
            TRIGGER_CONVERSION_PREVIEW_TOGGLE -> PremiumModalOrigin.Convert
            TRIGGER_AI_TAP_ON_BUTTON -> PremiumModalOrigin.AICanvas
            TRIGGER_AI_BUTTON_SHOW_HIDE_SETTING -> PremiumModalOrigin.AICanvas
            TRIGGER_AI_EDIT_MENU_ENTRY -> PremiumModalOrigin.AICanvas
            TRIGGER_GRID_CREATE_BOARD_BUTTON -> PremiumModalOrigin.CreateBoard
            TRIGGER_GRID_CREATE_DOCUMENT_BUTTON -> PremiumModalOrigin.CreateDocument
            TRIGGER_GRID_VIEW_DUPLICATE -> PremiumModalOrigin.DuplicateNote
            TRIGGER_OPENING_AN_EXTERNAL_PDF -> PremiumModalOrigin.ImportPDF
            TRIGGER_ADD_A_PAGE_FROM_LONG_NOTE_BANNER -> PremiumModalOrigin.LongPageBanner
            TRIGGER_IMPORT_AS_PDF_BUTTON -> PremiumModalOrigin.ImportPDF
            TRIGGER_SHAPE_ON_HOLD_GESTURE -> PremiumModalOrigin.Shape
            TRIGGER_SCRATCH_GESTURE -> PremiumModalOrigin.Scratch
            TRIGGER_SYNC_SETTING_INTERACTION -> PremiumModalOrigin.Sync
            TRIGGER_PDF_INSERT_BLANK_PAGE -> PremiumModalOrigin.AddPDFPage
        } ?: PremiumModalOrigin.None
        // Returns the origin string carried by the chosen PremiumModalOrigin, not the object
        // itself.
        return origin.origin
    }
