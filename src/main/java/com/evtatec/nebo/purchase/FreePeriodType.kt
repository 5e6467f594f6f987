/*
 * Enumerates the free-period kinds; None is FreePeriodState's default type.
 */
package com.evtatec.nebo.purchase

enum class FreePeriodType {
    Trial, OEMOffer, None
}
