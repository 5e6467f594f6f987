/*
 * Declares the native entry points behind this package's UI wrapper classes: action menus,
 * prompter boxes and words, shape candidates and their lists, shape results and the smart guide
 * component. A wrapper holds a native pointer as a long and calls the matching static method here.
 * It passes that pointer first and, for instance calls, its own Java object second. Returned
 * pointers come back as long, and the callers shown map 0 to null. Text crosses as byte arrays and
 * enum values as ints. The static initializer calls clinit before any of these methods can be
 * reached.
 */
package com.evtatec.atk.ui;

import com.evtatec.atk.core.Extent;
import com.evtatec.atk.core.Point;
import com.evtatec.atk.core.Selection;

/**
 * Package-private, so only classes in this package can reach these natives. Each method is static
 * and final, and its body lives in native code that JNI binds by this class name and the method
 * name.
 */
class ATKSharedUIJNI {
  static {
    // Runs clinit once, when the JVM initializes this class, which happens before the first call
    // to any native method declared below.
    clinit();
  }
  
  /**
   * Instance natives share one shape: jarg1 is the receiver's native pointer and jarg1_ its Java
   * wrapper, and every object argument is likewise a pointer followed by its wrapper. Passing the
   * wrapper keeps it reachable for the whole call, so its finalizer cannot free the native object
   * mid-call. Here jarg2 is an ActionMenuEntry's swigValue and jarg3 the Point's pointer.
   */
  public final static native void ActionMenuCallback_triggerActionAt(long jarg1, ActionMenuCallback jarg1_, int jarg2, long jarg3, Point jarg3_);
  /**
   * Frees the native object at jarg1. ActionMenuCallback calls it only from delete() while it owns
   * the memory, then zeroes its pointer, so a wrapper never frees twice.
   */
  public final static native void delete_ActionMenuCallback(long jarg1);
  /**
   * Field accessors come in _set/_get pairs. A _get of an object field returns a pointer that
   * ActionMenuData wraps without ownership.
   */
  public final static native void ActionMenuData_actions_set(long jarg1, ActionMenuData jarg1_, long jarg2, SWIGActionMenuEntryList jarg2_);
  public final static native long ActionMenuData_actions_get(long jarg1, ActionMenuData jarg1_);
  public final static native void ActionMenuData_inputPoint_set(long jarg1, ActionMenuData jarg1_, long jarg2, Point jarg2_);
  public final static native long ActionMenuData_inputPoint_get(long jarg1, ActionMenuData jarg1_);
  public final static native void ActionMenuData_menuPoint_set(long jarg1, ActionMenuData jarg1_, long jarg2, Point jarg2_);
  public final static native long ActionMenuData_menuPoint_get(long jarg1, ActionMenuData jarg1_);
  /**
   * contentType travels as bytes. ActionMenuData encodes with String.getBytes() on the way in and
   * decodes the returned bytes as UTF-8.
   */
  public final static native void ActionMenuData_contentType_set(long jarg1, ActionMenuData jarg1_, byte[] jarg2);
  public final static native byte[] ActionMenuData_contentType_get(long jarg1, ActionMenuData jarg1_);
  /**
   * nature crosses as the int from MenuNature.swigValue() and is turned back into the enum with
   * MenuNature.swigToEnum.
   */
  public final static native void ActionMenuData_nature_set(long jarg1, ActionMenuData jarg1_, int jarg2);
  public final static native int ActionMenuData_nature_get(long jarg1, ActionMenuData jarg1_);
  /**
   * Allocates a native ActionMenuData and returns its pointer. The no-argument Java constructor
   * wraps that pointer with ownership, so the wrapper's delete() or finalizer later frees it
   * through delete_ActionMenuData.
   */
  public final static native long new_ActionMenuData();
  public final static native void delete_ActionMenuData(long jarg1);
  /**
   * Takes no receiver and returns a pointer as long, like the other static _get methods here
   * (ActionMenuEntryLabels, MenuTypeLabels, MenuNatureLabels).
   */
  public final static native long EMPTY_ACTION_MENU_get();
  /**
   * Elements of this list are plain ints, so push_back takes an entry's int value and at returns
   * one for the int index jarg2, with no pointer or wrapper involved.
   */
  public final static native int SWIGActionMenuEntryList_size(long jarg1, SWIGActionMenuEntryList jarg1_);
  public final static native void SWIGActionMenuEntryList_push_back(long jarg1, SWIGActionMenuEntryList jarg1_, int jarg2);
  public final static native int SWIGActionMenuEntryList_at(long jarg1, SWIGActionMenuEntryList jarg1_, int jarg2);
  public final static native long new_SWIGActionMenuEntryList();
  public final static native void delete_SWIGActionMenuEntryList(long jarg1);
  public final static native long ActionMenuEntryLabels_get();
  /**
   * PrompterBox natives pass the extent by pointer, the prompter and content field ids as byte
   * arrays, and the tag type and remove state as ints.
   */
  public final static native void PrompterBox_setCurrentExtent(long jarg1, PrompterBox jarg1_, long jarg2, Extent jarg2_);
  public final static native long PrompterBox_getCurrentExtent(long jarg1, PrompterBox jarg1_);
  public final static native byte[] PrompterBox_getPrompterId(long jarg1, PrompterBox jarg1_);
  public final static native void PrompterBox_updateContentFieldId(long jarg1, PrompterBox jarg1_, byte[] jarg2);
  public final static native byte[] PrompterBox_getContentFieldId(long jarg1, PrompterBox jarg1_);
  /**
   * The last end timestamp is a long passed by value, not a pointer, unlike the long arguments
   * that carry object handles.
   */
  public final static native void PrompterBox_setLastEndTimestamp(long jarg1, PrompterBox jarg1_, long jarg2);
  public final static native long PrompterBox_getLastEndTimestamp(long jarg1, PrompterBox jarg1_);
  public final static native void PrompterBox_setTagType(long jarg1, PrompterBox jarg1_, int jarg2);
  public final static native int PrompterBox_getTagType(long jarg1, PrompterBox jarg1_);
  /**
   * Unlike the action entry list, this list holds objects: push_back takes a PrompterWord pointer
   * plus its wrapper, and at returns a word pointer for index jarg2.
   */
  public final static native int SWIGPrompterWordList_size(long jarg1, SWIGPrompterWordList jarg1_);
  public final static native void SWIGPrompterWordList_push_back(long jarg1, SWIGPrompterWordList jarg1_, long jarg2, PrompterWord jarg2_);
  public final static native long SWIGPrompterWordList_at(long jarg1, SWIGPrompterWordList jarg1_, int jarg2);
  public final static native long new_SWIGPrompterWordList();
  public final static native void delete_SWIGPrompterWordList(long jarg1);
  public final static native void PrompterBox_setRemoveState(long jarg1, PrompterBox jarg1_, int jarg2);
  /**
   * addWord takes a whole PrompterWord, while insertWord below also takes the int position jarg2
   * to place it at.
   */
  public final static native void PrompterBox_addWord(long jarg1, PrompterBox jarg1_, long jarg2, PrompterWord jarg2_);
  /**
   * Its arguments match PrompterWord_updateWord's (int, bytes, int, long, long, int) with one
   * extra int in front, giving seven values after the receiver.
   */
  public final static native void PrompterBox_updateWord(long jarg1, PrompterBox jarg1_, int jarg2, int jarg3, byte[] jarg4, int jarg5, long jarg6, long jarg7, int jarg8);
  public final static native long PrompterBox_getWords(long jarg1, PrompterBox jarg1_);
  /**
   * Returns a word pointer for the int id jarg2. Callers must check it against 0 before wrapping,
   * as the code shown does with other returned pointers.
   */
  public final static native long PrompterBox_getPrompterWordForId(long jarg1, PrompterBox jarg1_, int jarg2);
  public final static native void PrompterBox_insertWord(long jarg1, PrompterBox jarg1_, int jarg2, long jarg3, PrompterWord jarg3_);
  public final static native boolean PrompterBox_removeWord(long jarg1, PrompterBox jarg1_, int jarg2);
  /**
   * Two constructors, told apart by the numbered suffix that keeps overloads of one native name
   * distinct: _SWIG_0 builds a box from a byte array, and _SWIG_1 from an existing PrompterBox
   * given as pointer and wrapper.
   */
  public final static native long new_PrompterBox__SWIG_0(byte[] jarg1);
  public final static native long new_PrompterBox__SWIG_1(long jarg1, PrompterBox jarg1_);
  public final static native void delete_PrompterBox(long jarg1);
  /**
   * Takes the same six values as new_PrompterWord (int, bytes, int, two longs, int) but returns a
   * boolean instead of a new pointer.
   */
  public final static native boolean PrompterWord_updateWord(long jarg1, PrompterWord jarg1_, int jarg2, byte[] jarg3, int jarg4, long jarg5, long jarg6, int jarg7);
  public final static native int PrompterWord_id(long jarg1, PrompterWord jarg1_);
  public final static native byte[] PrompterWord_label(long jarg1, PrompterWord jarg1_);
  public final static native byte[] PrompterWord_labelWithSpace(long jarg1, PrompterWord jarg1_);
  public final static native int PrompterWord_selectedLabelIndex(long jarg1, PrompterWord jarg1_);
  public final static native long PrompterWord_beginTimestamp(long jarg1, PrompterWord jarg1_);
  public final static native long PrompterWord_endTimestamp(long jarg1, PrompterWord jarg1_);
  /**
   * Begin and end timestamps are plain longs in both directions, so these setters and getters need
   * no pointer conversion.
   */
  public final static native void PrompterWord_setBeginTimestamp(long jarg1, PrompterWord jarg1_, long jarg2);
  public final static native void PrompterWord_setEndTimestamp(long jarg1, PrompterWord jarg1_, long jarg2);
  public final static native void PrompterWord_setWordIndex(long jarg1, PrompterWord jarg1_, int jarg2);
  public final static native int PrompterWord_wordIndex(long jarg1, PrompterWord jarg1_);
  public final static native void PrompterWord_setState(long jarg1, PrompterWord jarg1_, int jarg2);
  public final static native int PrompterWord_state(long jarg1, PrompterWord jarg1_);
  /**
   * Allocates a word from six scalar values and returns its pointer. The wrapper that takes this
   * pointer is responsible for calling delete_PrompterWord.
   */
  public final static native long new_PrompterWord(int jarg1, byte[] jarg2, int jarg3, long jarg4, long jarg5, int jarg6);
  public final static native void delete_PrompterWord(long jarg1);
  /**
   * A ShapeCandidate holds a byte-array label and a boolean selected flag. Both can be set as
   * fields or passed together to constructor _SWIG_0, while _SWIG_1 builds one from an existing
   * candidate.
   */
  public final static native void ShapeCandidate_label_set(long jarg1, ShapeCandidate jarg1_, byte[] jarg2);
  public final static native byte[] ShapeCandidate_label_get(long jarg1, ShapeCandidate jarg1_);
  public final static native void ShapeCandidate_selected_set(long jarg1, ShapeCandidate jarg1_, boolean jarg2);
  public final static native boolean ShapeCandidate_selected_get(long jarg1, ShapeCandidate jarg1_);
  public final static native long new_ShapeCandidate__SWIG_0(byte[] jarg1, boolean jarg2);
  public final static native long new_ShapeCandidate__SWIG_1(long jarg1, ShapeCandidate jarg1_);
  public final static native void delete_ShapeCandidate(long jarg1);
  /**
   * List of ShapeCandidate objects with the same size, push_back, at, new and delete set as the
   * word list. Elements go in and come out as pointers.
   */
  public final static native int SWIGShapeCandidate_size(long jarg1, SWIGShapeCandidate jarg1_);
  public final static native void SWIGShapeCandidate_push_back(long jarg1, SWIGShapeCandidate jarg1_, long jarg2, ShapeCandidate jarg2_);
  public final static native long SWIGShapeCandidate_at(long jarg1, SWIGShapeCandidate jarg1_, int jarg2);
  public final static native long new_SWIGShapeCandidate();
  public final static native void delete_SWIGShapeCandidate(long jarg1);
  /**
   * ShapeResult has only a delete native here and no constructor. Both of its calls take a
   * Selection by pointer and wrapper: one returns a pointer, the other also takes the int jarg3
   * and returns a boolean.
   */
  public final static native long ShapeResult_candidatesFromSelection(long jarg1, ShapeResult jarg1_, long jarg2, Selection jarg2_);
  public final static native boolean ShapeResult_setCandidate(long jarg1, ShapeResult jarg1_, long jarg2, Selection jarg2_, int jarg3);
  public final static native void delete_ShapeResult(long jarg1);
  /**
   * Like EMPTY_ACTION_MENU_get, these take no arguments and return a pointer that the caller must
   * wrap.
   */
  public final static native long MenuTypeLabels_get();
  public final static native long MenuNatureLabels_get();
  /**
   * The natives from here to delete_SmartGuideComponent act on a SmartGuideComponent given as
   * pointer plus wrapper, using the same conventions for ints, booleans, byte arrays and pointers
   * as above.
   */
  public final static native boolean SmartGuideComponent_isFullBlock(long jarg1, SmartGuideComponent jarg1_);
  public final static native boolean SmartGuideComponent_isUIReady(long jarg1, SmartGuideComponent jarg1_);
  public final static native void SmartGuideComponent_setIsUIReady(long jarg1, SmartGuideComponent jarg1_, boolean jarg2);
  public final static native long SmartGuideComponent_shapeSelection(long jarg1, SmartGuideComponent jarg1_);
  public final static native void SmartGuideComponent_changeTextCandidate(long jarg1, SmartGuideComponent jarg1_, long jarg2, PrompterWord jarg2_, int jarg3);
  public final static native long SmartGuideComponent_candidateLabelsForWord(long jarg1, SmartGuideComponent jarg1_, long jarg2, PrompterWord jarg2_);
  public final static native long SmartGuideComponent_candidateLabelsForShape(long jarg1, SmartGuideComponent jarg1_);
  public final static native void SmartGuideComponent_changeShapeCandidate(long jarg1, SmartGuideComponent jarg1_, long jarg2, ShapeCandidate jarg2_, int jarg3);
  public final static native void SmartGuideComponent_stopTimer(long jarg1, SmartGuideComponent jarg1_);
  public final static native void SmartGuideComponent_startTimer(long jarg1, SmartGuideComponent jarg1_);
  public final static native long SmartGuideComponent_currentPrompterBox(long jarg1, SmartGuideComponent jarg1_);
  public final static native int SmartGuideComponent_currentSmartGuideBlockType(long jarg1, SmartGuideComponent jarg1_);
  public final static native void SmartGuideComponent_cancelProcess(long jarg1, SmartGuideComponent jarg1_);
  public final static native void SmartGuideComponent_removeDeletedWord(long jarg1, SmartGuideComponent jarg1_);
  /**
   * isProcessPending and setValueForOption take byte-array keys. getOptionValueKey and
   * getOptionValueValue take an int, so option keys and values are read by index.
   */
  public final static native boolean SmartGuideComponent_isProcessPending(long jarg1, SmartGuideComponent jarg1_, byte[] jarg2);
  public final static native boolean SmartGuideComponent_setValueForOption(long jarg1, SmartGuideComponent jarg1_, byte[] jarg2, int jarg3);
  public final static native boolean SmartGuideComponent_getOptionValueValue(long jarg1, SmartGuideComponent jarg1_, int jarg2);
  public final static native byte[] SmartGuideComponent_getOptionValueKey(long jarg1, SmartGuideComponent jarg1_, int jarg2);
  /**
   * _SWIG_0 takes only an int. _SWIG_1 through _SWIG_5 take bytes, an int and an Extent, followed
   * by four, three, two, one and zero trailing booleans in turn, each variant dropping the last
   * flag of the one before.
   */
  public final static native void SmartGuideComponent_activateBlockType__SWIG_0(long jarg1, SmartGuideComponent jarg1_, int jarg2);
  public final static native boolean SmartGuideComponent_activateBlockType__SWIG_1(long jarg1, SmartGuideComponent jarg1_, byte[] jarg2, int jarg3, long jarg4, Extent jarg4_, boolean jarg5, boolean jarg6, boolean jarg7, boolean jarg8);
  public final static native boolean SmartGuideComponent_activateBlockType__SWIG_2(long jarg1, SmartGuideComponent jarg1_, byte[] jarg2, int jarg3, long jarg4, Extent jarg4_, boolean jarg5, boolean jarg6, boolean jarg7);
  public final static native boolean SmartGuideComponent_activateBlockType__SWIG_3(long jarg1, SmartGuideComponent jarg1_, byte[] jarg2, int jarg3, long jarg4, Extent jarg4_, boolean jarg5, boolean jarg6);
  public final static native boolean SmartGuideComponent_activateBlockType__SWIG_4(long jarg1, SmartGuideComponent jarg1_, byte[] jarg2, int jarg3, long jarg4, Extent jarg4_, boolean jarg5);
  public final static native boolean SmartGuideComponent_activateBlockType__SWIG_5(long jarg1, SmartGuideComponent jarg1_, byte[] jarg2, int jarg3, long jarg4, Extent jarg4_);
  /**
   * Same pattern with two byte arrays and an Extent, running from five trailing booleans in
   * _SWIG_0 down to none in _SWIG_5.
   */
  public final static native boolean SmartGuideComponent_activateTextAndUpdate__SWIG_0(long jarg1, SmartGuideComponent jarg1_, byte[] jarg2, byte[] jarg3, long jarg4, Extent jarg4_, boolean jarg5, boolean jarg6, boolean jarg7, boolean jarg8, boolean jarg9);
  public final static native boolean SmartGuideComponent_activateTextAndUpdate__SWIG_1(long jarg1, SmartGuideComponent jarg1_, byte[] jarg2, byte[] jarg3, long jarg4, Extent jarg4_, boolean jarg5, boolean jarg6, boolean jarg7, boolean jarg8);
  public final static native boolean SmartGuideComponent_activateTextAndUpdate__SWIG_2(long jarg1, SmartGuideComponent jarg1_, byte[] jarg2, byte[] jarg3, long jarg4, Extent jarg4_, boolean jarg5, boolean jarg6, boolean jarg7);
  public final static native boolean SmartGuideComponent_activateTextAndUpdate__SWIG_3(long jarg1, SmartGuideComponent jarg1_, byte[] jarg2, byte[] jarg3, long jarg4, Extent jarg4_, boolean jarg5, boolean jarg6);
  public final static native boolean SmartGuideComponent_activateTextAndUpdate__SWIG_4(long jarg1, SmartGuideComponent jarg1_, byte[] jarg2, byte[] jarg3, long jarg4, Extent jarg4_, boolean jarg5);
  public final static native boolean SmartGuideComponent_activateTextAndUpdate__SWIG_5(long jarg1, SmartGuideComponent jarg1_, byte[] jarg2, byte[] jarg3, long jarg4, Extent jarg4_);
  /**
   * activateText takes the same leading arguments as activateTextAndUpdate but starts at four
   * booleans in _SWIG_0 and ends with none in _SWIG_4.
   */
  public final static native boolean SmartGuideComponent_activateText__SWIG_0(long jarg1, SmartGuideComponent jarg1_, byte[] jarg2, byte[] jarg3, long jarg4, Extent jarg4_, boolean jarg5, boolean jarg6, boolean jarg7, boolean jarg8);
  public final static native boolean SmartGuideComponent_activateText__SWIG_1(long jarg1, SmartGuideComponent jarg1_, byte[] jarg2, byte[] jarg3, long jarg4, Extent jarg4_, boolean jarg5, boolean jarg6, boolean jarg7);
  public final static native boolean SmartGuideComponent_activateText__SWIG_2(long jarg1, SmartGuideComponent jarg1_, byte[] jarg2, byte[] jarg3, long jarg4, Extent jarg4_, boolean jarg5, boolean jarg6);
  public final static native boolean SmartGuideComponent_activateText__SWIG_3(long jarg1, SmartGuideComponent jarg1_, byte[] jarg2, byte[] jarg3, long jarg4, Extent jarg4_, boolean jarg5);
  public final static native boolean SmartGuideComponent_activateText__SWIG_4(long jarg1, SmartGuideComponent jarg1_, byte[] jarg2, byte[] jarg3, long jarg4, Extent jarg4_);
  /**
   * Multi variants take bytes, a Selection and an Extent, then two, one or no booleans, and return
   * nothing, unlike the boolean-returning text and block variants.
   */
  public final static native void SmartGuideComponent_activateMultiAndUpdate__SWIG_0(long jarg1, SmartGuideComponent jarg1_, byte[] jarg2, long jarg3, Selection jarg3_, long jarg4, Extent jarg4_, boolean jarg5, boolean jarg6);
  public final static native void SmartGuideComponent_activateMultiAndUpdate__SWIG_1(long jarg1, SmartGuideComponent jarg1_, byte[] jarg2, long jarg3, Selection jarg3_, long jarg4, Extent jarg4_, boolean jarg5);
  public final static native void SmartGuideComponent_activateMultiAndUpdate__SWIG_2(long jarg1, SmartGuideComponent jarg1_, byte[] jarg2, long jarg3, Selection jarg3_, long jarg4, Extent jarg4_);
  public final static native void SmartGuideComponent_activateMulti__SWIG_0(long jarg1, SmartGuideComponent jarg1_, byte[] jarg2, long jarg3, Selection jarg3_, long jarg4, Extent jarg4_, boolean jarg5, boolean jarg6);
  public final static native void SmartGuideComponent_activateMulti__SWIG_1(long jarg1, SmartGuideComponent jarg1_, byte[] jarg2, long jarg3, Selection jarg3_, long jarg4, Extent jarg4_, boolean jarg5);
  public final static native void SmartGuideComponent_activateMulti__SWIG_2(long jarg1, SmartGuideComponent jarg1_, byte[] jarg2, long jarg3, Selection jarg3_, long jarg4, Extent jarg4_);
  /**
   * Shape variants take two Selections (jarg3 and jarg4) before the Extent, then three, two or one
   * boolean. No form of them takes no flag.
   */
  public final static native void SmartGuideComponent_activateShapeAndUpdate__SWIG_0(long jarg1, SmartGuideComponent jarg1_, byte[] jarg2, long jarg3, Selection jarg3_, long jarg4, Selection jarg4_, long jarg5, Extent jarg5_, boolean jarg6, boolean jarg7, boolean jarg8);
  public final static native void SmartGuideComponent_activateShapeAndUpdate__SWIG_1(long jarg1, SmartGuideComponent jarg1_, byte[] jarg2, long jarg3, Selection jarg3_, long jarg4, Selection jarg4_, long jarg5, Extent jarg5_, boolean jarg6, boolean jarg7);
  public final static native void SmartGuideComponent_activateShapeAndUpdate__SWIG_2(long jarg1, SmartGuideComponent jarg1_, byte[] jarg2, long jarg3, Selection jarg3_, long jarg4, Selection jarg4_, long jarg5, Extent jarg5_, boolean jarg6);
  public final static native void SmartGuideComponent_activateShape__SWIG_0(long jarg1, SmartGuideComponent jarg1_, byte[] jarg2, long jarg3, Selection jarg3_, long jarg4, Selection jarg4_, long jarg5, Extent jarg5_, boolean jarg6, boolean jarg7, boolean jarg8);
  public final static native void SmartGuideComponent_activateShape__SWIG_1(long jarg1, SmartGuideComponent jarg1_, byte[] jarg2, long jarg3, Selection jarg3_, long jarg4, Selection jarg4_, long jarg5, Extent jarg5_, boolean jarg6, boolean jarg7);
  public final static native void SmartGuideComponent_activateShape__SWIG_2(long jarg1, SmartGuideComponent jarg1_, byte[] jarg2, long jarg3, Selection jarg3_, long jarg4, Selection jarg4_, long jarg5, Extent jarg5_, boolean jarg6);
  public final static native void SmartGuideComponent_disableMulti(long jarg1, SmartGuideComponent jarg1_);
  public final static native void SmartGuideComponent_disableText(long jarg1, SmartGuideComponent jarg1_);
  public final static native void SmartGuideComponent_disableShape(long jarg1, SmartGuideComponent jarg1_);
  public final static native void SmartGuideComponent_typesetCurrentBox(long jarg1, SmartGuideComponent jarg1_);
  public final static native void SmartGuideComponent_setAsDrawing(long jarg1, SmartGuideComponent jarg1_);
  public final static native void SmartGuideComponent_setAsText(long jarg1, SmartGuideComponent jarg1_);
  public final static native void SmartGuideComponent_setShowConversionPreview(long jarg1, SmartGuideComponent jarg1_, boolean jarg2);
  public final static native boolean SmartGuideComponent_isConversionPreviewShown(long jarg1, SmartGuideComponent jarg1_);
  public final static native void SmartGuideComponent_processTextBox(long jarg1, SmartGuideComponent jarg1_);
  public final static native void SmartGuideComponent_textify(long jarg1, SmartGuideComponent jarg1_);
  public final static native void SmartGuideComponent_listify(long jarg1, SmartGuideComponent jarg1_, byte[] jarg2);
  public final static native void SmartGuideComponent_deleteBox(long jarg1, SmartGuideComponent jarg1_, byte[] jarg2);
  /**
   * exportBox takes an int and two byte arrays, while exportCurrentBox takes the int and a single
   * byte array.
   */
  public final static native void SmartGuideComponent_exportBox(long jarg1, SmartGuideComponent jarg1_, int jarg2, byte[] jarg3, byte[] jarg4);
  public final static native void SmartGuideComponent_exportCurrentBox(long jarg1, SmartGuideComponent jarg1_, int jarg2, byte[] jarg3);
  /**
   * The update overloads shed arguments from the end: Extent, bytes and boolean in _SWIG_0, then
   * without the boolean, then without the bytes, and _SWIG_3 with only the receiver.
   */
  public final static native void SmartGuideComponent_update__SWIG_0(long jarg1, SmartGuideComponent jarg1_, long jarg2, Extent jarg2_, byte[] jarg3, boolean jarg4);
  public final static native void SmartGuideComponent_update__SWIG_1(long jarg1, SmartGuideComponent jarg1_, long jarg2, Extent jarg2_, byte[] jarg3);
  public final static native void SmartGuideComponent_update__SWIG_2(long jarg1, SmartGuideComponent jarg1_, long jarg2, Extent jarg2_);
  public final static native void SmartGuideComponent_update__SWIG_3(long jarg1, SmartGuideComponent jarg1_);
  public final static native void SmartGuideComponent_clearPrompter(long jarg1, SmartGuideComponent jarg1_);
  /**
   * Available actions travel as a single int in both directions.
   */
  public final static native int SmartGuideComponent_availableActions(long jarg1, SmartGuideComponent jarg1_);
  public final static native void SmartGuideComponent_setAvailableActions(long jarg1, SmartGuideComponent jarg1_, int jarg2);
  public final static native byte[] SmartGuideComponent_prompterId(long jarg1, SmartGuideComponent jarg1_);
  public final static native byte[] SmartGuideComponent_contentFieldId(long jarg1, SmartGuideComponent jarg1_);
  public final static native boolean SmartGuideComponent_isSmartGuideVisible(long jarg1, SmartGuideComponent jarg1_);
  public final static native boolean SmartGuideComponent_hasRecognitionUpdate(long jarg1, SmartGuideComponent jarg1_);
  /**
   * clearSmartGuide comes with no argument or with one byte array, and changeVisibility with two
   * booleans or one.
   */
  public final static native void SmartGuideComponent_clearSmartGuide__SWIG_0(long jarg1, SmartGuideComponent jarg1_);
  public final static native void SmartGuideComponent_clearSmartGuide__SWIG_1(long jarg1, SmartGuideComponent jarg1_, byte[] jarg2);
  public final static native int SmartGuideComponent_simplifyShapeLabel(long jarg1, SmartGuideComponent jarg1_, byte[] jarg2);
  public final static native void SmartGuideComponent_changeVisibility__SWIG_0(long jarg1, SmartGuideComponent jarg1_, boolean jarg2, boolean jarg3);
  public final static native void SmartGuideComponent_changeVisibility__SWIG_1(long jarg1, SmartGuideComponent jarg1_, boolean jarg2);
  /**
   * Returns a new pointer derived from an existing component. Whether a wrapper around it owns
   * that pointer is up to the caller.
   */
  public final static native long SmartGuideComponent_newRef(long jarg1, SmartGuideComponent jarg1_);
  /**
   * Passes the listener as a plain Java object, with no separate pointer argument, unlike the
   * wrapper arguments elsewhere in this class.
   */
  public final static native void SmartGuideComponent_setSmartGuideListener(long jarg1, SmartGuideComponent jarg1_, ISmartGuideComponentListener jarg2);
  public final static native void SmartGuideComponent_updateContentFieldId(long jarg1, SmartGuideComponent jarg1_, byte[] jarg2);
  /**
   * style is passed as an int.
   */
  public final static native void SmartGuideComponent_changeStyle(long jarg1, SmartGuideComponent jarg1_, int style);
  /**
   * Frees a native SmartGuideComponent given only its pointer, so it must be called once per owned
   * pointer.
   */
  public final static native void delete_SmartGuideComponent(long jarg1);

  /**
   * Called from the static initializer. Its body is empty, so calling it directly only triggers
   * initialization of ATKSharedUIJNI.
   */
  public static void clinit() {
  }
  
}
