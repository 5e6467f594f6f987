/*
 * Holds four boolean layout and navigation flags for one survey page as a value type.
 */
package com.talsano.surveys.presentation.page

internal data class SurveyPageConfiguration(
  val isFullScreen: Boolean,
  val isFooterVisible: Boolean,
  val hasNavigationButtons: Boolean,
  val isFirstSurveyPoint: Boolean,
)
