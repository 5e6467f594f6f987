/*
 * Actions the user dictionary screen can apply to its selected items.
 */
package com.evtatec.nebo.userdict.ui

enum class UserDictionaryCommand { SelectAll, DeselectAll, DeleteSelection }
