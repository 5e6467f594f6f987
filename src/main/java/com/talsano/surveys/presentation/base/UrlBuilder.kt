package com.talsano.surveys.presentation.base

import android.net.Uri

/**
 * Links the survey screen opens, from the talsano_powered_by_url setting.
 */
class UrlBuilder(private val poweredByUrl: String) {
    fun buildPoweredByTalsanoUrl(surveyId: String): String =
        Uri.parse(poweredByUrl).buildUpon().appendQueryParameter("survey", surveyId).build().toString()
}
