/*
 * Saves the activity's current page, and does nothing when pageController is null.
 */
package com.evtatec.nebo.editing

class ExportDialogPageSaver(private val activity: EditingActivity) {
    operator fun invoke() {
        activity.pageController?.use {
            activity.libraryRepository.save(null, it, false)
        }
    }
}
