/*
 * Lists custom attribute names, each holding the literal string key it stands for.
 */
package com.evtatec.nebo.account.backend.entity

enum class CustomAttributeKey (val key:String){
    PurchaseState("purchaseState"),
    ProductId("productId")

}
