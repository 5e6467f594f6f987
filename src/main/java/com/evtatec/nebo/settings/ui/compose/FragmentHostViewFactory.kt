/*
 * Creates a FragmentContainerView and, once it attaches to a window, fills it with the tagged
 * fragment. If the tag is unused, a fragment from createFragment is committed with replace under
 * that tag. Otherwise the existing fragment gets the navigator, and in a posted message any
 * fragment in this container whose view is missing is detached and reattached. The view id must
 * match the id that replace and the later filter use.
 */
package com.evtatec.nebo.settings.ui.compose

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager

import com.evtatec.android.utils.Navigator
import com.evtatec.android.utils.NestedFragment

private class FragmentHostViewFactory(
  private val viewId: Int,
  private val fragmentManager: FragmentManager,
  private val tag: String,
  private val createFragment: () -> Fragment,
  private val navigator: Navigator,
) : (Context) -> FragmentContainerView {
  override fun invoke(ctx: Context): FragmentContainerView {
    return FragmentContainerView(ctx).apply {
      id = viewId
      // Fragment work is deferred until the container view is attached to a window.
      addOnAttachStateChangeListener(object : android.view.View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: android.view.View) {
          // Removing the listener first means the setup below runs only on the first attach.
          removeOnAttachStateChangeListener(this)
          // Flushing pending transactions lets the tag lookup see fragments that were added or
          // removed just before.
          if (!fragmentManager.isStateSaved) {
            fragmentManager.executePendingTransactions()
          }
          val existing = fragmentManager.findFragmentByTag(this@FragmentHostViewFactory.tag)
          if (existing == null) {
            val fragment = createFragment()
            (fragment as? NestedFragment)?.navigator = navigator
            fragmentManager.beginTransaction()
              .replace(viewId, fragment, this@FragmentHostViewFactory.tag)
              .commit()
          } else {
            (existing as? NestedFragment)?.navigator = navigator
            // Fragments bound to this container whose view is not in the hierarchy are
            // detached and reattached so that their views get recreated.
            v.post {
              if (fragmentManager.isStateSaved) return@post
              // Matches attached fragments in this container whose view is null or has no parent.
              val bound = fragmentManager.fragments.filter {
                it.id == viewId && !it.isDetached && it.view?.parent == null
              }
              for (fragment in bound) {
                // Each detach and attach commits synchronously, so the fragment's view is rebuilt
                // before the next fragment is handled.
                fragmentManager.beginTransaction().detach(fragment).commitNow()
                fragmentManager.beginTransaction().attach(fragment).commitNow()
              }
            }
          }
        }

        override fun onViewDetachedFromWindow(v: android.view.View) { /* no-op */ }
      })
    }
  }
}
