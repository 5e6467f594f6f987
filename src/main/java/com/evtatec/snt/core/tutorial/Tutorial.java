/*
 * Wraps a native tutorial object and forwards every operation to static methods of
 * TutorialCoreJNI. Each wrapper holds a raw native pointer and a flag saying whether it must free
 * that object. The static factories and the copy constructor build the native object and wrap the
 * returned pointer, giving null when native code returns zero. Instance methods pass the pointer
 * together with this, so once delete() has zeroed the pointer, later calls hand native code a zero
 * pointer. Outbound strings become bytes via getBytes() in the platform default charset, while
 * inbound byte arrays are decoded as UTF-8.
 */
package com.evtatec.snt.core.tutorial;

import com.evtatec.atk.core.ITypesetListener;
import com.evtatec.atk.core.SWIGVectorString;
import com.evtatec.atk.core.ViewTransform;

import java.nio.charset.StandardCharsets;
import java.util.List;

public class Tutorial {
  /**
   * Address of the native object. It becomes zero after delete(), and stays zero when the wrapper
   * was built with no native object.
   */
  private transient long swigCPtr;
  /**
   * When true, delete() frees the native object; a wrapper built with false only borrows the
   * pointer.
   */
  private transient boolean swigCMemOwn;

  /**
   * Wraps an existing pointer without calling native code. The caller decides ownership through
   * cMemoryOwn.
   */
  public Tutorial(long cPtr, boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }

  /**
   * Null-safe accessor: for a null wrapper it yields 0, so native entry points receive a zero
   * pointer instead of the call throwing.
   */
  public static long getCPtr(Tutorial obj) {
    return obj == null ? 0 : obj.swigCPtr;
  }

  /**
   * Lets collection of the wrapper release an owned native object. Because delete() clears the
   * ownership flag, an explicit delete() followed by finalization frees only once.
   */
  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so two threads cannot both see the flag set and free the same object twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0 && swigCMemOwn) {
      // The flag is cleared before the native free, so a repeated call skips the free even though
      // the pointer is only zeroed afterwards.
      swigCMemOwn = false;
      TutorialCoreJNI.delete_Tutorial(swigCPtr);
    }
    // Runs for non-owning wrappers too, so a borrowed pointer is also dropped and later calls pass
    // zero.
    swigCPtr = 0;
  }

  /**
   * A compile-time constant, so callers get the value 2 inlined when they are compiled.
   */
  public static final int NUMBER_OF_PAGES_IN_STEP = 2;

  public void sync() {
    TutorialCoreJNI.Tutorial_sync(swigCPtr, this);
  }

  /**
   * Copies the content types into a SWIGVectorString and passes both its pointer and the vector
   * object itself, which keeps the vector reachable for the duration of the native call. A null
   * string argument throws NullPointerException from getBytes() before native code runs. The
   * result owns its native object.
   */
  public static Tutorial createGenerator(String containerPath, String engineConfiguration, String textConfiguration, String shapeRecognizerConfiguration, String languageCode, List<String> contentTypes, ITutorialListener tutorialListener, ITypesetListener typesetListener, ViewTransform viewTransform, boolean loadGeneratedDocuments) {
    SWIGVectorString contentTypes_vector = new SWIGVectorString(contentTypes);
    long cPtr = TutorialCoreJNI.Tutorial_createGenerator__SWIG_0(containerPath.getBytes(), engineConfiguration.getBytes(), textConfiguration.getBytes(), shapeRecognizerConfiguration.getBytes(), languageCode.getBytes(), SWIGVectorString.getCPtr(contentTypes_vector), contentTypes_vector, tutorialListener, typesetListener, ViewTransform.getCPtr(viewTransform), viewTransform, loadGeneratedDocuments);
    return (cPtr == 0) ? null : new Tutorial(cPtr, true);
  }

  /**
   * Same as the previous factory but without loadGeneratedDocuments. It goes to a separate native
   * entry, which decides that value itself.
   */
  public static Tutorial createGenerator(String containerPath, String engineConfiguration, String textConfiguration, String shapeRecognizerConfiguration, String languageCode, List<String> contentTypes, ITutorialListener tutorialListener, ITypesetListener typesetListener, ViewTransform viewTransform) {
    SWIGVectorString contentTypes_vector = new SWIGVectorString(contentTypes);
    long cPtr = TutorialCoreJNI.Tutorial_createGenerator__SWIG_1(containerPath.getBytes(), engineConfiguration.getBytes(), textConfiguration.getBytes(), shapeRecognizerConfiguration.getBytes(), languageCode.getBytes(), SWIGVectorString.getCPtr(contentTypes_vector), contentTypes_vector, tutorialListener, typesetListener, ViewTransform.getCPtr(viewTransform), viewTransform);
    return (cPtr == 0) ? null : new Tutorial(cPtr, true);
  }

  /**
   * The eight createTutorial overloads differ in three choices: whether a tutorial listener is
   * given, whether the layout comes from left and right margins or from a ViewTransform, and
   * whether loadGeneratedDocuments is passed. Each combination calls its own native entry, _SWIG_0
   * to _SWIG_7. This one takes no listener, uses margins, and passes the load flag.
   */
  public static Tutorial createTutorial(String containerPath, String engineConfiguration, String textConfiguration, String shapeRecognizerConfiguration, String languageCode, List<String> contentTypes, ITypesetListener typesetListener, float leftMargin, float rightMargin, boolean loadGeneratedDocuments) {
    SWIGVectorString contentTypes_vector = new SWIGVectorString(contentTypes);
    long cPtr = TutorialCoreJNI.Tutorial_createTutorial__SWIG_0(containerPath.getBytes(), engineConfiguration.getBytes(), textConfiguration.getBytes(), shapeRecognizerConfiguration.getBytes(), languageCode.getBytes(), SWIGVectorString.getCPtr(contentTypes_vector), contentTypes_vector, typesetListener, leftMargin, rightMargin, loadGeneratedDocuments);
    return (cPtr == 0) ? null : new Tutorial(cPtr, true);
  }

  /**
   * No listener, margins, and no load flag.
   */
  public static Tutorial createTutorial(String containerPath, String engineConfiguration, String textConfiguration, String shapeRecognizerConfiguration, String languageCode, List<String> contentTypes, ITypesetListener typesetListener, float leftMargin, float rightMargin) {
    SWIGVectorString contentTypes_vector = new SWIGVectorString(contentTypes);
    long cPtr = TutorialCoreJNI.Tutorial_createTutorial__SWIG_1(containerPath.getBytes(), engineConfiguration.getBytes(), textConfiguration.getBytes(), shapeRecognizerConfiguration.getBytes(), languageCode.getBytes(), SWIGVectorString.getCPtr(contentTypes_vector), contentTypes_vector, typesetListener, leftMargin, rightMargin);
    return (cPtr == 0) ? null : new Tutorial(cPtr, true);
  }

  /**
   * Listener, margins and load flag.
   */
  public static Tutorial createTutorial(String containerPath, String engineConfiguration, String textConfiguration, String shapeRecognizerConfiguration, String languageCode, List<String> contentTypes, ITutorialListener tutorialListener, ITypesetListener typesetListener, float leftMargin, float rightMargin, boolean loadGeneratedDocuments) {
    SWIGVectorString contentTypes_vector = new SWIGVectorString(contentTypes);
    long cPtr = TutorialCoreJNI.Tutorial_createTutorial__SWIG_2(containerPath.getBytes(), engineConfiguration.getBytes(), textConfiguration.getBytes(), shapeRecognizerConfiguration.getBytes(), languageCode.getBytes(), SWIGVectorString.getCPtr(contentTypes_vector), contentTypes_vector, tutorialListener, typesetListener, leftMargin, rightMargin, loadGeneratedDocuments);
    return (cPtr == 0) ? null : new Tutorial(cPtr, true);
  }

  /**
   * Listener and margins, without the load flag.
   */
  public static Tutorial createTutorial(String containerPath, String engineConfiguration, String textConfiguration, String shapeRecognizerConfiguration, String languageCode, List<String> contentTypes, ITutorialListener tutorialListener, ITypesetListener typesetListener, float leftMargin, float rightMargin) {
    SWIGVectorString contentTypes_vector = new SWIGVectorString(contentTypes);
    long cPtr = TutorialCoreJNI.Tutorial_createTutorial__SWIG_3(containerPath.getBytes(), engineConfiguration.getBytes(), textConfiguration.getBytes(), shapeRecognizerConfiguration.getBytes(), languageCode.getBytes(), SWIGVectorString.getCPtr(contentTypes_vector), contentTypes_vector, tutorialListener, typesetListener, leftMargin, rightMargin);
    return (cPtr == 0) ? null : new Tutorial(cPtr, true);
  }

  /**
   * No listener, ViewTransform layout and load flag. The transform object is passed beside its
   * pointer so it stays reachable during the call.
   */
  public static Tutorial createTutorial(String containerPath, String engineConfiguration, String textConfiguration, String shapeRecognizerConfiguration, String languageCode, List<String> contentTypes, ITypesetListener typesetListener, ViewTransform viewTransform, boolean loadGeneratedDocuments) {
    SWIGVectorString contentTypes_vector = new SWIGVectorString(contentTypes);
    long cPtr = TutorialCoreJNI.Tutorial_createTutorial__SWIG_4(containerPath.getBytes(), engineConfiguration.getBytes(), textConfiguration.getBytes(), shapeRecognizerConfiguration.getBytes(), languageCode.getBytes(), SWIGVectorString.getCPtr(contentTypes_vector), contentTypes_vector, typesetListener, ViewTransform.getCPtr(viewTransform), viewTransform, loadGeneratedDocuments);
    return (cPtr == 0) ? null : new Tutorial(cPtr, true);
  }

  /**
   * No listener and ViewTransform layout, without the load flag.
   */
  public static Tutorial createTutorial(String containerPath, String engineConfiguration, String textConfiguration, String shapeRecognizerConfiguration, String languageCode, List<String> contentTypes, ITypesetListener typesetListener, ViewTransform viewTransform) {
    SWIGVectorString contentTypes_vector = new SWIGVectorString(contentTypes);
    long cPtr = TutorialCoreJNI.Tutorial_createTutorial__SWIG_5(containerPath.getBytes(), engineConfiguration.getBytes(), textConfiguration.getBytes(), shapeRecognizerConfiguration.getBytes(), languageCode.getBytes(), SWIGVectorString.getCPtr(contentTypes_vector), contentTypes_vector, typesetListener, ViewTransform.getCPtr(viewTransform), viewTransform);
    return (cPtr == 0) ? null : new Tutorial(cPtr, true);
  }

  /**
   * Listener, ViewTransform layout and load flag.
   */
  public static Tutorial createTutorial(String containerPath, String engineConfiguration, String textConfiguration, String shapeRecognizerConfiguration, String languageCode, List<String> contentTypes, ITutorialListener tutorialListener, ITypesetListener typesetListener, ViewTransform viewTransform, boolean loadGeneratedDocuments) {
    SWIGVectorString contentTypes_vector = new SWIGVectorString(contentTypes);
    long cPtr = TutorialCoreJNI.Tutorial_createTutorial__SWIG_6(containerPath.getBytes(), engineConfiguration.getBytes(), textConfiguration.getBytes(), shapeRecognizerConfiguration.getBytes(), languageCode.getBytes(), SWIGVectorString.getCPtr(contentTypes_vector), contentTypes_vector, tutorialListener, typesetListener, ViewTransform.getCPtr(viewTransform), viewTransform, loadGeneratedDocuments);
    return (cPtr == 0) ? null : new Tutorial(cPtr, true);
  }

  /**
   * Listener and ViewTransform layout, without the load flag.
   */
  public static Tutorial createTutorial(String containerPath, String engineConfiguration, String textConfiguration, String shapeRecognizerConfiguration, String languageCode, List<String> contentTypes, ITutorialListener tutorialListener, ITypesetListener typesetListener, ViewTransform viewTransform) {
    SWIGVectorString contentTypes_vector = new SWIGVectorString(contentTypes);
    long cPtr = TutorialCoreJNI.Tutorial_createTutorial__SWIG_7(containerPath.getBytes(), engineConfiguration.getBytes(), textConfiguration.getBytes(), shapeRecognizerConfiguration.getBytes(), languageCode.getBytes(), SWIGVectorString.getCPtr(contentTypes_vector), contentTypes_vector, tutorialListener, typesetListener, ViewTransform.getCPtr(viewTransform), viewTransform);
    return (cPtr == 0) ? null : new Tutorial(cPtr, true);
  }

  /**
   * Static and needs no instance; the native bytes are decoded as UTF-8.
   */
  public static String fileExtension() {
    return new String(TutorialCoreJNI.Tutorial_fileExtension(), java.nio.charset.StandardCharsets.UTF_8);
  }

  /**
   * Asks native code to copy the given tutorial, and the new wrapper owns the copy. Passing null
   * sends pointer 0 through getCPtr.
   */
  public Tutorial(Tutorial tutorial) {
    this(TutorialCoreJNI.new_Tutorial(Tutorial.getCPtr(tutorial), tutorial), true);
  }

  /**
   * The listener is handed to native code together with this wrapper's pointer; removal goes
   * through the matching remove method.
   */
  public void addTutorialAnimationListener(ITutorialAnimationListener listener) {
    TutorialCoreJNI.Tutorial_addTutorialAnimationListener(swigCPtr, this, listener);
  }

  /**
   * The returned step wrapper owns its native object, so deleting or collecting it frees that
   * object. It is null when native code returns zero.
   */
  public TutorialStepManager createExplanationStep() {
    long cPtr = TutorialCoreJNI.Tutorial_createExplanationStep(swigCPtr, this);
    return (cPtr == 0) ? null : new TutorialStepManager(cPtr, true);
  }

  /**
   * Like createExplanationStep, the result is an owning wrapper or null. What index accepts is
   * decided natively.
   */
  public TutorialStepManager createStep(int index) {
    long cPtr = TutorialCoreJNI.Tutorial_createStep(swigCPtr, this, index);
    return (cPtr == 0) ? null : new TutorialStepManager(cPtr, true);
  }

  public void done() {
    TutorialCoreJNI.Tutorial_done(swigCPtr, this);
  }

  public void markLoaded(int index) {
    TutorialCoreJNI.Tutorial_markLoaded(swigCPtr, this, index);
  }

  /**
   * The boolean comes straight from native code.
   */
  public boolean moveToStateIndex(int index) {
    return TutorialCoreJNI.Tutorial_moveToStateIndex(swigCPtr, this, index);
  }

  public void removeTutorialAnimationListener(ITutorialAnimationListener listener) {
    TutorialCoreJNI.Tutorial_removeTutorialAnimationListener(swigCPtr, this, listener);
  }

  public void resetStyles() {
    TutorialCoreJNI.Tutorial_resetStyles(swigCPtr, this);
  }

  /**
   * Pairs with getNumberOfUnlockedStates, which reads the value back from the native side.
   */
  public void setNumberOfUnlockedStates(int nbOfUnlockedStates) {
    TutorialCoreJNI.Tutorial_setNumberOfUnlockedStates(swigCPtr, this, nbOfUnlockedStates);
  }

  public void setCurrentStateIndex(int index) {
    TutorialCoreJNI.Tutorial_setCurrentStateIndex(swigCPtr, this, index);
  }

  /**
   * Also wrapped with ownership set to true, so this wrapper frees the native object its pointer
   * names when deleted.
   */
  public TutorialStepManager getStepAtIndex(int index) {
    long cPtr = TutorialCoreJNI.Tutorial_getStepAtIndex(swigCPtr, this, index);
    return (cPtr == 0) ? null : new TutorialStepManager(cPtr, true);
  }

  /**
   * Takes a state index, like loaded and canBeLoaded below.
   */
  public void validateTutorialState(int stateIdx) {
    TutorialCoreJNI.Tutorial_validateTutorialState(swigCPtr, this, stateIdx);
  }

  public void addTutorialListener(ITutorialListener tutorialListener) {
    TutorialCoreJNI.Tutorial_addTutorialListener(swigCPtr, this, tutorialListener);
  }

  public void removeTutorialListener(ITutorialListener tutorialListener) {
    TutorialCoreJNI.Tutorial_removeTutorialListener(swigCPtr, this, tutorialListener);
  }

  public void startGestureAnimationExample() {
    TutorialCoreJNI.Tutorial_startGestureAnimationExample(swigCPtr, this);
  }

  public void startGestureAnimationTraining() {
    TutorialCoreJNI.Tutorial_startGestureAnimationTraining(swigCPtr, this);
  }

  public void stopGestureAnimationExample() {
    TutorialCoreJNI.Tutorial_stopGestureAnimationExample(swigCPtr, this);
  }

  public void stopGestureAnimationTraining() {
    TutorialCoreJNI.Tutorial_stopGestureAnimationTraining(swigCPtr, this);
  }

  /**
   * Answer comes from native code for the given state index.
   */
  public boolean loaded(int stateIdx) {
    return TutorialCoreJNI.Tutorial_loaded(swigCPtr, this, stateIdx);
  }

  public boolean canBeLoaded(int stateIdx) {
    return TutorialCoreJNI.Tutorial_canBeLoaded(swigCPtr, this, stateIdx);
  }

  /**
   * Owning wrapper or null, following the same zero-pointer check as the step accessors.
   */
  public TutorialState getCurrentState() {
    long cPtr = TutorialCoreJNI.Tutorial_getCurrentState(swigCPtr, this);
    return (cPtr == 0) ? null : new TutorialState(cPtr, true);
  }

  public int currentStateIndex() {
    return TutorialCoreJNI.Tutorial_currentStateIndex(swigCPtr, this);
  }

  /**
   * The native byte array is decoded as UTF-8.
   */
  public String generatedDocumentsDir() {
    return new String(TutorialCoreJNI.Tutorial_generatedDocumentsDir(swigCPtr, this), java.nio.charset.StandardCharsets.UTF_8);
  }

  public void setHorizontalMargins(float left, float right) {
    TutorialCoreJNI.Tutorial_setHorizontalMargins(swigCPtr, this, left, right);
  }

  /**
   * Returns the native result unchanged.
   */
  public boolean discardUnsavedChanges() {
    return TutorialCoreJNI.Tutorial_discardUnsavedChanges(swigCPtr, this);
  }

  public int getNumberOfStates() {
    return TutorialCoreJNI.Tutorial_getNumberOfStates(swigCPtr, this);
  }

  public int getNumberOfUnlockedStates() {
    return TutorialCoreJNI.Tutorial_getNumberOfUnlockedStates(swigCPtr, this);
  }

  /**
   * Wraps the returned native vector with ownership set to true and hands it out through the
   * List<String> interface.
   */
  public List<String> resourcesDirs() {
    return (new SWIGVectorString(TutorialCoreJNI.Tutorial_resourcesDirs(swigCPtr, this), true));
  }

  /**
   * Native call with no arguments beyond the pointer; saveToTemp below is the sibling entry.
   */
  public void save() {
    TutorialCoreJNI.Tutorial_save(swigCPtr, this);
  }

  public void saveToTemp() {
    TutorialCoreJNI.Tutorial_saveToTemp(swigCPtr, this);
  }

  /**
   * Owning wrapper or null for the state at index; getNumberOfStates gives the count from native
   * code.
   */
  public TutorialState getStateAtIndex(int index) {
    long cPtr = TutorialCoreJNI.Tutorial_getStateAtIndex(swigCPtr, this, index);
    return (cPtr == 0) ? null : new TutorialState(cPtr, true);
  }

  public int getStepsCount() {
    return TutorialCoreJNI.Tutorial_getStepsCount(swigCPtr, this);
  }

  /**
   * Text for the step index, decoded from native bytes as UTF-8.
   */
  public String getText(int stepIdx) {
    return new String(TutorialCoreJNI.Tutorial_getText(swigCPtr, this, stepIdx), java.nio.charset.StandardCharsets.UTF_8);
  }

  /**
   * Returns an owning ViewTransform wrapper, or null when native code returns zero.
   */
  public ViewTransform viewTransform() {
    long cPtr = TutorialCoreJNI.Tutorial_viewTransform(swigCPtr, this);
    return (cPtr == 0) ? null : new ViewTransform(cPtr, true);
  }

  public boolean isActivePenModeEnabled() {
    return TutorialCoreJNI.Tutorial_isActivePenModeEnabled(swigCPtr, this);
  }

  /**
   * Paired with isActivePenModeEnabled, which reads the flag back from native code.
   */
  public void enableActivePen(boolean isEnabled) {
    TutorialCoreJNI.Tutorial_enableActivePen(swigCPtr, this, isEnabled);
  }

}
