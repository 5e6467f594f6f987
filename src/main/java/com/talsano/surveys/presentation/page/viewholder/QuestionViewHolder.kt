package com.talsano.surveys.presentation.page.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.talsano.surveys.presentation.page.QuestionViewModel

/**
 * Per-question ViewHolder abstraction. Holds its own listeners targeting the [QuestionViewModel]
 * passed to [bind].
 */
sealed class QuestionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Set to `true` when the rendered view provides its own horizontal padding.
     *
     * Defaults to `false`.
     */
    open val providesOwnHorizontalPadding: Boolean = false

    /**
     * Populate the underlying view with this question's data and wire up user-input callbacks.
     * Implementations must reinstall listeners idempotently — recycled holders may have stale
     * callbacks from a previous binding.
     */
    abstract fun bind(viewModel: QuestionViewModel)

    /**
     * Drop references held by the currently-bound [QuestionViewModel] (and any contentView
     * listeners tied to it) so a recycled holder doesn't push events into a stale VM. Holders
     * without listeners can leave the default no-op.
     */
    open fun unbind() {}
}
