/*
 * Wraps a native tutorial recognition manager. Its constructors create the native object from
 * strings and wrapped native objects, and each instance method forwards to TutorialCoreJNI with
 * the native pointer and this wrapper. Two static pairs read and write class-wide tag names.
 * Strings go out through getBytes() and come back decoded as UTF-8. After delete() has run, the
 * pointer is 0, and later calls pass 0 to native code.
 */
package com.evtatec.snt.core.tutorial;

import com.evtatec.atk.core.ITypesetListener;
import com.evtatec.snt.core.PageController;

import java.nio.charset.StandardCharsets;

public class TutorialRecognitionManager {
    private transient long swigCPtr;
    /**
     * Ownership flag: delete() frees the native manager only while this is true, and every
     * constructor except the (long, boolean) one sets it to true.
     */
    private transient boolean swigCMemOwn;

    public TutorialRecognitionManager(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    /**
     * Maps null to 0, so native code receives a zero pointer instead of the Java call failing.
     */
    public static long getCPtr(TutorialRecognitionManager obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    /**
     * Lets garbage collection free an owned native manager that was never deleted explicitly.
     */
    protected void finalize() {
        delete();
    }

    /**
     * Synchronized so that finalize and an explicit call cannot both free the same pointer.
     * Ownership is cleared before the native delete, and the pointer is zeroed even when it is not
     * owned. Example: an owned wrapper frees the native object on its first call and does nothing
     * on the second.
     */
    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                TutorialCoreJNI.delete_TutorialRecognitionManager(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    /**
     * Static, so the value is shared by all managers rather than held per instance; a null
     * argument throws NullPointerException from getBytes().
     */
    public static void setHIGHLIGHT_TAG_NAME(String HIGHLIGHT_TAG_NAME) {
        TutorialCoreJNI.TutorialRecognitionManager_HIGHLIGHT_TAG_NAME_set(HIGHLIGHT_TAG_NAME.getBytes());
    }

    public static String getHIGHLIGHT_TAG_NAME() {
        return new String(TutorialCoreJNI.TutorialRecognitionManager_HIGHLIGHT_TAG_NAME_get(), StandardCharsets.UTF_8);
    }

    public static void setSTORED_SELECTION_TAG_NAME(String STORED_SELECTION_TAG_NAME) {
        TutorialCoreJNI.TutorialRecognitionManager_STORED_SELECTION_TAG_NAME_set(STORED_SELECTION_TAG_NAME.getBytes());
    }

    public static String getSTORED_SELECTION_TAG_NAME() {
        return new String(TutorialCoreJNI.TutorialRecognitionManager_STORED_SELECTION_TAG_NAME_get(), StandardCharsets.UTF_8);
    }

    public TutorialRecognitionManager(TutorialRecognitionManager manager) {
        // Creates a separate native manager from the given one and owns it; the passed wrapper
        // keeps its own pointer and ownership.
        this(TutorialCoreJNI.new_TutorialRecognitionManager__SWIG_0(TutorialRecognitionManager.getCPtr(manager), manager), true);
    }

    public TutorialRecognitionManager(String engineResourcesPath, String initialLocale, PageController pageController,
                                      ITypesetListener typesetListener, Tutorial tutorial, TutorialState currentState, boolean shouldNotifyCallbacks) {
        // A null string argument throws NullPointerException from getBytes() before the native
        // constructor runs.
        this(TutorialCoreJNI.new_TutorialRecognitionManager__SWIG_1(engineResourcesPath.getBytes(), initialLocale.getBytes(), PageController.getCPtr(pageController), pageController, typesetListener, Tutorial.getCPtr(tutorial), tutorial, TutorialState.getCPtr(currentState), currentState, shouldNotifyCallbacks), true);
    }

    /**
     * Same as the constructor above but without shouldNotifyCallbacks, leaving that flag to the
     * native side; setShouldNotifyCallbacks can change it afterwards.
     */
    public TutorialRecognitionManager(String engineResourcesPath, String initialLocale, PageController pageController,
                                      ITypesetListener typesetListener, Tutorial tutorial, TutorialState currentState) {
        this(TutorialCoreJNI.new_TutorialRecognitionManager__SWIG_2(engineResourcesPath.getBytes(), initialLocale.getBytes(), PageController.getCPtr(pageController), pageController, typesetListener, Tutorial.getCPtr(tutorial), tutorial, TutorialState.getCPtr(currentState), currentState), true);
    }

    public void erasePendingTasks() {
        TutorialCoreJNI.TutorialRecognitionManager_erasePendingTasks(swigCPtr, this);
    }

    public void awaitPendingTasks() {
        TutorialCoreJNI.TutorialRecognitionManager_awaitPendingTasks(swigCPtr, this);
    }

    public void applyEnabledStyle() {
        TutorialCoreJNI.TutorialRecognitionManager_applyEnabledStyle(swigCPtr, this);
    }

    public void enableAndDisableGestures() {
        TutorialCoreJNI.TutorialRecognitionManager_enableAndDisableGestures(swigCPtr, this);
    }

    public TutorialStateStatus requestStatesStatusAfterRecognition(String textExpected) {
        // Sends the expected text and maps the returned int to a TutorialStateStatus through
        // swigToEnum.
        return TutorialStateStatus.swigToEnum(TutorialCoreJNI.TutorialRecognitionManager_requestStatesStatusAfterRecognition(swigCPtr, this, textExpected.getBytes()));
    }

    public void resetPage() {
        TutorialCoreJNI.TutorialRecognitionManager_resetPage(swigCPtr, this);
    }

    public void removeListener() {
        TutorialCoreJNI.TutorialRecognitionManager_removeListener(swigCPtr, this);
    }

    public boolean initIsDone() {
        return TutorialCoreJNI.TutorialRecognitionManager_initIsDone(swigCPtr, this);
    }

    public void setShouldNotifyCallbacks(boolean shouldNotify) {
        TutorialCoreJNI.TutorialRecognitionManager_setShouldNotifyCallbacks(swigCPtr, this, shouldNotify);
    }

    public void setInitIsDone(boolean initIsDone) {
        TutorialCoreJNI.TutorialRecognitionManager_setInitIsDone(swigCPtr, this, initIsDone);
    }

    public void setTextBoxId(String textBoxId) {
        TutorialCoreJNI.TutorialRecognitionManager_setTextBoxId(swigCPtr, this, textBoxId.getBytes());
    }

    public TutorialState tutorialState() {
        long cPtr = TutorialCoreJNI.TutorialRecognitionManager_tutorialState(swigCPtr, this);
        // A 0 pointer gives null; otherwise each call builds a new wrapper with ownership set, so
        // two calls return two distinct Java objects.
        return (cPtr == 0) ? null : new TutorialState(cPtr, true);
    }

    public void setIsReady(boolean isReady) {
        TutorialCoreJNI.TutorialRecognitionManager_setIsReady(swigCPtr, this, isReady);
    }

    public void setIsUserAction(boolean isUserAction) {
        TutorialCoreJNI.TutorialRecognitionManager_setIsUserAction(swigCPtr, this, isUserAction);
    }

    public void registerTutorialEventListener() {
        TutorialCoreJNI.TutorialRecognitionManager_registerTutorialEventListener(swigCPtr, this);
    }

    public void unregisterTutorialEventListener() {
        TutorialCoreJNI.TutorialRecognitionManager_unregisterTutorialEventListener(swigCPtr, this);
    }

    public String getText() {
        // Decodes the native text bytes as UTF-8.
        return new String(TutorialCoreJNI.TutorialRecognitionManager_getText(swigCPtr, this), StandardCharsets.UTF_8);
    }

    public PageController getPageController() {
        long cPtr = TutorialCoreJNI.TutorialRecognitionManager_getPageController(swigCPtr, this);
        // Follows the same pattern as tutorialState(): null for a 0 pointer, otherwise a fresh
        // owning wrapper on every call.
        return (cPtr == 0) ? null : new PageController(cPtr, true);
    }
}
