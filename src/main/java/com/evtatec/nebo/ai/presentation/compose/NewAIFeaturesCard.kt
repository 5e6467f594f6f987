/*
 * Renders a promo card announcing new AI features: a round gradient badge with an icon beside a
 * bold title, a short body line, and a trailing text action. The only outward hook is
 * onGetStartedClick, fired when that action text is tapped. The card holds no state of its own and
 * takes its colours and type from MaterialTheme.
 */
package com.evtatec.nebo.ai.presentation.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.evtatec.nebo.ai.R

@Composable
fun NewAIFeaturesCard(
	onGetStartedClick: () -> Unit = {},
) {
	// Both the card and its column cap width at 350dp, so the card stays compact on wide screens
	// and shrinks to fit on narrow ones.
	Card(
	 modifier = Modifier.widthIn(max = 350.dp),
	 shape = RoundedCornerShape(12.dp),
	 elevation = 8.dp
	) {
		Column(
		 modifier = Modifier
		  .widthIn(max = 350.dp)
		  .padding(16.dp),
		 verticalArrangement = Arrangement.spacedBy(8.dp),
		 horizontalAlignment = Alignment.Start
		) {
			Row(
				verticalAlignment = Alignment.CenterVertically
			) {
				// Passing CircleShape to background paints the two-colour gradient as a circle
				// filling the 42dp box.
				Box(modifier = Modifier
				 .size(42.dp)
				 .background(
					Brush.linearGradient(
						listOf(
							Color(0f, 0.58f, 1f),
							Color(0.75f, 0.04f, 1f)
						)
					), CircleShape
				 ),
					contentAlignment = Alignment.TopStart
				) {
					IconButton(
						modifier = Modifier.fillMaxSize(),
						onClick = {}) {
						// Color.Unspecified keeps the drawable's own colours instead of tinting
						// them, and the null description makes accessibility services skip the
						// icon.
						Icon(
							painter = painterResource(id = R.drawable.ic_new_ai_features),
							contentDescription = null,
							tint = Color.Unspecified,
							modifier = Modifier.fillMaxSize()
						)
					}
				}
				Spacer(modifier = Modifier.width(16.dp))
				Text(
					text = stringResource(id = R.string.ai_onboarding_new_ai_features),
					color = MaterialTheme.colors.onSurface,
					fontWeight = FontWeight.Bold,
					style = MaterialTheme.typography.h6,
				)
			}
			Text(
				text = stringResource(id = R.string.ai_onboarding_try_new_features),
				color = MaterialTheme.colors.onSurface,
				style = MaterialTheme.typography.body2,

				)

			Row(
				verticalAlignment = Alignment.Top
			) {
				// The weighted spacer takes the row's leftover width, pushing the action label to
				// the trailing edge.
				Spacer(Modifier.weight(1f))
				// Tapping this label is the only path that calls onGetStartedClick. The whole text
				// is the tap target.
				Text(
					text = stringResource(id = R.string.ai_close),
					color = MaterialTheme.colors.primary,
					modifier = Modifier.clickable {
						onGetStartedClick()
					},

				)
			}
		}
	}
}

@Preview
@Composable
fun NewAIFeaturesCardPreview() {
	// Uses the default no-op callback, so taps do nothing in the preview.
	NewAIFeaturesCard()
}
