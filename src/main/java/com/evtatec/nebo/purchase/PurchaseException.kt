/*
 * Unchecked exception that carries a PurchaseErrorKind alongside its message.
 */
package com.evtatec.nebo.purchase

class PurchaseException(
    val kind: PurchaseErrorKind,
    message: String
) : RuntimeException(message)
