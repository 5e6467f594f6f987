/*
 * Wraps a word box held behind a long handle and exposes its words, timestamps, tag type,
 * identifiers and extent through ATKSharedUIJNI calls. The handle and an ownership flag decide
 * whether delete() frees it, and delete() runs either when called or from finalize(). Strings go
 * out as bytes and come back decoded as UTF-8. Methods that return objects wrap new handles that
 * the returned wrapper owns.
 */
package com.evtatec.atk.ui;

import com.evtatec.atk.core.Extent;

import java.nio.charset.StandardCharsets;
import java.util.List;

public class PrompterBox {
  /**
   * Zero means no handle: getCPtr reports 0 for a null box, and delete() sets the field to 0 once
   * the box is released.
   */
  private transient long swigCPtr;
  /**
   * True only when this wrapper must free the handle; a wrapper built with false never frees it.
   */
  private transient boolean swigCMemOwn;

  public PrompterBox(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(PrompterBox obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized, and it does its work only once: the first call frees an owned handle and clears
   * both fields, so a second call or a later finalize() does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKSharedUIJNI.delete_PrompterBox(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public PrompterBox(String prompterId) {
    this(ATKSharedUIJNI.new_PrompterBox__SWIG_0(prompterId.getBytes()), true);
  }

  public PrompterBox(PrompterBox other) {
    // The new wrapper owns the handle returned for the copy, whatever the ownership flag of other.
    this(ATKSharedUIJNI.new_PrompterBox__SWIG_1(PrompterBox.getCPtr(other), other), true);
  }

  public void addWord(PrompterWord word) {
    ATKSharedUIJNI.PrompterBox_addWord(swigCPtr, this, PrompterWord.getCPtr(word), word);
  }

  public void insertWord(int index, PrompterWord word) {
    ATKSharedUIJNI.PrompterBox_insertWord(swigCPtr, this, index, PrompterWord.getCPtr(word), word);
  }

  public boolean removeWord(int wordIndex) {
    return ATKSharedUIJNI.PrompterBox_removeWord(swigCPtr, this, wordIndex);
  }

  public void setRemoveState(int newState) {
    ATKSharedUIJNI.PrompterBox_setRemoveState(swigCPtr, this, newState);
  }

  public void updateWord(int index, int id, String label, int selectedLabelIndex, long timestampBegin, long timestampEnd, int wordWidth) {
    ATKSharedUIJNI.PrompterBox_updateWord(swigCPtr, this, index, id, label.getBytes(), selectedLabelIndex, timestampBegin, timestampEnd, wordWidth);
  }

  public List<PrompterWord> getWords() {
    // Each call wraps a fresh handle in a new owning SWIGPrompterWordList, so every call returns a
    // separate list object.
    return new SWIGPrompterWordList(ATKSharedUIJNI.PrompterBox_getWords(swigCPtr, this), true);
  }

  public long getLastEndTimestamp() {
    return ATKSharedUIJNI.PrompterBox_getLastEndTimestamp(swigCPtr, this);
  }

  public void setLastEndTimestamp(long timestmapValue) {
    ATKSharedUIJNI.PrompterBox_setLastEndTimestamp(swigCPtr, this, timestmapValue);
  }

  public PrompterWord getPrompterWordForId(int wordId) {
    long cPtr = ATKSharedUIJNI.PrompterBox_getPrompterWordForId(swigCPtr, this, wordId);
    // A zero handle yields null; any other handle is wrapped in a PrompterWord that owns it.
    return (cPtr == 0) ? null : new PrompterWord(cPtr, true);
  }

  public int getTagType() {
    return ATKSharedUIJNI.PrompterBox_getTagType(swigCPtr, this);
  }

  public void setTagType(int tagType) {
    ATKSharedUIJNI.PrompterBox_setTagType(swigCPtr, this, tagType);
  }

  public String getPrompterId() {
    byte[] ret = ATKSharedUIJNI.PrompterBox_getPrompterId(swigCPtr, this);
    return new String(ret, StandardCharsets.UTF_8);
  }

  public String getContentFieldId() {
    byte[] ret = ATKSharedUIJNI.PrompterBox_getContentFieldId(swigCPtr, this);
    return new String(ret, StandardCharsets.UTF_8);
  }

  public void updateContentFieldId(String contentFieldId) {
    ATKSharedUIJNI.PrompterBox_updateContentFieldId(swigCPtr, this, contentFieldId.getBytes());
  }

  public Extent getCurrentExtent() {
    return new Extent(ATKSharedUIJNI.PrompterBox_getCurrentExtent(swigCPtr, this), true);
  }

  public void setCurrentExtent(Extent extent) {
    ATKSharedUIJNI.PrompterBox_setCurrentExtent(swigCPtr, this, Extent.getCPtr(extent), extent);
  }

}
