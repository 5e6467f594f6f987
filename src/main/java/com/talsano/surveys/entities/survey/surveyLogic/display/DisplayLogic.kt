package com.talsano.surveys.entities.survey.surveyLogic.display

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A condition on an earlier point's answer that a point's display depends on. It is read by
 * DisplayLogicSerializer and carried with the point settings.
 */
@Parcelize
data class DisplayLogic(
    val surveyPointId: Long?,
    val condition: String?,
    val values: List<String>,
) : Parcelable
