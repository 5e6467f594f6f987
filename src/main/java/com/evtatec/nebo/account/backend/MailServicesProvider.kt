/*
 * Supplies the MailServices instance; callers must check the nullable result.
 */
package com.evtatec.nebo.account.backend

interface MailServicesProvider {
    fun provideMailServices(): MailServices?
}
