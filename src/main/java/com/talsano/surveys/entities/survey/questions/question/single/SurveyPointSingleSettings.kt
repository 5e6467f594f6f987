/*
 * Holds the settings of a single-choice survey question, which are decoded from JSON with
 * kotlinx.serialization and passed between Android components as a Parcelable. translatedWith
 * returns a copy with a localized comment label, disclaimer and image, and leaves every other
 * field unchanged. writeToParcel and Creator.createFromParcel must mirror each other field by
 * field. Each nullable field goes out as a 0/1 presence flag followed by its value, and the reader
 * consumes the same sequence in the same order.
 */
package com.talsano.surveys.entities.survey.questions.question.single

import android.os.Parcel
import android.os.Parcelable
import com.talsano.surveys.entities.survey.questions.DisclaimerSettings
import com.talsano.surveys.entities.survey.questions.SurveyPointImage
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionPointSettings
import com.talsano.surveys.entities.survey.surveyLogic.SurveyLogicOperator
import com.talsano.surveys.entities.survey.surveyLogic.display.DisplayLogic
import com.talsano.surveys.entities.survey.surveyLogic.single.SurveyPointSingleLogic
import com.talsano.surveys.entities.survey.translations.SurveyPointSettingsTranslation
import com.talsano.surveys.infrastructure.serialization.DisplayLogicSerializer
import com.talsano.surveys.utils.extensions.ifNullOrBlankNullable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * The serial name "single" is the value that marks this subtype when the settings are decoded
 * polymorphically from JSON.
 */
@Serializable
@JsonClassDiscriminator("answer_type")
@SerialName("single")
data class SurveyPointSingleSettings(
    @SerialName("randomize_answers")
    val randomizeAnswers: Boolean?,
    val logic: List<SurveyPointSingleLogic>?,
    val mandatory: Boolean?,
    @SerialName("comment_label")
    val commentLabel: String?,
    @SerialName("mandatory_comment")
    val isCommentMandatory: Boolean?,
    @SerialName("disclaimer_settings")
    override val disclaimerSettings: DisclaimerSettings?,
    @SerialName("display_logic_operator")
    override val displayLogicOperator: SurveyLogicOperator?,
    @SerialName("display_logic")
    override val displayLogic: List<@Serializable(with = DisplayLogicSerializer::class) DisplayLogic>,
    @SerialName("point_image")
    override val surveyPointImage: SurveyPointImage?
) : SurveyQuestionPointSettings {
    /**
     * A null mandatory flag and a false one both count as not mandatory.
     */
    override val isMandatory: Boolean
        get() = mandatory == true

    /**
     * Fields not named in copy, such as logic, mandatory and displayLogic, are kept unchanged. A
     * null disclaimer or image stays null even when the translation has one.
     */
    override fun translatedWith(translation: SurveyPointSettingsTranslation?): SurveyQuestionPointSettings {
        return copy(
            commentLabel = translation?.commentLabel.ifNullOrBlankNullable(commentLabel),
            disclaimerSettings = disclaimerSettings?.translatedWith(translation?.disclaimerSettings),
            surveyPointImage = surveyPointImage?.translatedWith(translation?.surveyPointImage)
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // A presence flag of 0 means null and 1 means a value follows, with a Boolean stored
            // as 1 or 0. For example, randomizeAnswers = false writes 1 then 0, while null writes
            // only 0.
            if (randomizeAnswers == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (randomizeAnswers) 1 else 0)
            }
            if (logic == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The size goes before the items so that the reader knows how many
                // SurveyPointSingleLogic entries to read.
                writeInt(logic.size)
                logic.forEach { it.writeToParcel(this, flags) }
            }
            if (mandatory == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (mandatory) 1 else 0)
            }
            // writeString accepts null itself, so commentLabel needs no separate presence flag.
            writeString(commentLabel)
            if (isCommentMandatory == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (isCommentMandatory) 1 else 0)
            }
            if (disclaimerSettings == null) {
                writeInt(0)
            } else {
                writeInt(1)
                disclaimerSettings.writeToParcel(this, flags)
            }
            if (displayLogicOperator == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The enum is stored by its constant name, so valueOf on the reading side needs a
                // constant with that same name to exist.
                writeString(displayLogicOperator.name)
            }
            // displayLogic is non-null, so only its size is written and there is no presence flag.
            // writeParcelable also records each item's class name, which lets the reader rebuild
            // the concrete DisplayLogic subtype.
            writeInt(displayLogic.size)
            displayLogic.forEach { writeParcelable(it, flags) }
            if (surveyPointImage == null) {
                writeInt(0)
            } else {
                writeInt(1)
                surveyPointImage.writeToParcel(this, flags)
            }
        }
    }

    /**
     * Android's Parcelable machinery looks up this static CREATOR field to rebuild instances from
     * a Parcel.
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SurveyPointSingleSettings> = Creator()
    }

    class Creator : Parcelable.Creator<SurveyPointSingleSettings> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel) = parcel.run {
            SurveyPointSingleSettings(
                randomizeAnswers = when (readInt()) {
                    // Any nonzero flag is treated as present, so the Boolean value is read next.
                    0 -> null
                    else -> readInt() != 0
                },
                logic = when (readInt()) {
                    0 -> null
                    else -> List(readInt()) { SurveyPointSingleLogic.CREATOR.createFromParcel(this) }
                },
                mandatory = when (readInt()) {
                    0 -> null
                    else -> readInt() != 0
                },
                commentLabel = readString(),
                isCommentMandatory = when (readInt()) {
                    0 -> null
                    else -> readInt() != 0
                },
                disclaimerSettings = when (readInt()) {
                    0 -> null
                    else -> DisclaimerSettings.CREATOR.createFromParcel(this)
                },
                displayLogicOperator = when (readInt()) {
                    0 -> null
                    else -> SurveyLogicOperator.valueOf(readString()!!)
                },
                displayLogic = List(readInt()) {
                    // This class's class loader resolves each stored DisplayLogic class name. The
                    // unchecked cast drops the nullable element type that readParcelable returns.
                    readParcelable<DisplayLogic>(SurveyPointSingleSettings::class.java.classLoader)
                } as List<DisplayLogic>,
                surveyPointImage = when (readInt()) {
                    0 -> null
                    else -> SurveyPointImage.CREATOR.createFromParcel(this)
                }
            )
        }

        /**
         * Returns an array of nulls of the requested size, as the Parcelable.Creator contract
         * expects.
         */
        override fun newArray(size: Int): Array<SurveyPointSingleSettings?> {
            return arrayOfNulls(size)
        }
    }
}
