/*
 * Shows the language manager screen inside a floating dialog. onCreateView builds, in code, a
 * rounded vertical layout with a title row, a close button that dismisses, and an empty fragment
 * container below. onViewCreated then places a LanguageManagerFragment into that container through
 * the child fragment manager. The container's view id is generated once and kept in saved state,
 * so after recreation the restored inner fragment finds the same container. onStart fixes the
 * window to a dimmed square sized from the screen width.
 */
package com.evtatec.nebo.note.dialogs.ui

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentContainerView
import com.google.android.material.R
import com.google.android.material.color.MaterialColors
import com.evtatec.nebo.languagemanager.presentation.LanguageManagerFragment

class LanguageManagerDialogFragment : DialogFragment() {
  /**
   * Generated per instance. After recreation, onCreate replaces it with the saved value, because
   * the child fragment manager reattaches the inner fragment by this id and a fresh id would leave
   * it without a container.
   */
  private var containerId: Int = View.generateViewId()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    savedInstanceState?.let { containerId = it.getInt(KEY_CONTAINER_ID, containerId) }
    // No frame and the default theme; the rounded background built in onCreateView takes the place
    // of the frame.
    setStyle(STYLE_NO_FRAME, 0)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    val context = requireContext()
    val metrics = context.resources.displayMetrics
    // Converts dp to pixels and truncates; at density 2.75, dp(16) is 44 px.
    fun dp(value: Int): Int = (value * metrics.density).toInt()

    val surfaceColor = MaterialColors.getColor(context, R.attr.colorSurface, Color.WHITE)
    val onSurface = MaterialColors.getColor(context, R.attr.colorOnSurface, Color.BLACK)

    val root = LinearLayout(context).apply {
      orientation = LinearLayout.VERTICAL
      background = GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        setColor(surfaceColor)
        cornerRadius = dp(16).toFloat()
      }
      // Clips children to the rounded background so the header and content stay inside the
      // corners.
      clipToOutline = true
    }

    val header = LinearLayout(context).apply {
      orientation = LinearLayout.HORIZONTAL
      gravity = Gravity.CENTER_VERTICAL
      setPadding(dp(16), dp(4), dp(4), dp(4))
    }
    // Zero width with weight 1 lets the title take all width left over, which pushes the 48 dp
    // close button to the end of the row.
    header.addView(
      TextView(context).apply {
        text = getString(com.evtatec.nebo.languagemanager.R.string.notebook_manage_languages_dialog_title)
        setTextColor(onSurface)
        TextViewCompat.setTextAppearance(this, com.google.android.material.R.style.TextAppearance_Material3_TitleMedium)
      },
      LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
    )
    header.addView(
      ImageButton(context).apply {
        setImageResource(com.evtatec.nebo.common.R.drawable.ic_close)
        setColorFilter(onSurface)
        background = null
        contentDescription = getString(android.R.string.cancel)
        setOnClickListener { dismiss() }
      },
      LinearLayout.LayoutParams(dp(48), dp(48))
    )
    root.addView(header, LinearLayout.LayoutParams(
      ViewGroup.LayoutParams.MATCH_PARENT,
      ViewGroup.LayoutParams.WRAP_CONTENT
    ))

    // Height 0 with weight 1 gives the container all the height left after the header.
    root.addView(
      FragmentContainerView(context).apply { id = containerId },
      LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        0,
        1f
      )
    )
    return root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Skipped when the tagged fragment already exists, as after recreation, so the restored
    // instance is not replaced by a new one.
    if (childFragmentManager.findFragmentByTag(TAG_INNER) == null) {
      childFragmentManager.beginTransaction()
        .replace(containerId, LanguageManagerFragment.newInstance(), TAG_INNER)
        .commit()
    }
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    outState.putInt(KEY_CONTAINER_ID, containerId)
  }

  override fun onStart() {
    super.onStart()
    // Used for both width and height; a 1080 px wide screen gives a 972 by 972 px window.
    val size = (resources.displayMetrics.widthPixels * 0.9f).toInt()
    dialog?.window?.apply {
      // Transparent so that only the rounded root background shows at the corners.
      setBackgroundDrawableResource(android.R.color.transparent)
      setLayout(size, size)
      addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
      attributes = attributes.apply { dimAmount = 0.5f }
    }
  }

  companion object {
    const val TAG = "LanguageManagerDialogFragment"
    private const val TAG_INNER = "lang_mgr_inner"
    private const val KEY_CONTAINER_ID = "lang_mgr_container_id"

    fun newInstance(): LanguageManagerDialogFragment = LanguageManagerDialogFragment()
  }
}
