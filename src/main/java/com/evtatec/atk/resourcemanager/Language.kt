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
		// A language with no display name is ordered by its languageKey instead of
		// displayName.
		val name = displayName.ifEmpty { languageKey }
		val otherName = other.displayName.ifEmpty { other.languageKey }
		return name.compareTo(otherName)
	}
}
