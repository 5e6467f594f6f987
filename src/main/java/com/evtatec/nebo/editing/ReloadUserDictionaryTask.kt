/*
 * Reloads the page controller's user dictionary from a copy, and does nothing when the view model
 * has no controller.
 */
package com.evtatec.nebo.editing

import com.evtatec.atk.text.UserDictionary

internal class ReloadUserDictionaryTask(private val viewModel: PageViewModel, private val userDictCopy: UserDictionary) {
    operator fun invoke() {
        viewModel.getPageController()?.use { controller ->
            controller.reloadUserDictionary(userDictCopy)
        }
    }
}
