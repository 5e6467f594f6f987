/*
 * Builds the onboarding screen from a fixed list of three slides. The root composable applies the
 * background and system-bar insets, then gives AdaptiveLayout four layout variants: large and
 * compact, each in portrait and landscape. Every variant places a slide pager above a continue
 * button and the legal mention. Every variant keeps, in remembered state, the highest page index
 * its pager has reported, and passes that index to onCtaButtonClick when the button is tapped.
 * LegalMention turns an HTML string resource into styled text whose link ranges open their URL
 * when tapped.
 */
package com.evtatec.nebo.ui.compose

import android.text.style.URLSpan
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.text.HtmlCompat
import com.evtatec.android.utils.ui.compose.AdaptiveLayout
import com.evtatec.android.utils.ui.compose.LargeButton
import com.evtatec.android.utils.ui.compose.rememberScreenLayoutState
import com.evtatec.nebo.R

/**
 * key matches each entry's index in the list. Every slide stacks a background layer and two
 * front layers.
 */
private val pages = listOf(
    OnboardingPages(
        key = 0,
        titleRes = R.string.onboarding_slide1_title,
        descriptionRes = R.string.onboarding_slide1_description,
        illustrationLayer1 = R.drawable.onboarding_slide1_layer1,
        illustrationLayer2 = R.drawable.onboarding_slide1_layer2,
        illustrationLayer3 = R.drawable.onboarding_slide1_layer3
    ),
    OnboardingPages(
        key = 1,
        titleRes = R.string.onboarding_slide2_title,
        descriptionRes = R.string.onboarding_slide2_description,
        illustrationLayer1 = R.drawable.onboarding_slide2_layer1,
        illustrationLayer2 = R.drawable.onboarding_slide2_layer2,
        illustrationLayer3 = R.drawable.onboarding_slide2_layer3
    ),
    OnboardingPages(
        key = 2,
        titleRes = R.string.onboarding_slide3_title,
        descriptionRes = R.string.onboarding_slide3_description,
        illustrationLayer1 = R.drawable.onboarding_slide3_layer1,
        illustrationLayer2 = R.drawable.onboarding_slide3_layer2,
        illustrationLayer3 = R.drawable.onboarding_slide3_layer3
    )
)

/**
 * Root of the onboarding flow. onCtaButtonClick receives the highest slide index the user reached,
 * and defaults to a no-op. debugMode adds a text label naming the variant that was composed.
 */
@Composable
fun OnboardingSlides(onCtaButtonClick: (Int) -> Unit = {}, debugMode: Boolean = false) {
    // Only isLargeScreen is read here, and it decides which insets the root Box pads against.
    val screenLayoutState = rememberScreenLayoutState()
    Box(
        modifier = Modifier
            .fillMaxSize()
            .testTag("onboarding_root")
            .background(MaterialTheme.colors.background)
            .then(
                if(screenLayoutState.isLargeScreen) {
                    // On large screens, content is kept clear of every system bar and display
                    // cutout.
                    Modifier.safeDrawingPadding()
                } else {
                    // On compact screens, only the navigation bars are padded, so the top of the
                    // content may draw behind the status bar.
                    Modifier.navigationBarsPadding()
                })
        ,
        contentAlignment = Alignment.TopStart,
    ) {
        // Each lambda composes one variant with the same callback. Whichever variant is composed
        // owns its own maxPage state.
        AdaptiveLayout(
            largeLandscape = {
                OnboardingLargeScreenLandscape(onCtaButtonClick)
                if(debugMode) {
                    // Debug-only label, emitted after the layout in the same lambda.
                    Text("OnboardingLargeScreenLandscape")
                }
            },
            compactPortrait = {
                OnboardingCompactScreenPortrait(onCtaButtonClick)
                if(debugMode) {
                    Text("OnboardingCompactScreenPortrait")
                }
            },
            compactLandscape = {
                OnboardingCompactScreenLandscape(onCtaButtonClick)
                if(debugMode) {
                    Text("OnboardingCompactScreenLandscape")
                }
            },
            largePortrait = {
                OnboardingLargeScreenPortrait(onCtaButtonClick)
                if(debugMode) {
                    Text("OnboardingLargeScreenPortrait")
                }
            }
        )
    }
}

/**
 * Large-screen portrait variant: the pager takes the height above a bottom block that holds the
 * button and the legal text.
 */
@Composable
fun OnboardingLargeScreenPortrait(
    onCtaButtonClick: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Highest page index seen, not the current one. If the pages are visited in the order 0, 2, 1,
    // the value stays at 2. It lives only as long as this composable stays in composition.
    val maxPage = remember { mutableStateOf(0) }
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.SpaceEvenly,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // coerceAtLeast keeps maxPage from going down, so swiping back never lowers the index
        // reported on continue.
        OnboardingLargeScreenPortraitPager(
            pages = pages,
            modifier = Modifier
                .weight(1f), // Take all available space above the buttons
            onCurrentPageChanged = { pageIndex ->
                maxPage.value = pageIndex.coerceAtLeast(maxPage.value)
            }
        )
        Column(
            modifier = Modifier
                .padding(top = 32.dp, bottom = 16.dp),
            verticalArrangement = Arrangement.Absolute.spacedBy(32.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The button is at least 280dp wide, can grow with its title, and always has a height
            // of 48dp.
            LargeButton(
                modifier = Modifier
                    .testTag("onboarding_cta_button")
                    .widthIn(min = 280.dp)
                    .height(48.dp),
                title = R.string.onboarding_continue
            ) {
                // maxPage is read when the click happens, so the latest highest index is sent.
                onCtaButtonClick(maxPage.value)
            }
            LegalMention()
        }
    }
}

/**
 * Large-screen landscape variant: the same pager-above-button structure, with tighter spacing.
 */
@Composable
fun OnboardingLargeScreenLandscape(onCtaButtonClick: (Int) -> Unit) {
    val maxPage = remember { mutableStateOf(0) }
    // The bottom padding keeps the legal text 8dp above the lower edge.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(bottom = 8.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            verticalArrangement = Arrangement.Absolute.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The weighted pager takes whatever height the button column does not use.
            OnboardingLargeScreenLandscapePager(
                pages = pages,
                modifier = Modifier
                    .weight(1f), // Take all available space above the buttons
                onCurrentPageChanged = { pageIndex ->
                    maxPage.value = pageIndex.coerceAtLeast(maxPage.value)
                }
            )
            Column(
                verticalArrangement = Arrangement.Absolute.spacedBy(24.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                LargeButton(
                    R.string.onboarding_continue,
                    Modifier
                        .testTag("onboarding_cta_button")
                        .widthIn(min = 280.dp)
                        .height(48.dp)
                ) {
                    onCtaButtonClick(maxPage.value)
                }
                LegalMention()
            }
        }
    }
}

/**
 * Compact portrait variant: the pager fills the screen height, and the button block sits below it.
 */
@Composable
fun OnboardingCompactScreenPortrait(onCtaButtonClick: (Int) -> Unit) {
    val maxPage = remember { mutableStateOf(0) }
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Because of weight(1f), the pager takes all the height the button column leaves. This
            // pins the button block to the bottom.
            OnboardingCompactScreenPortraitPager(
                pages = pages,
                modifier = Modifier
                    .weight(1f), // Take all available space above the buttons
                onCurrentPageChanged = { pageIndex ->
                    maxPage.value = pageIndex.coerceAtLeast(maxPage.value)
                }
            )
            // The 8dp padding on every side keeps the button and the legal text off the screen
            // edges.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp),
                verticalArrangement = Arrangement.Absolute.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                LargeButton(
                    R.string.onboarding_continue,
                    Modifier
                        .testTag("onboarding_cta_button")
                        .widthIn(min = 280.dp)
                        .height(48.dp)
                ) {
                    onCtaButtonClick(maxPage.value)
                }
                LegalMention()
            }
        }
    }
}

/**
 * Compact landscape variant: the button block overlays the lower-right half of the pager instead
 * of sitting below it.
 */
@Composable
fun OnboardingCompactScreenLandscape(onCtaButtonClick: (Int) -> Unit) {
    val maxPage = remember { mutableStateOf(0) }
    // The Box has no size modifier, so it takes the size of its largest child, normally the pager.
    // The button column is aligned against those bounds.
    Box(contentAlignment = Alignment.TopStart) {
        OnboardingCompactScreenLandscapePager(
            pages = pages,
            modifier = Modifier,
            onCurrentPageChanged = { pageIndex ->
                maxPage.value = pageIndex.coerceAtLeast(maxPage.value)
            }
        )
        // fillMaxWidth(0.5f) is applied before the padding, so the 32dp horizontal padding is
        // taken out of that half width.
        Column(
            modifier = Modifier
                .fillMaxWidth(0.5f)
                .align(Alignment.BottomEnd)
                .padding(horizontal = 32.dp),
            verticalArrangement = Arrangement.Absolute.spacedBy(32.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // widthIn(max) followed by fillMaxWidth fills the column but stops at 280dp. On a
            // 700dp-wide screen the column is 350dp, minus 64dp of padding leaves 286dp, and the
            // button is capped at 280dp.
            LargeButton(
                R.string.onboarding_continue,
                Modifier
                    .testTag("onboarding_cta_button")
                    .widthIn(max = 280.dp)
                    .fillMaxWidth()
                    .height(48.dp)
            ) {
                onCtaButtonClick(maxPage.value)
            }
            LegalMention()
        }
    }
}

/**
 * Legal text with clickable links. The string resource is HTML, and each link becomes an
 * underlined, primary-coloured range that opens its URL when tapped.
 */
@Composable
fun LegalMention(modifier: Modifier = Modifier) {
    // COMPACT mode parses the resource's markup into a Spanned holding the plain characters plus
    // their URLSpans.
    val spanned = HtmlCompat.fromHtml(
        stringResource(R.string.onboarding_legal_mention),
        HtmlCompat.FROM_HTML_MODE_COMPACT
    )
    val annotatedText = buildAnnotatedString {
        // toString keeps the characters without the spans. Span offsets in spanned therefore index
        // the same characters in annotatedText.
        append(spanned.toString())
        // Find all URLSpans and add link styling and annotations
        for (span in spanned.getSpans(0, spanned.length, URLSpan::class.java)) {
            // Start and end offsets come from the Spanned. End is exclusive, as addStyle and
            // addStringAnnotation expect.
            val start = spanned.getSpanStart(span)
            val end = spanned.getSpanEnd(span)

            // The link style only colours and underlines the range. Clicks are handled through the
            // annotation added next.
            addStyle(
                SpanStyle(
                    color = MaterialTheme.colors.primary,
                    textDecoration = TextDecoration.Underline
                ),
                start = start,
                end = end
            )
            // The URL is stored under the "URL" tag across the same range. onClick looks it up
            // there.
            addStringAnnotation("URL", span.url, start, end)
        }
    }

    // The UriHandler is read during composition because a CompositionLocal cannot be read inside
    // the onClick lambda.
    val uriHandler = LocalUriHandler.current

    // onClick receives the index of the tapped character. A zero-width query at that offset
    // returns the annotations covering it. For a link spanning offsets 9 to 14, a tap at 11 opens
    // the URL, while a tap at 3 finds nothing and does nothing.
    ClickableText(
        text = annotatedText,
        modifier = modifier,
        style = MaterialTheme.typography.caption.copy(
            color = MaterialTheme.colors.onSurface.copy(alpha = 0.6f),
            fontSize = 10.sp, // Small text size
            textAlign = TextAlign.Center
        ),
        onClick = { offset ->
            annotatedText.getStringAnnotations(
                tag = "URL",
                start = offset,
                end = offset
            ).firstOrNull()?.let { annotation ->
                uriHandler.openUri(annotation.item)
            }
        }
    )
}

// =============================================
// Previews
// =============================================

@Preview(
    name = "1.1 Phone Portrait",
    device = CustomDevicePreviews.SpringsOPhonePortrait,
    showSystemUi = true,
    showBackground = true
)
@Composable
fun OnboardingPhonePortraitPreview() {
    // The trailing lambda is onCtaButtonClick, and it ignores the page index.
    OnboardingCompactScreenPortrait {}
}

@Preview(
    name = "1.2 Phone Landscape",
    device = CustomDevicePreviews.SpringsOPhoneLandscape,
    showSystemUi = true,
    showBackground = true
)
@Composable
fun OnboardingPhoneLandscapePreview() {
    // Renders the compact landscape variant directly, without the root's background or insets.
    OnboardingCompactScreenLandscape {}
}

@Preview(
    name = "2.1 Tablet Portrait",
    device = CustomDevicePreviews.SpringsOSmallTabletLandscape,
    showSystemUi = true,
    showBackground = true
)
@Composable
fun OnboardingTabletPortraitPreview() {
    // Renders the large portrait variant with a no-op button callback.
    OnboardingLargeScreenPortrait(onCtaButtonClick = {})
}

@Preview(
    name = "2.2 Small Tablet Portrait",
    device = CustomDevicePreviews.SpringsOSmallTabletPortrait,
    showSystemUi = true,
    showBackground = true
)
@Composable
fun OnboardingSmallTabletPortraitPreview() {
    // Same large portrait variant, on a different device spec.
    OnboardingLargeScreenPortrait(onCtaButtonClick = {})
}

@Preview(
    name = "2.3 Small Tablet Landscape",
    device = CustomDevicePreviews.SpringsOSmallTabletLandscape,
    showSystemUi = true,
    showBackground = true
)
@Composable
fun OnboardingSmallTabletLandscapePreview() {
    // Renders the large landscape variant with a no-op button callback.
    OnboardingLargeScreenLandscape(onCtaButtonClick = {})
}

@Preview(
    name = "3.1 Foldable Unfolded",
    device = CustomDevicePreviews.SpringsOFoldableUnfoldedLandscape,
    showSystemUi = true,
    showBackground = true
)
@Composable
fun OnboardingFoldableUnfoldedPreview() {
    // Renders the compact landscape variant on the unfolded foldable device spec.
    OnboardingCompactScreenLandscape {}
}
