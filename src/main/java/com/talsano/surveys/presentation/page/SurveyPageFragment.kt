/*
 * Shows one survey point as a page: the point from the fragment arguments goes to the activity's
 * survey view model, which returns a page view model that drives the page view. On view creation
 * the view is injected with theme and dependencies, bound and given listeners, and a language
 * change disposes and rebuilds the page view model. Date questions open a picker dialog whose
 * result comes back through onActivityResult and is routed by point id.
 */
package com.talsano.surveys.presentation.page

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.Fragment
import com.talsano.surveys.R
import com.talsano.surveys.SurveyActivity
import com.talsano.surveys.entities.survey.questions.SurveyPoint
import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.presentation.base.SurveyViewModel
import com.talsano.surveys.presentation.cta.CallToActionUtil
import com.talsano.surveys.presentation.date.DateQuestionViewModel
import com.talsano.surveys.presentation.date.micro.MicroDatePickerFragment
import com.talsano.surveys.utils.TalsanoLocalDate

private const val DATE_PICKER_TAG = "datePicker"
private const val DATE_REQUEST_CODE = 100
private const val INVALID_POINT_ID = -1L

internal class SurveyPageFragment : Fragment(R.layout.fragment_micro_survey_page) {

  internal companion object {
    const val SURVEY_POINT_ARG = "SURVEY_POINT"
  }

  /**
   * Read lazily on first use, so a missing or wrongly typed argument throws only then; API 33 and
   * up use the typed lookup, and older versions cast the untyped result.
   */
  private val surveyPoint: SurveyPoint by lazy {
    val arguments = requireArguments()
    val point = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      arguments.getParcelable(SURVEY_POINT_ARG, SurveyPoint::class.java)
    } else {
      @Suppress("DEPRECATION")
      arguments.getParcelable<Parcelable>(SURVEY_POINT_ARG) as? SurveyPoint
    }
    point ?: throw IllegalStateException("SurveyPoint argument is missing.")
  }

  /**
   * Assigned in createPageViewModel and replaced on each language change.
   */
  private lateinit var pageViewModel: SurveyPageViewModel

  /**
   * Looked up on each access; requireView throws once the view is gone.
   */
  private val pageView: SurveyPageView
    get() = requireView().findViewById(R.id.fragment_micro_survey_page_view)

  private val surveyViewModel: SurveyViewModel
    get() = checkNotNull((requireActivity() as SurveyActivity).surveyViewModel)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    createPageViewModel()
    // Throws if the page view model yields no theme.
    val theme = checkNotNull(pageViewModel.getSurveyTheme(requireContext()))
    pageView.inject(
      viewDependencies = pageViewModel.viewDependencies,
      colorScheme = theme.colorScheme
    )
    bindPage()
    drawStatusBarColor(theme.colorScheme)
    setupListeners()
  }

  private fun createPageViewModel() {
    val viewModel = surveyViewModel.enterPage(surveyPoint)
    // The callbacks capture this local viewModel, so each rebuilt page view model reports its own
    // validation state.
    viewModel.onValidationChanged = { pageView.updateValidationState(viewModel.validationState) }
    viewModel.onOpenLinkRequested = { openLinkSettings ->
      CallToActionUtil.openCtaLink(openLinkSettings, requireContext())
    }
    pageViewModel = viewModel
    // Runs again for every new page view model, because the callbacks live on its question view
    // models.
    wireDatePickerRequests()
  }

  private fun wireDatePickerRequests() {
    pageViewModel.questionViewModels.forEach { vm ->
      if (vm is DateQuestionViewModel) {
        vm.onShowDatePickerRequested = { date ->
          showDatePicker(vm.pointId, date)
        }
      }
    }
  }

  private fun showDatePicker(pointId: Long, existingDate: TalsanoLocalDate) {
    val dialog = MicroDatePickerFragment.newInstance(existingDate, pointId)
    // Ties the dialog's result to onActivityResult under DATE_REQUEST_CODE.
    dialog.setTargetFragment(this, DATE_REQUEST_CODE)
    dialog.show(parentFragmentManager, DATE_PICKER_TAG)
  }

  @Deprecated("Deprecated in Java")
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Ignores other request codes, cancelled pickers, results that arrive without a view, and null
    // data.
    if (requestCode != DATE_REQUEST_CODE || resultCode != Activity.RESULT_OK || view == null || data == null) {
      return
    }

    val selectedDate = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      data.getParcelableExtra("selected_date", TalsanoLocalDate::class.java)
    } else {
      @Suppress("DEPRECATION")
      data.getParcelableExtra<Parcelable>("selected_date") as? TalsanoLocalDate
    } ?: return
    // If the extra is absent, -1 is used, which matches only a date question whose id is -1.
    val pointId = data.getLongExtra("point_id", INVALID_POINT_ID)

    // Only the first date question with the matching pointId gets the date; if none matches, the
    // result is dropped.
    pageViewModel.questionViewModels
      .filterIsInstance<DateQuestionViewModel>()
      .find { it.pointId == pointId }
      ?.onDateSelected(selectedDate)
  }

  private fun bindPage() {
    pageView.bindData(pageViewModel.getBindingData(requireContext()))
    pageView.updateValidationState(pageViewModel.validationState)
    pageViewModel.savePageState()
  }

  private fun drawStatusBarColor(colorScheme: ColorScheme) {
    // Full-screen pages tint the status bar with the scheme's answer color; other pages leave it
    // transparent.
    val color = if (pageViewModel.isFullScreen) colorScheme.answer else Color.TRANSPARENT
    val window = requireActivity().window
    // This flag lets the window paint the status bar background, so statusBarColor takes effect.
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    window.statusBarColor = color
  }

  private fun setupListeners() {
    pageView.apply {
      onCloseSurveyClick = { pageViewModel.onSurveyClosed() }
      onSubmitClick = { pageViewModel.onSubmit() }
      onBackClick = { pageViewModel.onBack() }
      onPoweredByClick = { pageViewModel.onPoweredByClick(requireActivity()) }
      onDisclaimerToggle = { checked -> pageViewModel.onDisclaimerToggle(checked) }
      onLanguageSelected = { langCode ->
        pageViewModel.onLanguageSelected(langCode)
        rebuildPage()
      }
    }
  }

  private fun rebuildPage() {
    // Disposes the old view model, saves state, then enters the same surveyPoint again, which
    // rewires the validation, link and date callbacks before rebinding.
    pageViewModel.dispose()
    pageViewModel.savePageState()
    createPageViewModel()
    bindPage()
  }

  override fun onStop() {
    super.onStop()
    pageViewModel.savePageState()
  }

  override fun onDestroyView() {
    // Disposes the page view model before the superclass tears down the view.
    pageViewModel.dispose()
    super.onDestroyView()
  }
}
