/*
 * Shows the Settings side panel's detail view: a Material 3 scaffold whose top bar follows the
 * activity's fragment back stack, and whose body hosts one fragment for the selected destination
 * inside a FragmentContainerView. SettingsDetailPane listens to back stack changes to drive the
 * title, the navigation icon and two system-back handlers, then passes the destination to
 * SettingsContent. SettingsContent clears the previous destination's fragment and back stack when
 * the destination changes, then composes SettingsFragmentHost. SettingsFragmentHost adds the
 * fragment under a tag from fragmentTag into a container whose id comes from stableViewIdForTag,
 * and removes it when it leaves composition. All fragment work goes through the activity's support
 * FragmentManager, so the back stack read here is the one the whole activity uses.
 */
package com.evtatec.nebo.settings.ui.compose

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.evtatec.android.utils.NestedFragment
import com.evtatec.android.utils.ui.compose.hoverHandCursor
import com.evtatec.android.utils.Navigator
import com.evtatec.nebo.R
import com.evtatec.nebo.backup.BackupRestoreFragment
import com.evtatec.nebo.main.ui.compose.SidePanelDestination
import com.evtatec.nebo.settings.AccountSettingsFragment
import com.evtatec.nebo.settings.BackupSettingsFragment
import com.evtatec.nebo.settings.DisplaySettingsFragment
import com.evtatec.nebo.settings.InteractivitySettingsFragment
import com.evtatec.nebo.settings.InternalSettingsFragment
import com.evtatec.nebo.settings.MathSettingsFragment
import com.evtatec.nebo.settings.NeboAISettingsFragment
import com.evtatec.nebo.settings.NetworkSettingsFragment
import com.evtatec.nebo.settings.PenSettingsFragment
import com.evtatec.nebo.settings.PrivacySettingsFragment
import com.evtatec.nebo.settings.SyncSettingsFragment
import com.evtatec.nebo.settings.WritingSettingsFragment
import com.evtatec.nebo.userdict.ui.UserDictionaryFragment
import com.evtatec.nebo.userdict.ui.UserDictionaryViewModel

/**
 * Detail pane for the Settings side panel.
 *
 * The selected destination is hosted as a fragment in the activity's support
 * FragmentManager. While that manager has entries on its back stack, the
 * [androidx.compose.material3.TopAppBar] shows the title of the top [NestedFragment]
 * and a back button that pops the stack.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingsDetailPane(
    destination: SidePanelDestination,
    onNavigationIconClicked: () -> Unit,
    showNavigationIcon: Boolean,
    interceptBackAtRoot: Boolean,
    onReopenCategoryList: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // The cast requires the composition's context to be a FragmentActivity; any other context
    // throws a ClassCastException here.
    val activity = context as FragmentActivity
    val fragmentManager = activity.supportFragmentManager

    // The initial count is read only once, when the state is first remembered; after that the
    // listener below keeps it in sync.
    val childCount = remember { mutableIntStateOf(fragmentManager.backStackEntryCount) }
    // Zero means "no child title". It also starts at zero when the stack already holds entries, so
    // the destination title shows until the next back stack change.
    val childTitleRes = remember { mutableIntStateOf(0) }

    DisposableEffect(fragmentManager) {
        // Runs after every back stack change, including the pops from the back button and from
        // cleanupFragmentHost.
        val listener = FragmentManager.OnBackStackChangedListener {
            val count = fragmentManager.backStackEntryCount
            childCount.intValue = count
            val topEntry = if (count > 0) fragmentManager.getBackStackEntryAt(count - 1) else null
            // The top entry's name is used as a fragment tag. A fragment is found only when the
            // entry was added under a name equal to that fragment's tag; otherwise the lookup
            // gives null.
            val topFragment = topEntry?.name?.let { fragmentManager.findFragmentByTag(it) }
            // A top fragment that is not a NestedFragment, or that was not found, resets the title
            // to 0, which makes the bar fall back to the destination title.
            childTitleRes.intValue = (topFragment as? NestedFragment)?.titleRes ?: 0
        }
        fragmentManager.addOnBackStackChangedListener(listener)
        // Removing the listener when the manager changes or the pane leaves composition stops it
        // from writing into state that is no longer shown.
        onDispose { fragmentManager.removeOnBackStackChangedListener(listener) }
    }

    // The two handlers' conditions exclude each other (count above zero versus exactly zero), so
    // at most one of them is enabled at a time.
    BackHandler(enabled = childCount.intValue > 0) {
        // Pops a single entry. For example, with two entries one back press leaves one entry and
        // the child title of the new top entry.
        fragmentManager.popBackStack()
    }

    // With nothing on the back stack, system back reopens the category list
    // when interceptBackAtRoot is set.
    BackHandler(enabled = childCount.intValue == 0 && interceptBackAtRoot) {
        onReopenCategoryList()
    }

    // A child title is used only when both conditions hold. For example, count 2 with a
    // NestedFragment on top whose titleRes is set shows that string, while count 0 shows
    // settingsTitle for the destination.
    val titleResForView = if (childCount.intValue > 0 && childTitleRes.intValue != 0) {
        childTitleRes.intValue
    } else {
        null
    }
    val title = if (titleResForView != null) {
        stringResource(titleResForView)
    } else {
        settingsTitle(destination)
    }
    // The same colour fills the top bar, the scaffold and the content box, so the pane reads as
    // one surface.
    val containerColor = colorResource(R.color.grid_background)
    Scaffold(
        modifier = modifier.testTag("settings_detail_panel_root"),
        topBar = {
            Box {
                TopAppBar(
                    title = { Text(title) },
                    navigationIcon = {
                        when {
                            // The back button takes precedence over the side panel handle whenever
                            // the stack is not empty. With an empty stack and showNavigationIcon
                            // false, no icon is shown.
                            childCount.intValue > 0 -> IconButton(
                                onClick = { fragmentManager.popBackStack() },
                            ) {
                                SettingsBackIcon()
                            }
                            showNavigationIcon -> IconButton(
                                onClick = onNavigationIconClicked,
                                modifier = Modifier
                                    .hoverHandCursor()
                                    .testTag("main_screen_side_panel_handle"),
                            ) {
                                SettingsHandleIcon()
                            }
                        }
                    },
                    actions = {
                        if (childCount.intValue == 0 && destination is SidePanelDestination.DictionarySettings) {
                            UserDictionaryActions()
                        }
                    },
                    colors = TopAppBarDefaults.topAppBarColors().copy(
                        containerColor = containerColor,
                    ),
                )
                // The selection bar is drawn after the TopAppBar inside the same Box, so while it
                // is visible it covers the regular bar and fades in and out over it.
                if (destination is SidePanelDestination.DictionarySettings) {
                    // The view model comes from the current ViewModelStoreOwner, built with
                    // UserDictionaryViewModel.Factory, and its selectionState decides whether the
                    // overlay shows.
                    val viewModel = viewModel<UserDictionaryViewModel>(factory = UserDictionaryViewModel.Factory)
                    val selectionState by viewModel.selectionState.collectAsStateWithLifecycle()
                    AnimatedVisibility(
                        visible = selectionState.isSelectionMode,
                        enter = fadeIn(),
                        exit = fadeOut(),
                    ) {
                        UserDictionarySelectionTopBar(viewModel)
                    }
                }
            }
        },
        containerColor = containerColor,
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
    ) { padding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .background(containerColor),
        ) {
            // The scaffold's contentWindowInsets are zero, so the only padding here is the height
            // of the top bar.
            SettingsContent(destination = destination)
        }
    }
}

/**
 * Composes the hosting view for the selected Settings destination. Each destination
 * other than [SidePanelDestination.TabRoot] is backed by a fragment mounted into the
 * activity FragmentManager.
 */
@Composable
private fun SettingsContent(
    destination: SidePanelDestination,
) {
    val context = LocalContext.current
    val activity = context as FragmentActivity
    val fragmentManager = activity.supportFragmentManager

    // When the active destination changes, drop the previous destination's
    // fragment and the back stack before showing the new one.
    val previousDestination = remember { mutableStateOf(destination) }
    // Destinations are compared with equals. The cleanup runs during composition, before the new
    // destination's host is composed below.
    if (previousDestination.value != destination) {
        // The old fragment is removed synchronously here. When the old host's onDispose runs
        // afterwards, its tag lookup therefore usually finds nothing left to remove.
        cleanupFragmentHost(fragmentManager, previousDestination.value)
        previousDestination.value = destination
    }

    // TabRoot hosts nothing, so the content box stays empty. Each other branch names the same
    // fragment class that fragmentClassForDestination maps to, and the two must stay in step for
    // cleanup to find the fragment by its tag.
    when (destination) {
        is SidePanelDestination.TabRoot -> Unit
        is SidePanelDestination.AccountSettings -> SettingsFragmentHost<AccountSettingsFragment>(
            createFragment = { AccountSettingsFragment() },
        )
        is SidePanelDestination.DisplaySettings -> SettingsFragmentHost<DisplaySettingsFragment>(
            createFragment = { DisplaySettingsFragment() },
        )
        is SidePanelDestination.PenSettings -> SettingsFragmentHost<PenSettingsFragment>(
            createFragment = { PenSettingsFragment() },
        )
        is SidePanelDestination.WritingSettings -> SettingsFragmentHost<WritingSettingsFragment>(
            createFragment = { WritingSettingsFragment() },
        )
        is SidePanelDestination.InteractivitySettings -> SettingsFragmentHost<InteractivitySettingsFragment>(
            createFragment = { InteractivitySettingsFragment() },
        )
        is SidePanelDestination.DictionarySettings -> SettingsFragmentHost<UserDictionaryFragment>(
            createFragment = { UserDictionaryFragment() },
        )
        is SidePanelDestination.MathSettings -> SettingsFragmentHost<MathSettingsFragment>(
            createFragment = { MathSettingsFragment() },
        )
        is SidePanelDestination.SyncSettings -> SettingsFragmentHost<SyncSettingsFragment>(
            createFragment = { SyncSettingsFragment() },
        )
        is SidePanelDestination.NetworkSettings -> SettingsFragmentHost<NetworkSettingsFragment>(
            createFragment = { NetworkSettingsFragment() },
        )
        is SidePanelDestination.BackupSettings -> SettingsFragmentHost<BackupSettingsFragment>(
            createFragment = { BackupSettingsFragment() },
        )
        is SidePanelDestination.PrivacySettings -> SettingsFragmentHost<PrivacySettingsFragment>(
            createFragment = { PrivacySettingsFragment() },
        )
        is SidePanelDestination.NeboAISettings -> SettingsFragmentHost<NeboAISettingsFragment>(
            createFragment = { NeboAISettingsFragment() },
        )
        is SidePanelDestination.InternalSettings -> SettingsFragmentHost<InternalSettingsFragment>(
            createFragment = { InternalSettingsFragment() },
        )
    }
}

/**
 * Maps each [SidePanelDestination] (excluding [SidePanelDestination.TabRoot])
 * to the [Fragment] class that backs it.
 */
private fun fragmentClassForDestination(destination: SidePanelDestination): Class<out Fragment>? = when (destination) {
    is SidePanelDestination.AccountSettings -> AccountSettingsFragment::class.java
    is SidePanelDestination.DisplaySettings -> DisplaySettingsFragment::class.java
    is SidePanelDestination.PenSettings -> PenSettingsFragment::class.java
    is SidePanelDestination.WritingSettings -> WritingSettingsFragment::class.java
    is SidePanelDestination.InteractivitySettings -> InteractivitySettingsFragment::class.java
    is SidePanelDestination.DictionarySettings -> UserDictionaryFragment::class.java
    is SidePanelDestination.MathSettings -> MathSettingsFragment::class.java
    is SidePanelDestination.SyncSettings -> SyncSettingsFragment::class.java
    is SidePanelDestination.NetworkSettings -> NetworkSettingsFragment::class.java
    is SidePanelDestination.BackupSettings -> BackupSettingsFragment::class.java
    is SidePanelDestination.PrivacySettings -> PrivacySettingsFragment::class.java
    is SidePanelDestination.NeboAISettings -> NeboAISettingsFragment::class.java
    is SidePanelDestination.InternalSettings -> InternalSettingsFragment::class.java
    is SidePanelDestination.TabRoot -> null
}

/**
 * Drops a destination's host fragment: every back stack entry is popped with
 * [FragmentManager.popBackStackImmediate] first, then the fragment found by its
 * tag is removed.
 */
private fun cleanupFragmentHost(
    fragmentManager: FragmentManager,
    previousDestination: SidePanelDestination,
) {
    // TabRoot maps to null, so leaving it needs no cleanup.
    val fragmentClass = fragmentClassForDestination(previousDestination) ?: return
    // Popping or committing after the state has been saved would throw.
    if (fragmentManager.isStateSaved) return
    val tag = fragmentTag(fragmentClass)
    // Every entry in the activity manager is popped, not only those pushed by this destination.
    // Each popBackStackImmediate call pops one entry synchronously, so the count drops on each
    // pass.
    while (fragmentManager.backStackEntryCount > 0) {
        fragmentManager.popBackStackImmediate()
    }
    // commitNow removes the fragment before composition goes on, so the next host starts with no
    // fragment under the old tag.
    fragmentManager.findFragmentByTag(tag)?.let { existing ->
        fragmentManager.beginTransaction().remove(existing).commitNow()
    }
}

/**
 * Hosts a fragment of type [F], tagged by [fragmentTag], inside an
 * [AndroidView]-backed [FragmentContainerView] of the activity's FragmentManager.
 */
@Composable
private inline fun <reified F : Fragment> SettingsFragmentHost(
    modifier: Modifier = Modifier.fillMaxSize(),
    noinline createFragment: () -> F,
) {
    // The tag decides both whether a fragment is reused and which container id is used.
    val tag = fragmentTag(F::class.java)
    val activity = LocalContext.current as FragmentActivity
    val activityManager = activity.supportFragmentManager
    // Id derived from [tag] so the container id stays the same across recompositions.
    val containerId = remember { stableViewIdForTag(tag) }
    // The navigator is bound to this host's container id, so sub-screens pushed through it go into
    // the same FragmentContainerView.
    val navigator = remember { Navigator(activityManager, containerId) }
    // The factory lambda is rebuilt only when one of its keys changes; otherwise the same instance
    // is handed to AndroidView.
    val factory = remember(activityManager, tag, createFragment, navigator) {
        { context: Context ->
            FragmentContainerView(context).apply {
                id = containerId
                // When a fragment with this tag already exists, for example one the
                // FragmentManager restored, it is left as it is and no second one is added.
                if (activityManager.findFragmentByTag(tag) == null) {
                    // The commit is asynchronous, so the fragment is attached after this container
                    // view exists.
                    // The fragment gets this host's navigator, through which it pushes its sub-screens.
                    activityManager.beginTransaction()
                        .add(containerId, createFragment().also { (it as? NestedFragment)?.navigator = navigator }, tag)
                        .commit()
                }
            }
        }
    }

    // AndroidView calls the factory when it creates the view, which is when the container id is
    // assigned and the add transaction is queued.
    AndroidView(modifier = modifier, factory = factory)

    // Keyed on the tag, so the removal runs when this host leaves composition or when the tag
    // changes.
    DisposableEffect(tag) {
        onDispose {
            val existing = activityManager.findFragmentByTag(tag)
            // When state has already been saved the fragment is left in place. After restoration
            // the check in the factory then finds it under the same tag and does not add a
            // duplicate.
            if (existing != null && !activityManager.isStateSaved) {
                // Unlike cleanupFragmentHost, this removal uses an asynchronous commit.
                activityManager.beginTransaction().remove(existing).commit()
            }
        }
    }
}

/**
 * Returns a fixed string for every destination, TabRoot included. SettingsDetailPane shows it
 * whenever no child title applies.
 */
@Composable
fun settingsTitle(destination: SidePanelDestination) = when (destination) {
    is SidePanelDestination.TabRoot -> stringResource(R.string.side_panel_settings_title)
    is SidePanelDestination.AccountSettings -> stringResource(R.string.side_panel_settings_account_title)
    is SidePanelDestination.DisplaySettings -> stringResource(R.string.side_panel_settings_display_title)
    is SidePanelDestination.PenSettings -> stringResource(R.string.side_panel_settings_cpi_title)
    is SidePanelDestination.WritingSettings -> stringResource(R.string.side_panel_settings_writing_title)
    is SidePanelDestination.InteractivitySettings ->
        stringResource(R.string.side_panel_settings_interactivity_title)
    is SidePanelDestination.DictionarySettings -> stringResource(R.string.side_panel_settings_dictionary_title)
    is SidePanelDestination.MathSettings -> stringResource(R.string.settings_group_maths_title)
    is SidePanelDestination.SyncSettings -> stringResource(R.string.side_panel_settings_sync_title)
    is SidePanelDestination.NetworkSettings -> stringResource(R.string.side_panel_settings_network_title)
    is SidePanelDestination.BackupSettings -> stringResource(R.string.side_panel_settings_backup_title)
    is SidePanelDestination.PrivacySettings -> stringResource(R.string.side_panel_settings_privacy_title)
    is SidePanelDestination.NeboAISettings -> stringResource(R.string.side_panel_settings_nebo_ai_title)
    is SidePanelDestination.InternalSettings -> stringResource(R.string.internal_side_panel_settings_title)
}

/**
 * A fragment's tag: its class name, or [BackupRestoreFragment.FRAGMENT_TAG] for the backup screen,
 * where a backup file shared to the app is handed on.
 */
private fun fragmentTag(fragmentClass: Class<out Fragment>): String =
    if (BackupRestoreFragment::class.java.isAssignableFrom(fragmentClass)) BackupRestoreFragment.FRAGMENT_TAG else fragmentClass.name

/**
 * Deterministic positive, non-zero `Int` derived only from [tag], used as a
 * fragment container view id. Masking with [Int.MAX_VALUE] keeps the result
 * non-negative.
 */
private fun stableViewIdForTag(tag: String): Int {
    // Clearing the sign bit keeps the value non-negative before the remainder is taken, so raw
    // lies in 0 until 0xFFFFFF minus one. For example, a hashCode of -1 masks to Int.MAX_VALUE,
    // and the remainder then gives 127.
    val raw = (tag.hashCode() and Int.MAX_VALUE) % 0xFFFFFF
    // A masked hash that is an exact multiple of 0xFFFFFF, such as 0xFFFFFF itself, gives raw 0,
    // which is returned as 1 so the id is never zero.
    return if (raw == 0) 1 else raw
}
