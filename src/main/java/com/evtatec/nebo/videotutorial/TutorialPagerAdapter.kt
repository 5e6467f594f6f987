/*
 * Supplies one slide fragment per TutorialData entry to the pager and caches each instantiated
 * slide by position. instantiateItem passes the current media player configurer to each slide, and
 * destroyItem clears it. After resetMediaPlayerConfigurer runs, later slides receive null.
 */
package com.evtatec.nebo.videotutorial

import android.util.SparseArray
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Adapts the tutorial popup to the necessary number of tutorial slides.
 */
class TutorialPagerAdapter(
		fragmentManager: FragmentManager,
		private var mediaPlayerConfigurer: IMediaPlayerConfigurer?,
		private val data: Array<TutorialData>)
	: FragmentPagerAdapter(fragmentManager) {

	/**
	 * The adaptee fragments.
	 */
	private val fragments = SparseArray<TutorialSlideFragment>()

	/**
	 * Only the adapter's own reference is cleared; cached slides keep theirs until destroyItem.
	 */
	internal fun resetMediaPlayerConfigurer() {
		mediaPlayerConfigurer = null
	}

	override fun getItem(position: Int): TutorialSlideFragment {
		val item = data[position]
		val fragment = fragments[position]
		// A cached slide is returned when present; otherwise a new one is built from that
		// position's data.
		return fragment ?: TutorialSlideFragment.newInstance(item.video, item.titleStringRes, item.bodyStringRes, item.videoAspectRatioStringRes)
	}

	override fun instantiateItem(container: ViewGroup, position: Int): TutorialSlideFragment {
		val fragment = super.instantiateItem(container, position) as TutorialSlideFragment
		fragment.mediaPlayerConfigurer = mediaPlayerConfigurer
		fragments.put(position, fragment)
		return fragment
	}

	override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
		super.destroyItem(container, position, obj)
		// The configurer is cleared before the slide leaves the cache.
		fragments[position].mediaPlayerConfigurer = null
		fragments.remove(position)
	}

	override fun getCount(): Int {
		return data.size
	}
}
