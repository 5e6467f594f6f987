/*
 * Java handle for a native event broadcaster. Item, selection, flush, gesture and hold events are
 * forwarded to it through NeboEngineJNI. An instance wraps either an existing pointer or, through
 * the no-argument constructor, a newly created native object that it owns; delete frees the native
 * object only when owned. Strings go over as getBytes() output, and Java lists are copied into
 * native vectors before the call.
 */
package com.evtatec.snt.core;

import com.evtatec.atk.core.Json;
import com.evtatec.atk.core.SWIGVectorTagId;

import java.util.List;

public class EventListenerBroadcaster {
  private transient long swigCPtr;
  /**
   * Protected rather than private, so subclasses can read or change ownership.
   */
  protected transient boolean swigCMemOwn;
  
  public EventListenerBroadcaster(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(EventListenerBroadcaster obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }
  
  /**
   * Synchronized so the finalizer and an explicit call cannot both free; a repeat call finds the
   * pointer at 0 and does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NeboEngineJNI.delete_EventListenerBroadcaster(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public void itemAdded(String itemId, long index) {
    // Each item event sends the id as getBytes() output together with its index.
    NeboEngineJNI.EventListenerBroadcaster_itemAdded(swigCPtr, this, itemId.getBytes(), index);
  }
  
  public void itemChanged(String itemId, long index) {
    NeboEngineJNI.EventListenerBroadcaster_itemChanged(swigCPtr, this, itemId.getBytes(), index);
  }
  
  public void itemRemoved(String itemId, long index) {
    NeboEngineJNI.EventListenerBroadcaster_itemRemoved(swigCPtr, this, itemId.getBytes(), index);
  }
  
  public void selectionChanged() {
    NeboEngineJNI.EventListenerBroadcaster_selectionChanged(swigCPtr, this);
  }
  
  /**
   * Takes no arguments; only the native broadcaster pointer is passed.
   */
  public void flush() {
    NeboEngineJNI.EventListenerBroadcaster_flush(swigCPtr, this);
  }
  
  public void gestureTriggered(String stroke, SWIGTYPE_p_myscript__gesture__GestureIntent gestureIntent, SWIGTYPE_p_myscript__gesture__GestureType gestureType, SWIGTYPE_p_myscript__gesture__GestureGeometry gesture, SWIGTYPE_p_atk__core__Tool__Kind toolUsed, String happenTotype) {
    // Gesture intent, type, geometry and tool kind go as opaque native pointers taken from their
    // wrappers, between the two string arguments.
    NeboEngineJNI.EventListenerBroadcaster_gestureTriggered(swigCPtr, this, stroke.getBytes(), SWIGTYPE_p_myscript__gesture__GestureIntent.getCPtr(gestureIntent), SWIGTYPE_p_myscript__gesture__GestureType.getCPtr(gestureType), SWIGTYPE_p_myscript__gesture__GestureGeometry.getCPtr(gesture), SWIGTYPE_p_atk__core__Tool__Kind.getCPtr(toolUsed), happenTotype.getBytes());
  }
  
  public void gestureCanceled(String gestureId, SWIGTYPE_p_myscript__gesture__GestureIntent gestureIntent, SWIGTYPE_p_myscript__gesture__GestureType gestureType, SWIGTYPE_p_myscript__gesture__GestureGeometry gesture, String happenToType) {
    NeboEngineJNI.EventListenerBroadcaster_gestureCanceled(swigCPtr, this, gestureId.getBytes(), SWIGTYPE_p_myscript__gesture__GestureIntent.getCPtr(gestureIntent), SWIGTYPE_p_myscript__gesture__GestureType.getCPtr(gestureType), SWIGTYPE_p_myscript__gesture__GestureGeometry.getCPtr(gesture), happenToType.getBytes());
  }
  
  public void onHold(String type, SWIGTYPE_p_atk__core__OnHoldEvent onHoldEvent, SWIGTYPE_p_atk__core__Tool__Kind kind, int pointerId, Json data, boolean forExport) {
    // pointerId goes as an int and forExport as a boolean; the Json data goes both as its native
    // pointer and as the Java object.
    NeboEngineJNI.EventListenerBroadcaster_onHold(swigCPtr, this, type.getBytes(), SWIGTYPE_p_atk__core__OnHoldEvent.getCPtr(onHoldEvent), SWIGTYPE_p_atk__core__Tool__Kind.getCPtr(kind), pointerId, Json.getCPtr(data), data, forExport);
  }
  
  public void holdItemAdded(String id, List<Long> tagIds) {
    // Copies the tag id list into a new native tag-id vector before the call.
    SWIGVectorTagId tagIdVector = new SWIGVectorTagId(tagIds);
    NeboEngineJNI.EventListenerBroadcaster_holdItemAdded(swigCPtr, this, id.getBytes(), SWIGVectorTagId.getCPtr(tagIdVector), tagIdVector);
  }
  
  public EventListenerBroadcaster() {
    // Creates a new native broadcaster and marks it owned, so delete or finalization frees it.
    this(NeboEngineJNI.new_EventListenerBroadcaster(), true);
  }
  
}
