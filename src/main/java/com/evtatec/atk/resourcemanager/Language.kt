package com.evtatec.atk.resourcemanager

data class Language @JvmOverloads constructor(
	val languageKey: String,
	val displayName: String = "",
	val isAvailable: Boolean = false,
	val isUpToDate: Boolean? = null
) : Comparable<Language> {

	companion object {
		@JvmStatic
		val specialResources: List<String> by lazy {
			listOf("mul", "cyrillic", "latin")
		}

		fun isSpecialResources(langKey: String): Boolean {
			return langKey in specialResources
		}
	}

	override fun compareTo(other: Language): Int {
		// If either language has no display name, both are ordered by languageKey instead of
		// displayName.
		if (displayName.isEmpty() || other.displayName.isEmpty()) {
			return languageKey.compareTo(other.languageKey)
		}
		return displayName.compareTo(other.displayName)
	}
}
