/*
 * Publishes the color inversion policy for the current theme as LiveData: an identity policy for
 * light mode and an HSL-based inversion for dark mode, which invertColor then applies. A lifecycle
 * callback covering the whole application, registered in init, re-reads dark mode whenever an
 * activity from a com.evtatec package is being created. It then sets the matching policy on the
 * main dispatcher. Until the first such activity appears, the light policy applies.
 */
package com.evtatec.nebo

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.evtatec.android.utils.ActivityLifecycleCallbacksAdapter
import com.evtatec.android.utils.DarkModeUtils
import com.evtatec.atk.core.HSLColorInversionPolicy
import com.evtatec.atk.core.IColorInversionPolicy
import com.evtatec.atk.core.IdentityColorInversionPolicy
import com.evtatec.nebo.common.ColorPolicyRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The suppression covers onActivityPreCreated, which the platform only calls from API 29 on; the
 * SDK checks inside the callbacks make sure each activity updates the policy once.
 */
@SuppressLint("NewApi")
class ColorPolicyRepositoryImpl(application: Application): ColorPolicyRepository {
    private var parentJob = Job()
    private val scope = CoroutineScope(parentJob + Dispatchers.Main)
    private val lightColorPolicy = IdentityColorInversionPolicy()
    private val darkColorPolicy = HSLColorInversionPolicy()
    override val colorPolicy = MutableLiveData<IColorInversionPolicy>(lightColorPolicy)

    private val onLifecycleUpdate = object : ActivityLifecycleCallbacksAdapter() {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            super.onActivityCreated(activity, savedInstanceState)
            // Before Q there is no pre-create callback, so the policy is set here instead; on Q
            // and later this branch is skipped so the update does not happen twice.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                if (activity.isMyScriptActivity()) {
                    scope.launch {
                        colorPolicy.value = if (DarkModeUtils.isDarkMode(activity))
                            darkColorPolicy
                        else
                            lightColorPolicy
                    }
                }
            }
        }

        override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {
            super.onActivityPreCreated(activity, savedInstanceState)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (activity.isMyScriptActivity()) {
                    scope.launch {
                        colorPolicy.value = if (DarkModeUtils.isDarkMode(activity))
                            darkColorPolicy
                        else
                            lightColorPolicy
                    }
                }
            }
        }
    }

    init {
        application.registerActivityLifecycleCallbacks(onLifecycleUpdate)
    }

    /**
     * Delegates to the current policy; if the LiveData value is null, the input color is returned
     * unchanged.
     */
    override fun invertColor(color: Int): Int {
        return colorPolicy.value?.invertColor2(color) ?: color
    }

    private fun Activity.isMyScriptActivity(): Boolean {
        // This is a substring match, so any package containing com.evtatec counts. Classes
        // without a package never match.
        return javaClass.`package`?.name?.contains("com.evtatec") ?: false
    }
}
