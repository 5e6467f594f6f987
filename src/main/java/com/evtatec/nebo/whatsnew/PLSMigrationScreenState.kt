/*
 * Describes the four screens of the library migration step as a closed set of states. Each state
 * fixes the illustration, title, body text and button label resources that the UI shows. The view
 * model moves from Preparing to Migrating and then to one of the two end states. Preparing and
 * Migrating reuse the same step-one resources, so only the end states change what is displayed.
 */
package com.evtatec.nebo.whatsnew

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.evtatec.nebo.R

sealed class PLSMigrationScreenState(
    @DrawableRes val illustrationRes: Int,
    @StringRes val titleRes: Int,
    @StringRes val textRes: Int,
    @StringRes val ctaLabelRes: Int,
) {

    object Preparing : PLSMigrationScreenState(
        illustrationRes = R.drawable.pls_migration_illustration_step1,
        titleRes = R.string.pls_migration_step1_title,
        textRes = R.string.pls_migration_step1_text,
        ctaLabelRes = R.string.pls_migration_step1_cta
    )

    data class Migrating(
        val isOngoing: Boolean = false,
        val migrationProgress: Int = 0,
        val migrationTotal: Int = 0,
    ) : PLSMigrationScreenState(
        illustrationRes = R.drawable.pls_migration_illustration_step1,
        titleRes = R.string.pls_migration_step1_title,
        textRes = R.string.pls_migration_step1_text,
        ctaLabelRes = R.string.pls_migration_step1_cta,
    ) {
        /**
         * Gives a compact log form: a run at 3 of 10 prints "Migrating(3/10) ongoing? true".
         * onMigrationLog embeds this text in its warnings.
         */
        override fun toString(): String =
            "Migrating($migrationProgress/$migrationTotal) ongoing? $isOngoing"
    }

    object EndWithSync : PLSMigrationScreenState(
        illustrationRes = R.drawable.pls_migration_illustration_step2_sync,
        titleRes = R.string.pls_migration_step2_sync_title,
        textRes = R.string.pls_migration_step2_sync_text,
        ctaLabelRes = R.string.pls_migration_step2_sync_cta
    )

    object EndWithoutSync : PLSMigrationScreenState(
        illustrationRes = R.drawable.pls_migration_illustration_step2_no_sync,
        titleRes = R.string.pls_migration_step2_no_sync_title,
        textRes = R.string.pls_migration_step2_no_sync_text,
        ctaLabelRes = R.string.pls_migration_step2_no_sync_cta
    )
}
