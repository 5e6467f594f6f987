@file:JvmName("ResourcesExt")

package com.evtatec.android.utils

/** Resource id meaning "no resource". */
const val ID_NULL = 0
