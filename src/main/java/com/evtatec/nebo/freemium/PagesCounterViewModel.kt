/*
 * Fetches the unlimited-pages price and the reference price on the IO dispatcher, both at creation
 * and whenever updateFormattedPrice is called. It combines them into one styled string and
 * publishes it through formattedPrice on the main dispatcher. Instances come from Factory, which
 * takes the purchase controller from the application.
 */
package com.evtatec.nebo.freemium

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

import com.evtatec.android.utils.requireApplication

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PagesCounterViewModel(
    private val purchaseController: PurchaseController,
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ViewModel() {

    /**
     * Holds an empty string until the first fetch completes, and only this class writes to it.
     */
    private val _formattedPrice = MutableLiveData<SpannableString>(SpannableString(""))
    val formattedPrice: LiveData<SpannableString>
        get() = _formattedPrice

    init {
        updateFormattedPrice()
    }

    fun updateFormattedPrice() {
        viewModelScope.launch(ioDispatcher) {
            val formattedPrice = purchaseController.getFormattedPrice(InAppProduct.UnlimitedPages)
            val formattedReferencePrice = purchaseController.getFormattedPrice(InAppProduct.ReferencePrice)

            // Equal prices give only the reference price, e.g. "9.99". Different ones give "9.99
            // 4.99*", because the else branch adds the space, the current price and the asterisk,
            // and trim then strips whitespace at the edges.
            val areEqualPrices = formattedPrice == formattedReferencePrice
            val newPrice = (formattedReferencePrice +
                    if (areEqualPrices)
                        ""
                    else
                        " $formattedPrice"
                            + "*")
                .trim()

            val spannablePrice = SpannableString(newPrice)
        // Both spans cover only the reference part, from 0 to its length, so in "9.99 4.99*" only
        // "9.99" is struck. Having two spans is what makes PagesCounterView show the string
        // unchanged.
        if (!areEqualPrices) {
            // Strike through the reference price shown before the current one
            spannablePrice.setSpan(
                ForegroundColorSpan(Color.BLACK),
                0,
                formattedReferencePrice.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            spannablePrice.setSpan(
                StrikethroughSpan(),
                0,
                formattedReferencePrice.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
            // LiveData.value must be set on the main thread, so the result is handed back to
            // mainDispatcher.
            withContext(mainDispatcher) {
                _formattedPrice.value = spannablePrice
            }
        }
    }

    companion object {
        @JvmField
        val Factory: ViewModelProvider.Factory = viewModelFactory {
            // The cast requires the application to implement PurchaseController.Provider;
            // otherwise creating the view model throws ClassCastException.
            initializer {
                PagesCounterViewModel(
                    purchaseController = (requireApplication() as PurchaseController.Provider).providePurchaseController()
                )
            }
        }
    }
}
