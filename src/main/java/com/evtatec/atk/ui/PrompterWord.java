/*
 * Wraps one word held behind a long handle, with getters and setters for its id, label,
 * timestamps, state, word index and selected label index, all routed through ATKSharedUIJNI. The
 * wrapper frees the handle in delete() only when it owns it, and delete() also runs from
 * finalize(). PrompterAdapter reads state() to hide Delete words and resets shown words to None.
 */
package com.evtatec.atk.ui;

import java.nio.charset.StandardCharsets;

public class PrompterWord {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public PrompterWord(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(PrompterWord obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Repeat calls do nothing: the first call clears ownership before freeing and then zeroes the
   * handle, so finalize() after an explicit delete() has no effect.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKSharedUIJNI.delete_PrompterWord(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public PrompterWord(int id, String label, int selectedLabelIndex, long timestampBegin, long timestampEnd, int wordWidth) {
    // The label is sent as bytes in the platform default charset, and the new wrapper owns the
    // resulting handle.
    this(ATKSharedUIJNI.new_PrompterWord(id, label.getBytes(), selectedLabelIndex, timestampBegin, timestampEnd, wordWidth), true);
  }

  public boolean updateWord(int id, String label, int selectedLabelIndex, long timestampBegin, long timestampEnd, int wordWidth) {
    return ATKSharedUIJNI.PrompterWord_updateWord(swigCPtr, this, id, label.getBytes(), selectedLabelIndex, timestampBegin, timestampEnd, wordWidth);
  }

  public int id() {
    return ATKSharedUIJNI.PrompterWord_id(swigCPtr, this);
  }

  public long beginTimestamp() {
    return ATKSharedUIJNI.PrompterWord_beginTimestamp(swigCPtr, this);
  }

  public void setBeginTimestamp(long timestmapValue) {
    ATKSharedUIJNI.PrompterWord_setBeginTimestamp(swigCPtr, this, timestmapValue);
  }

  public long endTimestamp() {
    return ATKSharedUIJNI.PrompterWord_endTimestamp(swigCPtr, this);
  }

  public void setEndTimestamp(long timestmapValue) {
    ATKSharedUIJNI.PrompterWord_setEndTimestamp(swigCPtr, this, timestmapValue);
  }

  public PrompterWordState state() {
    // PrompterWordState.swigToEnum turns the stored int into a constant; setState sends the
    // constant's swigValue back.
    return PrompterWordState.swigToEnum(ATKSharedUIJNI.PrompterWord_state(swigCPtr, this));
  }

  public void setState(PrompterWordState state) {
    ATKSharedUIJNI.PrompterWord_setState(swigCPtr, this, state.swigValue());
  }

  public int wordIndex() {
    return ATKSharedUIJNI.PrompterWord_wordIndex(swigCPtr, this);
  }

  public void setWordIndex(int wordIndex) {
    ATKSharedUIJNI.PrompterWord_setWordIndex(swigCPtr, this, wordIndex);
  }

  public String label() {
    // Both label getters decode the returned bytes as UTF-8.
    byte[] ret = ATKSharedUIJNI.PrompterWord_label(swigCPtr, this);
    return new String(ret, StandardCharsets.UTF_8);
  }

  public String labelWithSpace() {
    byte[] ret = ATKSharedUIJNI.PrompterWord_labelWithSpace(swigCPtr, this);
    return new String(ret, StandardCharsets.UTF_8);
  }

  public int selectedLabelIndex() {
    return ATKSharedUIJNI.PrompterWord_selectedLabelIndex(swigCPtr, this);
  }

}
