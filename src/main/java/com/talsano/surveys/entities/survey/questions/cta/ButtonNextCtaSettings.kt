/*
 * Holds the settings for a survey call-to-action that shows a next button, read from JSON through
 * kotlinx.serialization and passed between Android components as a Parcelable. writeToParcel
 * writes the fields in a fixed order and puts a 0/1 int flag before each nullable nested value.
 * CREATOR reads them back in that same order, so the two must always change together.
 * translatedWith returns a copy with translated text and nested settings.
 */
package com.talsano.surveys.entities.survey.questions.cta

import android.os.Parcel
import android.os.Parcelable
import com.talsano.surveys.entities.survey.questions.DisclaimerSettings
import com.talsano.surveys.entities.survey.questions.SurveyPointImage
import com.talsano.surveys.entities.survey.surveyLogic.SurveyLogicOperator
import com.talsano.surveys.entities.survey.surveyLogic.display.DisplayLogic
import com.talsano.surveys.entities.survey.translations.SurveyPointSettingsTranslation
import com.talsano.surveys.infrastructure.serialization.DisplayLogicSerializer
import com.talsano.surveys.utils.extensions.ifNullOrBlankNullable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@SerialName("button_next")
@JsonClassDiscriminator("answer_type")
data class ButtonNextCtaSettings(
    @SerialName("text")
    override val buttonText: String?,
    @SerialName("disclaimer_settings")
    val disclaimerSettings: DisclaimerSettings?,
    @SerialName("display_logic_operator")
    val displayLogicOperator: SurveyLogicOperator?,
    @SerialName("display_logic")
    val displayLogic: List<
        @Serializable(with = DisplayLogicSerializer::class)
        DisplayLogic>,
    @SerialName("point_image")
    val surveyPointImage: SurveyPointImage?
) : CtaSettings, Parcelable {

    /**
     * This button carries no target of its own, so this getter returns null for every instance.
     */
    override val nextSurveyPointId: Long?
        get() = null

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ButtonNextCtaSettings> = object :
            Parcelable.Creator<ButtonNextCtaSettings> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): ButtonNextCtaSettings {
                // The reads must match writeToParcel step for step: text, flag and disclaimer,
                // flag and operator name, list size and items, then flag and image. Reading one
                // value out of place shifts every read after it.
                return ButtonNextCtaSettings(
                    buttonText = parcel.readString(),
                    disclaimerSettings = if (parcel.readInt() == 0) null else
                        DisclaimerSettings.CREATOR.createFromParcel(parcel),
                    displayLogicOperator = if (parcel.readInt() == 0) null else
                        SurveyLogicOperator.valueOf(parcel.readString()!!),
                    displayLogic = run {
                        // The count written by writeToParcel sets how many elements follow; a
                        // count of 0 gives an empty list.
                        val size = parcel.readInt()
                        ArrayList<DisplayLogic?>(size).apply {
                            repeat(size) {
                                // Each element is read with this class's class loader, in the
                                // order writeDisplayLogic wrote it.
                                this.add(parcel.readParcelable(ButtonNextCtaSettings::class.java.classLoader))
                            }
                        }
                    } as List<DisplayLogic>,
                    surveyPointImage = if (parcel.readInt() != 0)
                        SurveyPointImage.CREATOR.createFromParcel(parcel) else null
                )
            }

            override fun newArray(size: Int): Array<ButtonNextCtaSettings?> =
                arrayOfNulls(size)
        }
    }

    /**
     * A null translation still returns a copy. Nested settings are translated only when they are
     * present, and the display logic and its operator carry over unchanged.
     */
    override fun translatedWith(translation: SurveyPointSettingsTranslation?): CtaSettings =
        copy(
            buttonText = translation?.buttonText.ifNullOrBlankNullable(buttonText),
            disclaimerSettings = disclaimerSettings?.translatedWith(translation?.disclaimerSettings),
            surveyPointImage = surveyPointImage?.translatedWith(translation?.surveyPointImage)
        )

    /**
     * Returns 0 because no special parcel contents are flagged.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(buttonText)

        // A 0 flag with nothing after it marks null, so the reader skips the nested object; a 1
        // flag means the object's own fields follow.
        if (disclaimerSettings == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            disclaimerSettings.writeToParcel(dest, flags)
        }

        if (displayLogicOperator == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The enum is stored by name and rebuilt with valueOf, so both sides need the same
            // constant names.
            dest.writeString(displayLogicOperator.name)
        }

        // The size goes first so the reader knows how many elements to read.
        dest.writeInt(displayLogic.size)
        displayLogic.forEach { dest.writeParcelable(it, flags) }

        // The image comes last here and is also read last in createFromParcel.
        if (surveyPointImage == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            surveyPointImage.writeToParcel(dest, flags)
        }
    }
}
