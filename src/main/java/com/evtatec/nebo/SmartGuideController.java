/*
 * Binds a SmartGuide to the page of the current EditingController and turns its block actions into
 * page operations. setEditingController drives the lifecycle. It detaches the previous
 * controller's page listener and preference listener, builds one SmartGuide lazily, and registers
 * for scroll and preference changes. Passing null tears the SmartGuide down. Each action callback
 * reads the editing controller through a weak reference and opens a fresh PageController per call
 * in try-with-resources. Most of them do nothing when the controller or page is gone. Export and
 * typeset go through BlockActionCallback, while scroll offsets and the prompter preference are
 * forwarded to the SmartGuide and its manager.
 */
package com.evtatec.nebo;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.View;

import com.evtatec.atk.core.ViewTransform;
import com.evtatec.atk.core.ui.utils.FontManager;
import com.evtatec.atk.text.StyleType;
import com.evtatec.atk.ui.MenuType;
import com.evtatec.atk.ui.SmartGuide;
import com.evtatec.atk.ui.SmartGuideComponent;
import com.evtatec.nebo.common.utils.FeatureHelper;
import com.evtatec.nebo.editing.EditingController;
import com.evtatec.nebo.editing.impl.ui.DocumentTouchController;
import com.evtatec.nebo.freemium.FreemiumLimitationTrigger;
import com.evtatec.nebo.log.TechnicalLogger;
import com.evtatec.nebo.log.TechnicalLoggerExt;
import com.evtatec.snt.core.LayoutGrid;
import com.evtatec.snt.core.PageController;
import com.evtatec.snt.core.SmartGuideManager;

import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * One instance serves as scroll listener for the touch feature, action listener for the SmartGuide
 * and preference listener, and setEditingController wires up all three roles.
 */
public class SmartGuideController implements DocumentTouchController.ScrollListener,
        SmartGuide.ActionListener, SharedPreferences.OnSharedPreferenceChangeListener {

    private static final String TAG = "SmartGuideController";

    /**
     * Held weakly and initialised to an empty reference, so get() returns null before the first
     * binding and after the controller is collected.
     */
    private WeakReference<EditingController> mEditingCtrlRef;
    /**
     * Created on the first successful binding and reused when later editing controllers are bound,
     * and deleted and nulled only on unbinding.
     */
    private SmartGuide mSmartGuide;

    private final TechnicalLogger mLogger;

    /**
     * Receives the block actions that need to be handled outside of the page.
     */
    public interface BlockActionCallback {
        /**
         * Receives the trigger together with the work to run; onTypesetTriggered passes box
         * typesetting as the runnable, so whether and when it runs is up to the implementation.
         */
        void tryUsePremiumFeature(FreemiumLimitationTrigger trigger, Function0<Unit> runnable);
        void exportToPowerPoint(String boxId);
    }

    /**
     * Set to null when setEditingController receives a null controller or view, after which export
     * requests are dropped.
     */
    private BlockActionCallback mBlockActionCallback;

    public SmartGuideController(TechnicalLogger logger, BlockActionCallback callback) {
        mEditingCtrlRef = new WeakReference<>(null);
        mLogger = logger;
        mBlockActionCallback = callback;
    }

    /**
     * Rebinding the same controller returns early without re-registering anything. Otherwise the
     * old page's manager loses its listener and its guide is cleared before the new page is
     * attached.
     */
    public void setEditingController(EditingController editingCtrl, View view) {
        EditingController previousEditingCtrl = mEditingCtrlRef.get();
        if (previousEditingCtrl != null) {
            if (previousEditingCtrl == editingCtrl) {
                return;
            }
            // getPageControllerNewRef hands out a new reference that try-with-resources closes,
            // and the SmartGuideManager is closed the same way.
            try (PageController page = previousEditingCtrl.getPageControllerNewRef()) {
                if (page != null) {
                    try (SmartGuideManager smartGuideManager = page.getSmartGuideManager()) {
                        if (smartGuideManager != null) {
                            smartGuideManager.setSmartGuideComponentListener(null);
                            smartGuideManager.clearSmartGuide();
                        }
                    }
                }
            }
            // Preferences are looked up through the previous controller's context because
            // registration used that controller's context.
            Context previousContext = previousEditingCtrl.getContext();
            if (null != previousContext) {
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(previousContext);
                preferences.unregisterOnSharedPreferenceChangeListener(this);
            }
        }
        SmartGuide smartGuide;
        if (null != editingCtrl && null != view) {
            try (PageController page = editingCtrl.getPageControllerNewRef()) {
                Context context = editingCtrl.getContext();

                // This early return skips the assignment at the end, so mEditingCtrlRef keeps its
                // old value.
                if (null == page || null == context) {
                    return;
                }
                try (SmartGuideManager smartGuideManager = page.getSmartGuideManager()) {
                    if (mSmartGuide == null) {
                        ViewTransform transform = page.getViewTransform();
                        LayoutGrid grid = page.getGrid();
                        float lineGap = grid.lineGap();
                        // The grid is needed only for its line gap and is released with delete()
                        // right after reading it.
                        grid.delete();
                        // The SmartGuide starts at the touch feature's current vertical scroll
                        // position, and later positions arrive through onScrollTo.
                        smartGuide = new SmartGuide(context, view, smartGuideManager.getSmartGuideComponent(), transform, lineGap, editingCtrl.getTouchFeatureImpl().getVerticalScrollPos());
                        smartGuide.setCustomTypeface(FontManager.getTypeface("MyScriptInter Regular"));
                        smartGuide.setBackgroundColor(Color.WHITE);
                        smartGuide.setActionListener(SmartGuideController.this);
                        mSmartGuide = smartGuide;
                    }

                    // Registration happens on every binding, including when the SmartGuide was
                    // already built for an earlier controller.
                    editingCtrl.getTouchFeatureImpl().addScrollListener(SmartGuideController.this);
                    smartGuideManager.setSmartGuideComponentListener(mSmartGuide);

                    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
                    preferences.registerOnSharedPreferenceChangeListener(this);
                    // The stored setting is applied straight away so the manager reflects it
                    // without waiting for a change event.
                    applyPreferences(preferences, context.getResources(), smartGuideManager);
                }
            }
        } else {
            // A null controller or view means unbind: the callback is dropped and the SmartGuide
            // is detached, cleared and deleted, so the next binding builds a new one.
            mBlockActionCallback = null;
            smartGuide = mSmartGuide;
            if (smartGuide != null) {
                smartGuide.setActionListener(null);
                smartGuide.clearSmartGuide();
                smartGuide.delete();
                mSmartGuide = null;
            }
        }
        // Reached on both binding and unbinding; with a null controller this stores an empty
        // reference, so later page-based actions find no page and do nothing.
        mEditingCtrlRef = new WeakReference<>(editingCtrl);
    }

    @Override
    public boolean hasSelection() {
        // False when the controller has been collected or no page is available.
        EditingController editingCtrl = (mEditingCtrlRef == null ? null : mEditingCtrlRef.get());
        try (PageController page = editingCtrl != null ?editingCtrl.getPageControllerNewRef() : null) {
            return page != null && page.hasSelection();
        }
    }

    @Override
    public void onHorizontalScrollDisabledChanged(boolean v) {

    }

    @Override
    public void onScrollTo(int scrollX, int scrollY) {
        // Only scrollY is forwarded, consistent with the vertical position given when the
        // SmartGuide was created.
        if (mSmartGuide != null) {
            mSmartGuide.onScrollTo(scrollY);
        }
    }

    @Override
    public void onScrollEnd(int scrollX, int scrollY) {

    }

    public boolean requestActionMenuDismiss() {
        if (mSmartGuide != null) {
            // Returns false when no SmartGuide exists, otherwise whatever the SmartGuide reports
            // for the dismissal request.
            return mSmartGuide.requestActionMenuDismiss();
        }
        return false;
    }

    /**
     * Reads the prompter preference, falling back to the boolean resource default when the key is
     * unset, and uses it as the manager's conversion-preview setting.
     */
    private void applyPreferences(SharedPreferences preferences, Resources resources, SmartGuideManager smartGuideManager) {
        smartGuideManager.setSettingsShowConversionPreview(preferences.getBoolean(
                resources.getString(R.string.pref_prompter_key),
                resources.getBoolean(R.bool.pref_enable_prompter_default)));
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        // Any key change, not only the prompter key, re-reads that one preference; nothing happens
        // when the controller, its context or its page is gone.
        EditingController editingCtrl = (mEditingCtrlRef == null ? null : mEditingCtrlRef.get());
        Context context = editingCtrl != null ? editingCtrl.getContext() : null;
        if (context != null) {
            try (PageController page = editingCtrl.getPageControllerNewRef()) {
                if (page == null) {
                    return;
                }
                try (SmartGuideManager smartGuideManager = page.getSmartGuideManager()) {
                    applyPreferences(preferences, context.getResources(), smartGuideManager);
                }
            }
        }
    }

    @Override
    public void onPowerPointExportTriggered(SmartGuideComponent mSmartGuideComponent) {
        EditingController editingCtrl = (mEditingCtrlRef == null ? null : mEditingCtrlRef.get());
        Context context = editingCtrl != null ? editingCtrl.getContext() : null;
        // Export needs a callback, a live context and the export_enabled feature flag; if any of
        // them is missing the action is dropped without logging.
        if (mBlockActionCallback != null && context != null && FeatureHelper.checkFeatureAvailable(context, R.bool.export_enabled)) {
            // The prompter id is passed as a supplier rather than a ready string, leaving its
            // evaluation to the logger.
            TechnicalLoggerExt.logAction(mLogger, TAG, "Export to PPTX", mSmartGuideComponent::prompterId);
            mBlockActionCallback.exportToPowerPoint(mSmartGuideComponent.prompterId());
        }
    }

    @Override
    public void onCopyTriggered(SmartGuideComponent mSmartGuideComponent) {
        EditingController editingCtrl = (mEditingCtrlRef == null ? null : mEditingCtrlRef.get());
        try (PageController page = editingCtrl != null ? editingCtrl.getPageControllerNewRef() : null) {
            if (page != null) {
                TechnicalLoggerExt.logAction(mLogger, TAG, "Copy Block", mSmartGuideComponent::prompterId);
                // Copy, cut and delete act on the page itself; the component passed in only
                // supplies the id written to the log.
                page.copy();
            }
        }
    }

    @Override
    public void onCutTriggered(SmartGuideComponent mSmartGuideComponent) {
        EditingController editingCtrl = (mEditingCtrlRef == null ? null : mEditingCtrlRef.get());
        try (PageController page = editingCtrl != null ? editingCtrl.getPageControllerNewRef() : null) {
            if (page != null) {
                TechnicalLoggerExt.logAction(mLogger, TAG, "Cut Block", mSmartGuideComponent::prompterId);
                page.cut();
            }
        }
    }

    @Override
    public void onDeleteTriggered(SmartGuideComponent mSmartGuideComponent) {
        EditingController editingCtrl = (mEditingCtrlRef == null ? null : mEditingCtrlRef.get());
        try (PageController page = editingCtrl != null ? editingCtrl.getPageControllerNewRef() : null) {
            if (page != null) {
                TechnicalLoggerExt.logAction(mLogger, TAG, "Delete Block", mSmartGuideComponent::prompterId);
                page.remove();
            }
        }
    }

    @Override
    public void onTypesetTriggered(SmartGuideComponent mSmartGuideComponent) {
        TechnicalLoggerExt.logAction(mLogger, TAG, "Convert Block", mSmartGuideComponent::prompterId);
        // Typesetting is wrapped in a Function0 returning Unit.INSTANCE, so the callback decides
        // whether it runs.
        mBlockActionCallback.tryUsePremiumFeature(FreemiumLimitationTrigger.TRIGGER_AI_BUTTON_SHOW_HIDE_SETTING, () -> {
            mSmartGuideComponent.typesetCurrentBox();
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onListify(SmartGuideComponent mSmartGuideComponent, String type) {
        EditingController editingCtrl = (mEditingCtrlRef == null ? null : mEditingCtrlRef.get());
        try (PageController page = editingCtrl != null ? editingCtrl.getPageControllerNewRef() : null) {
            if (page != null) {
                TechnicalLoggerExt.logAction(mLogger, TAG, "Listify Block", () -> type + " on " + mSmartGuideComponent.prompterId());
                // The list type string is passed through unchanged, tagged with
                // MenuType.SMARTGUIDE.
                page.listify(type, MenuType.SMARTGUIDE);
            }
        }
    }

    @Override
    public void onTextify(SmartGuideComponent mSmartGuideComponent) {
        EditingController editingCtrl = (mEditingCtrlRef == null ? null : mEditingCtrlRef.get());
        try (PageController page = editingCtrl != null ? editingCtrl.getPageControllerNewRef() : null) {
            if (page != null) {
                TechnicalLoggerExt.logAction(mLogger, TAG, "Textify Block", mSmartGuideComponent::prompterId);
                page.textify(MenuType.SMARTGUIDE);
            }
        }
    }

    @Override
    public void onBlockTypeChanged(SmartGuideComponent mSmartGuideComponent, StyleType targetType) {
        TechnicalLoggerExt.logAction(mLogger, TAG, "Change Block Type", () -> targetType.name() + " on " + mSmartGuideComponent.prompterId());
        // Like typeset, this acts on the component directly instead of the page, converting the
        // enum with swigValue().
        mSmartGuideComponent.changeStyle(targetType.swigValue());
    }

    @Override
    public boolean isProcessPendingOrRequired() {
        EditingController editingCtrl = (mEditingCtrlRef == null ? null : mEditingCtrlRef.get());
        try (PageController page = editingCtrl != null ? editingCtrl.getPageControllerNewRef() : null) {
            // Reported as pending while the page is busy, and false when no page is available.
            return page != null && page.isBusy();
        }
    }

    public void setBackgroundColor(int backgroundColor) {
        // Has no effect before the first binding or after unbinding; a new SmartGuide always
        // starts white.
        if (mSmartGuide != null) {
            mSmartGuide.setBackgroundColor(backgroundColor);
        }
    }

}
