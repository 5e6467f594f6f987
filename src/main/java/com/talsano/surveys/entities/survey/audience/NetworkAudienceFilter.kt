package com.talsano.surveys.entities.survey.audience

import com.talsano.surveys.core.models.ScreenOrientation
import com.talsano.surveys.core.providers.LocaleProvider
import com.talsano.surveys.core.targeting.audience.KnownUserAudienceFilter
import com.talsano.surveys.core.targeting.audience.LocaleAudienceFilter
import com.talsano.surveys.core.targeting.audience.PlatformAudienceFilter
import com.talsano.surveys.core.targeting.audience.ScreenOrientationAudienceFilter
import com.talsano.surveys.core.targeting.audience.UserTraitAudienceFilter
import com.talsano.surveys.core.targeting.audience.UserTraitOperator
import com.talsano.surveys.core.targeting.provider.CoreUserTraitsProvider
import com.talsano.surveys.utils.AndroidScreenOrientationProvider
import com.talsano.surveys.utils.TimestampProvider
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * One condition of an audience; "type" in JSON names the kind.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
@JsonClassDiscriminator("type")
sealed class NetworkAudienceFilter

/**
 * The app language is one of languages ("de", "pt-BR", ...).
 */
@Serializable
@SerialName("locale")
data class NetworkAudienceLocaleFilter(val languages: List<String>) : NetworkAudienceFilter()

/**
 * known: the respondent has (or, when false, has no) user id.
 */
@Serializable
@SerialName("known_user")
data class NetworkAudienceKnownUserFilter(val known: Boolean) : NetworkAudienceFilter()

/**
 * The running platform ("android") is one of platforms.
 */
@Serializable
@SerialName("platform")
data class NetworkAudiencePlatformFilter(val platforms: List<String>) : NetworkAudienceFilter()

/**
 * A user trait compared with values; updatedWithinMs also asks that it was set that recently.
 */
@Serializable
@SerialName("user")
data class NetworkAudienceUserFilter(
    val key: String,
    val operator: UserTraitOperator = UserTraitOperator.IS_EQUAL,
    val values: List<String> = emptyList(),
    @SerialName("updated_within_ms")
    val updatedWithinMs: Long? = null,
) : NetworkAudienceFilter()

/**
 * Decoded when the "type" field is "screen_orientation", with orientation read by
 * ScreenOrientation's own serializer.
 */
@Serializable
@SerialName("screen_orientation")
data class NetworkAudienceScreenOrientationFilter(val orientation: ScreenOrientation) : NetworkAudienceFilter()

/**
 * The language list is passed unchanged together with localeProvider, which the built filter
 * holds.
 */
internal fun NetworkAudienceLocaleFilter.toDomainModel(localeProvider: LocaleProvider) =
    LocaleAudienceFilter(languages, localeProvider)

/**
 * known keeps its sense: true and false are passed straight on, along with the traits provider the
 * built filter is given.
 */
internal fun NetworkAudienceKnownUserFilter.toDomainModel(userTraitsProvider: CoreUserTraitsProvider) =
    KnownUserAudienceFilter(known, userTraitsProvider)

/**
 * Needs no provider: the platform list is all this filter is built from.
 */
internal fun NetworkAudiencePlatformFilter.toDomainModel() = PlatformAudienceFilter(platforms)

/**
 * All four decoded fields go over in their declared order, including a null updatedWithinMs, with
 * the traits and timestamp providers appended.
 */
internal fun NetworkAudienceUserFilter.toDomainModel(
    userTraitsProvider: CoreUserTraitsProvider,
    timestampProvider: TimestampProvider,
) = UserTraitAudienceFilter(key, operator, values, updatedWithinMs, userTraitsProvider, timestampProvider)

/**
 * Passes a bound reference to getCurrentOrientation rather than its result, so the filter gets a
 * function and each call of it asks the provider again instead of reusing one orientation read at
 * conversion time.
 */
internal fun NetworkAudienceScreenOrientationFilter.toDomainModel(
    screenOrientationProvider: AndroidScreenOrientationProvider,
) = ScreenOrientationAudienceFilter(orientation, screenOrientationProvider::getCurrentOrientation)
