/*
 * Deprecated event carrying, in a public mutable field, the language whose deletion succeeded.
 */
package com.evtatec.nebo.dms.edit_languages;

import com.evtatec.atk.resourcemanager.Language;

@Deprecated
public class LanguageDeleteSuccessEvent {
    public Language language;

    public LanguageDeleteSuccessEvent(Language language) {
        this.language = language;
    }
}
