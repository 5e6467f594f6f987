package com.evtatec.nebo.editing

/**
 * Afficher l'état de visibilité du panneau de pages enfant.
 *
 * @param isVisible (facultatif) true si le panneau des pages enfant est affiché, false sinon.
 * @param shouldAnimate (facultatif) true si le panneau de pages enfant doit être affiché avec une petite animation.
 */
data class ChildPagesPanelVisibilityState(
    val isVisible: Boolean = false,
    val shouldAnimate: Boolean = false
)
