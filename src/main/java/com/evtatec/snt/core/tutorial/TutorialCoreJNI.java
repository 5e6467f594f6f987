/*
 * Declares the native entry points that the wrapper classes in this package call to reach native
 * Tutorial, TutorialState, TutorialStepManager, TutorialRecognitionManager and
 * TutorialDocumentPathBuilder objects. Instance calls pass the object's native pointer as a long,
 * followed by its Java wrapper. Static accessors and factory calls take no instance pointer.
 * Strings cross the boundary as byte arrays: the wrappers shown encode them before the call and
 * decode returned bytes as UTF-8 afterwards. Returned longs are native pointers that callers wrap,
 * treating 0 as null, and the delete_ entries free a native object, as the shown wrappers do from
 * delete().
 */
package com.evtatec.snt.core.tutorial;

import com.evtatec.atk.core.ITypesetListener;
import com.evtatec.atk.core.SWIGVectorString;
import com.evtatec.atk.core.ViewTransform;
import com.evtatec.snt.core.PageController;

/**
 * Package-private, so only classes in this package can call these natives; every member is static
 * and native, and the class holds no fields of its own.
 */
class TutorialCoreJNI {
    /**
     * Creates a native path builder from root path, locale and state id, in the order
     * TutorialDocumentPathBuilder's constructor passes them, and returns its pointer, which that
     * wrapper then owns.
     */
    public final static native long new_TutorialDocumentPathBuilder(byte[] arg0, byte[] arg1, byte[] arg2);
    /**
     * The raw pointer is what native code uses; passing the wrapper as well keeps it strongly
     * reachable, so its finalizer cannot free the native object while the call is running.
     */
    public final static native byte[] TutorialDocumentPathBuilder_build(long arg0, TutorialDocumentPathBuilder arg1);
    public final static native void TutorialDocumentPathBuilder_setLocale(long arg0, TutorialDocumentPathBuilder arg1, byte[] arg2);
    public final static native void TutorialDocumentPathBuilder_setRootPath(long arg0, TutorialDocumentPathBuilder arg1, byte[] arg2);
    public final static native void TutorialDocumentPathBuilder_setStateId(long arg0, TutorialDocumentPathBuilder arg1, byte[] arg2);
    /**
     * Frees the native builder; the wrapper reaches this at most once per owned pointer, because
     * delete() clears the ownership flag and zeroes the pointer around the call.
     */
    public final static native void delete_TutorialDocumentPathBuilder(long arg0);

    /**
     * Getter and setter with no instance pointer, so they read and write one value shared across
     * states rather than one per state.
     */
    public final static native long TutorialState_DEFAULT_TEXT_BLOCK_TYPE_get();
    public final static native void TutorialState_DEFAULT_TEXT_BLOCK_TYPE_set(long arg0);
    /**
     * The gesture policy travels as a raw long in both directions; nothing here maps it to a Java
     * type.
     */
    public final static native void TutorialState_setGesturePolicy(long arg0, TutorialState arg1, long arg2);
    public final static native long TutorialState_gesturePolicy(long arg0, TutorialState arg1);
    /**
     * After the state itself, takes a PageController and a ViewTransform, each as pointer plus
     * wrapper for the same reachability reason as above, and then a string as bytes.
     */
    public final static native void TutorialState_extraInit(long arg0, TutorialState arg1, long arg2, PageController arg3, long arg4, ViewTransform arg5, byte[] arg6);
    public final static native void TutorialState_setTextBoxType(long arg0, TutorialState arg1, long arg2);
    public final static native void delete_TutorialState(long arg0);
    public final static native byte[] TutorialState_getStateTitle(long arg0, TutorialState arg1);
    /**
     * Both return pointers to native string containers rather than Java arrays, so a caller must
     * wrap the long before reading the tip image names or texts.
     */
    public final static native long TutorialState_getTipsImageNames(long arg0, TutorialState arg1);
    public final static native long TutorialState_getTipsTexts(long arg0, TutorialState arg1);
    public final static native boolean TutorialState_shouldForceBigTypesetTextFont(long arg0, TutorialState arg1);
    /**
     * Returns a raw int code; unlike requestStatesStatusAfterRecognition, no enum conversion is
     * declared for it here.
     */
    public final static native int TutorialState_stateInfo(long arg0, TutorialState arg1);
    public final static native boolean TutorialState_initIsAsynchronous(long arg0, TutorialState arg1);

    public final static native void delete_TutorialStepManager(long arg0);
    public final static native void TutorialStepManager_sync(long arg0, TutorialStepManager arg1);
    public final static native void TutorialStepManager_activateGesture(long arg0, TutorialStepManager arg1);
    /**
     * stopGestures has two overloads: __SWIG_0 passes an explicit boolean, while __SWIG_1 below
     * omits it and leaves that choice to the native side.
     */
    public final static native void TutorialStepManager_stopGestures__SWIG_0(long arg0, TutorialStepManager arg1, boolean arg2);
    public final static native void TutorialStepManager_resetAll(long arg0, TutorialStepManager arg1);
    public final static native void TutorialStepManager_stopGestures__SWIG_1(long arg0, TutorialStepManager arg1);
    public final static native void TutorialStepManager_resetTraining(long arg0, TutorialStepManager arg1);
    public final static native void TutorialStepManager_resetExample(long arg0, TutorialStepManager arg1);
    /**
     * Hands the step manager a recognition manager as pointer plus wrapper; the two getters below
     * return the training and example managers as bare pointers that the caller must wrap.
     */
    public final static native void TutorialStepManager_setTrainingRecognitionManager(long arg0, TutorialStepManager arg1, long arg2, TutorialRecognitionManager arg3);
    public final static native void TutorialStepManager_setAsyncInitIsDone(long arg0, TutorialStepManager arg1);
    public final static native long TutorialStepManager_getTutorialTrainingRecognitionManager(long arg0, TutorialStepManager arg1);
    public final static native long TutorialStepManager_getTutorialExampleRecognitionManager(long arg0, TutorialStepManager arg1);
    public final static native byte[] TutorialStepManager_getText(long arg0, TutorialStepManager arg1);
    public final static native void TutorialStepManager_registerListeners(long arg0, TutorialStepManager arg1);
    public final static native boolean TutorialStepManager_loaded(long arg0, TutorialStepManager arg1);
    public final static native boolean TutorialStepManager_generated(long arg0, TutorialStepManager arg1);

    /**
     * Two pairs of accessors for class-wide string values, with no instance pointer;
     * TutorialRecognitionManager exposes them as static getters and setters that handle the byte
     * encoding.
     */
    public final static native byte[] TutorialRecognitionManager_HIGHLIGHT_TAG_NAME_get();
    public final static native void TutorialRecognitionManager_HIGHLIGHT_TAG_NAME_set(byte[] arg0);
    public final static native byte[] TutorialRecognitionManager_STORED_SELECTION_TAG_NAME_get();
    public final static native void TutorialRecognitionManager_STORED_SELECTION_TAG_NAME_set(byte[] arg0);
    /**
     * Builds a new native manager from an existing one's pointer and wrapper; it backs the
     * TutorialRecognitionManager constructor that takes another manager.
     */
    public final static native long new_TutorialRecognitionManager__SWIG_0(long arg0, TutorialRecognitionManager arg1);
    public final static native long TutorialRecognitionManager_getPageController(long arg0, TutorialRecognitionManager arg1);
    public final static native void delete_TutorialRecognitionManager(long arg0);
    public final static native void TutorialRecognitionManager_erasePendingTasks(long arg0, TutorialRecognitionManager arg1);
    public final static native void TutorialRecognitionManager_awaitPendingTasks(long arg0, TutorialRecognitionManager arg1);
    public final static native void TutorialRecognitionManager_applyEnabledStyle(long arg0, TutorialRecognitionManager arg1);
    public final static native void TutorialRecognitionManager_enableAndDisableGestures(long arg0, TutorialRecognitionManager arg1);
    /**
     * Takes the expected text as bytes and returns an int status code, which the wrapper converts
     * through TutorialStateStatus.swigToEnum.
     */
    public final static native int TutorialRecognitionManager_requestStatesStatusAfterRecognition(long arg0, TutorialRecognitionManager arg1, byte[] arg2);
    public final static native void TutorialRecognitionManager_resetPage(long arg0, TutorialRecognitionManager arg1);
    public final static native void TutorialRecognitionManager_removeListener(long arg0, TutorialRecognitionManager arg1);
    public final static native boolean TutorialRecognitionManager_initIsDone(long arg0, TutorialRecognitionManager arg1);
    public final static native void TutorialRecognitionManager_setShouldNotifyCallbacks(long arg0, TutorialRecognitionManager arg1, boolean arg2);
    public final static native void TutorialRecognitionManager_setInitIsDone(long arg0, TutorialRecognitionManager arg1, boolean arg2);
    public final static native void TutorialRecognitionManager_setTextBoxId(long arg0, TutorialRecognitionManager arg1, byte[] arg2);
    public final static native long TutorialRecognitionManager_tutorialState(long arg0, TutorialRecognitionManager arg1);
    public final static native void TutorialRecognitionManager_setIsReady(long arg0, TutorialRecognitionManager arg1, boolean arg2);
    public final static native void TutorialRecognitionManager_setIsUserAction(long arg0, TutorialRecognitionManager arg1, boolean arg2);
    public final static native void TutorialRecognitionManager_registerTutorialEventListener(long arg0, TutorialRecognitionManager arg1);
    public final static native void TutorialRecognitionManager_unregisterTutorialEventListener(long arg0, TutorialRecognitionManager arg1);
    public final static native byte[] TutorialRecognitionManager_getText(long arg0, TutorialRecognitionManager arg1);
    /**
     * Full constructor: engine resource path and initial locale as bytes, then PageController,
     * Tutorial and TutorialState each as pointer plus wrapper, the typeset listener as an object
     * alone, and a final notify flag; __SWIG_2 below is the same call without that flag.
     */
    public final static native long new_TutorialRecognitionManager__SWIG_1(byte[] arg0, byte[] arg1, long arg2, PageController arg3, ITypesetListener arg4, long arg5, Tutorial arg6, long arg7, TutorialState arg8, boolean arg9);
    public final static native long new_TutorialRecognitionManager__SWIG_2(byte[] arg0, byte[] arg1, long arg2, PageController arg3, ITypesetListener arg4, long arg5, Tutorial arg6, long arg7, TutorialState arg8);

    public final static native void delete_Tutorial(long arg0);
    public final static native void Tutorial_resetStyles(long arg0, Tutorial arg1);
    /**
     * Static generator factories taking five strings, a string vector as pointer plus wrapper,
     * both listeners and a ViewTransform; __SWIG_0 adds a trailing boolean that __SWIG_1 leaves
     * out.
     */
    public final static native long Tutorial_createGenerator__SWIG_0(byte[] arg0, byte[] arg1, byte[] arg2, byte[] arg3, byte[] arg4, long arg5, SWIGVectorString arg6, ITutorialListener arg7, ITypesetListener arg8, long arg9, ViewTransform arg10, boolean arg11);
    public final static native long Tutorial_createGenerator__SWIG_1(byte[] arg0, byte[] arg1, byte[] arg2, byte[] arg3, byte[] arg4, long arg5, SWIGVectorString arg6, ITutorialListener arg7, ITypesetListener arg8, long arg9, ViewTransform arg10);
    public final static native void Tutorial_save(long arg0, Tutorial arg1);
    public final static native void Tutorial_saveToTemp(long arg0, Tutorial arg1);
    public final static native boolean Tutorial_discardUnsavedChanges(long arg0, Tutorial arg1);
    public final static native void Tutorial_done(long arg0, Tutorial arg1);
    public final static native int Tutorial_currentStateIndex(long arg0, Tutorial arg1);
    /**
     * Unlike moveToStateIndex below, which reports success as a boolean, this setter returns
     * nothing, so the caller gets no sign of whether the index was accepted.
     */
    public final static native void Tutorial_setCurrentStateIndex(long arg0, Tutorial arg1, int arg2);
    public final static native void Tutorial_setHorizontalMargins(long arg0, Tutorial arg1, float arg2, float arg3);
    public final static native long Tutorial_getCurrentState(long arg0, Tutorial arg1);
    public final static native boolean Tutorial_moveToStateIndex(long arg0, Tutorial arg1, int arg2);
    public final static native void Tutorial_startGestureAnimationExample(long arg0, Tutorial arg1);
    public final static native void Tutorial_startGestureAnimationTraining(long arg0, Tutorial arg1);
    public final static native void Tutorial_stopGestureAnimationExample(long arg0, Tutorial arg1);
    public final static native void Tutorial_stopGestureAnimationTraining(long arg0, Tutorial arg1);
    public final static native void Tutorial_enableActivePen(long arg0, Tutorial arg1, boolean arg2);
    public final static native boolean Tutorial_isActivePenModeEnabled(long arg0, Tutorial arg1);
    /**
     * Returns a bare state pointer for the given index; the caller wraps it and treats 0 as null,
     * as TutorialRecognitionManager does for its own state pointer.
     */
    public final static native long Tutorial_getStateAtIndex(long arg0, Tutorial arg1, int arg2);
    public final static native int Tutorial_getNumberOfStates(long arg0, Tutorial arg1);
    public final static native int Tutorial_getNumberOfUnlockedStates(long arg0, Tutorial arg1);
    public final static native void Tutorial_setNumberOfUnlockedStates(long arg0, Tutorial arg1, int arg2);
    public final static native void Tutorial_sync(long arg0, Tutorial arg1);
    /**
     * Static and argument-free, so it yields one extension for all tutorials rather than one per
     * instance.
     */
    public final static native byte[] Tutorial_fileExtension();
    public final static native boolean Tutorial_canBeLoaded(long arg0, Tutorial arg1, int arg2);
    public final static native boolean Tutorial_loaded(long arg0, Tutorial arg1, int arg2);
    public final static native void Tutorial_markLoaded(long arg0, Tutorial arg1, int arg2);
    public final static native byte[] Tutorial_getText(long arg0, Tutorial arg1, int arg2);
    public final static native long Tutorial_resourcesDirs(long arg0, Tutorial arg1);
    public final static native long Tutorial_viewTransform(long arg0, Tutorial arg1);
    /**
     * Listener interfaces are passed as Java objects alone, with no native pointer ahead of them,
     * unlike the wrapped native classes.
     */
    public final static native void Tutorial_addTutorialListener(long arg0, Tutorial arg1, ITutorialListener arg2);
    public final static native void Tutorial_removeTutorialListener(long arg0, Tutorial arg1, ITutorialListener arg2);
    public final static native void Tutorial_addTutorialAnimationListener(long arg0, Tutorial arg1, ITutorialAnimationListener arg2);
    public final static native void Tutorial_removeTutorialAnimationListener(long arg0, Tutorial arg1, ITutorialAnimationListener arg2);
    public final static native byte[] Tutorial_generatedDocumentsDir(long arg0, Tutorial arg1);
    /**
     * Eight static factory overloads cover every combination of three choices: with or without an
     * ITutorialListener, two float margins or a ViewTransform as pointer plus wrapper, and with or
     * without a trailing boolean. For example, __SWIG_2 takes the listener, the floats and the
     * boolean, while __SWIG_5 has no listener, takes the ViewTransform and omits the boolean.
     */
    public final static native long Tutorial_createTutorial__SWIG_0(byte[] arg0, byte[] arg1, byte[] arg2, byte[] arg3, byte[] arg4, long arg5, SWIGVectorString arg6, ITypesetListener arg7, float arg8, float arg9, boolean arg10);
    public final static native long Tutorial_createTutorial__SWIG_1(byte[] arg0, byte[] arg1, byte[] arg2, byte[] arg3, byte[] arg4, long arg5, SWIGVectorString arg6, ITypesetListener arg7, float arg8, float arg9);
    public final static native long Tutorial_createTutorial__SWIG_2(byte[] arg0, byte[] arg1, byte[] arg2, byte[] arg3, byte[] arg4, long arg5, SWIGVectorString arg6, ITutorialListener arg7, ITypesetListener arg8, float arg9, float arg10, boolean arg11);
    public final static native long Tutorial_createTutorial__SWIG_3(byte[] arg0, byte[] arg1, byte[] arg2, byte[] arg3, byte[] arg4, long arg5, SWIGVectorString arg6, ITutorialListener arg7, ITypesetListener arg8, float arg9, float arg10);
    public final static native long Tutorial_createTutorial__SWIG_4(byte[] arg0, byte[] arg1, byte[] arg2, byte[] arg3, byte[] arg4, long arg5, SWIGVectorString arg6, ITypesetListener arg7, long arg8, ViewTransform arg9, boolean arg10);
    public final static native long Tutorial_createTutorial__SWIG_5(byte[] arg0, byte[] arg1, byte[] arg2, byte[] arg3, byte[] arg4, long arg5, SWIGVectorString arg6, ITypesetListener arg7, long arg8, ViewTransform arg9);
    public final static native long Tutorial_createTutorial__SWIG_6(byte[] arg0, byte[] arg1, byte[] arg2, byte[] arg3, byte[] arg4, long arg5, SWIGVectorString arg6, ITutorialListener arg7, ITypesetListener arg8, long arg9, ViewTransform arg10, boolean arg11);
    public final static native long Tutorial_createTutorial__SWIG_7(byte[] arg0, byte[] arg1, byte[] arg2, byte[] arg3, byte[] arg4, long arg5, SWIGVectorString arg6, ITutorialListener arg7, ITypesetListener arg8, long arg9, ViewTransform arg10);
    /**
     * Step factories and the step getter return bare pointers; getStepsCount gives the bound for
     * the index passed to getStepAtIndex.
     */
    public final static native long Tutorial_createExplanationStep(long arg0, Tutorial arg1);
    public final static native long Tutorial_createStep(long arg0, Tutorial arg1, int arg2);
    public final static native long Tutorial_getStepAtIndex(long arg0, Tutorial arg1, int arg2);
    public final static native int Tutorial_getStepsCount(long arg0, Tutorial arg1);
    public final static native void Tutorial_validateTutorialState(long arg0, Tutorial arg1, int arg2);
    /**
     * Builds a new native Tutorial from an existing instance's pointer and wrapper, following the
     * same pattern as the recognition manager's __SWIG_0 constructor.
     */
    public final static native long new_Tutorial(long arg0, Tutorial arg1);
}
