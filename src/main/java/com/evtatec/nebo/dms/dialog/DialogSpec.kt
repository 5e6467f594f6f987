/*
 * Maps each dialog mode to string resource ids for its title and button labels. New and Edit
 * differ in title and positive label, while both share the common cancel label from the shared
 * resources.
 */
package com.evtatec.nebo.dms.dialog

import com.evtatec.nebo.common.R

sealed class DialogSpec {
    abstract val title : Int
    abstract val positiveAction : Int
    val negativeAction: Int = R.string.dialog_cancel

    object New : DialogSpec() {
        override val title: Int
            get() = com.evtatec.nebo.dms.R.string.dialog_newCollectionTitle
        override val positiveAction: Int
            get() = com.evtatec.nebo.dms.R.string.action_create_collection
    }

    object Edit : DialogSpec() {
        override val title: Int
            get() = com.evtatec.nebo.dms.R.string.dialog_edit_collection_title
        override val positiveAction: Int
            get() = R.string.dialog_ok
    }

}
