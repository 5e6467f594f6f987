/*
 * Shows a Material dialog where the user types a new user-dictionary word, checking the text after
 * each edit and enabling OK only while it is valid. promptNewWord inflates the input layout, shows
 * the dialog, then attaches a TextWatcher whose afterTextChanged calls updateButton. updateButton
 * asks viewModel.checkInput for an InputStatus, enables or disables the positive button, and sets
 * or clears the TextInputLayout error. Pressing OK trims the text, passes it to viewModel.addWord,
 * detaches the watcher and dismisses the dialog.
 */
@file:JvmName("UserDictionaryPrompter")

package com.evtatec.nebo.userdict.ui

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputLayout
import com.evtatec.nebo.userdict.R

internal fun promptNewWord(
    viewModel: UserDictionaryViewModel,
    context: Context,
) {

    val contentView = LayoutInflater.from(context).inflate(R.layout.user_dictionary_add_word_edit_text_layout, null)
    val newWordTextInput: TextInputLayout = contentView as TextInputLayout
    val newWordEditText = contentView.findViewById<EditText>(R.id.user_dict_add_word_new) as EditText

    val alertDialog = MaterialAlertDialogBuilder(context)
        .setTitle(R.string.user_dictionary_add_word_dialog_title)
        .setView(newWordTextInput)
        .setPositiveButton(android.R.string.ok, null)
        .setNegativeButton(android.R.string.cancel, null)
        .setCancelable(true)
        .show()
    newWordEditText.requestFocus()

    // getButton returns the button only once the dialog is shown, so this must follow show().
    // Setting the click listener on the button itself replaces the dialog's default handler, so
    // the dialog closes only through the explicit dismiss below.
    val positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
    val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(
            charSequence: CharSequence?,
            i: Int,
            i2: Int,
            i3: Int,
        ) {
        }

        override fun afterTextChanged(editable: Editable?) {
            updateButton(viewModel, positiveButton, newWordTextInput, context, editable)
        }

        override fun onTextChanged(
            charSequence: CharSequence?,
            i: Int,
            i2: Int,
            i3: Int,
        ) {
        }
    }

    // The initial check with isInit disables OK for the empty field but shows no error before the
    // user has typed anything.
    updateButton(viewModel, positiveButton, newWordTextInput, context, newWordEditText.text, true)
    newWordEditText.addTextChangedListener(textWatcher)
    positiveButton.setOnClickListener {
        // Surrounding spaces are dropped here; addWord checks the text again and silently ignores
        // anything that is not Valid.
        val newText = newWordEditText.text.toString().trim()
        viewModel.addWord(UserDictionaryItem(newText))
        // Detaching first stops the dismissal from triggering further updateButton calls on a
        // closed dialog.
        newWordEditText.removeTextChangedListener(textWatcher)
        alertDialog.dismiss()
    }
}

private fun updateButton(
    viewModel: UserDictionaryViewModel,
    button: Button,
    newWordTextInput: TextInputLayout,
    context: Context,
    editable: Editable?,
    isInit: Boolean = false,
) {
    // A null Editable is checked as empty text.
    val inputStatus = viewModel.checkInput(editable ?: "")
    button.isEnabled = inputStatus == InputStatus.Valid
    if (isInit) {
        newWordTextInput.error = null
        return
    }

    val errorMessage: String? = when (inputStatus) {
        is InputStatus.Invalid.Exists ->
            context.getString(R.string.user_dictionary_add_word_dialog_error_existing_label)

        is InputStatus.Invalid.ForbiddenChar -> context.resources.getQuantityString(
            R.plurals.user_dictionary_add_word_dialog_error_contains_forbidden_char,
            inputStatus.invalidCharsCount,
            inputStatus.invalidChars,
        )

        is InputStatus.Invalid.ContainsWhiteSpace -> context.getString(
            R.string.user_dictionary_add_word_dialog_error_contains_whitespace,
        )

        is InputStatus.Invalid.TooLong -> context.getString(R.string.user_dictionary_add_word_dialog_error_too_long)
        // Empty input only disables the button and leaves no error text, so clearing the field
        // also clears any earlier message.
        InputStatus.Invalid.IsEmpty, InputStatus.Valid -> null
    }

    newWordTextInput.error = errorMessage
}
