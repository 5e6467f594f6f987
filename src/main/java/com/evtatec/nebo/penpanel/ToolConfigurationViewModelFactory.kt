/*
 * Builds ToolConfigurationViewModel from a configuration and content type for the viewModels
 * delegate, always with the default main dispatcher; a request for any other class throws
 * IllegalArgumentException.
 */
package com.evtatec.nebo.penpanel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.evtatec.snt.core.ToolConfiguration

class ToolConfigurationViewModelFactory(
    private val toolConfiguration: ToolConfiguration,
    private val contentType: String,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(ToolConfigurationViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return ToolConfigurationViewModel(toolConfiguration, contentType) as T
        }
        throw IllegalArgumentException("Unknown ViewModel $modelClass")
    }
}
