package com.evtatec.nebo.editing

/**
 * Afficher la position de la page sélectionnée, ainsi que le nombre total de pages du conteneur.
 *
 * @param selectedPageId L'identifiant de la page sélectionnée.
 * @param selectedPageNumber Le numéro de la page sélectionnée.
 * @param isUserAction true si l'utilisateur a sélectionné une page, false si le système a sélectionné une page.
 * @param pageCount Le nombre total de pages du conteneur.
 * @param isNavigationWidgetVisible true si la navigation de la page sélectionnée est visible, false sinon.
 * @param closeSearch true si vous souhaitez que le gestionnaire de recherche se ferme, false si ce n'est pas le cas.
 */
data class ChildPagesNavigationState(
    val selectedPageId: String? = null,
    val selectedPageNumber: Int = 0,
    val isUserAction: Boolean = false,
    val pageCount: Int = 0,
    val isNavigationWidgetVisible: Boolean = false,
    val closeSearch: Boolean = false
) {
    /**
     * Only the page number, the count and the visibility are rendered; selectedPageId,
     * isUserAction and closeSearch are left out, so different states can print the same text.
     */
    override fun toString(): String {
        val widgetVisibility = if (isNavigationWidgetVisible) {
            "\uFE0F"
        } else {
            "(hidden)"
        }
        // Page 3 of 10 with the widget hidden prints "3/10 (hidden)".
        return "$selectedPageNumber/$pageCount $widgetVisibility"
    }
}
