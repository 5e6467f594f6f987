package com.talsano.surveys.presentation.matrix.micro

/**
 * Toggle arrow angles in degrees; down and up are 180 apart.
 */
private const val TOGGLE_ROTATION_DOWN = 270f
private const val TOGGLE_ROTATION_UP = 90f
