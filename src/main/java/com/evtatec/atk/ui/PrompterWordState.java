/*
 * Lists the four states a prompter word can be in, each carrying an int value; swigToEnum maps an
 * int back to its constant.
 */
package com.evtatec.atk.ui;

public enum PrompterWordState {
  New,
  Update,
  Delete,
  None;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * First tries the value as an array index, which works while values match declaration order,
   * then scans all constants; an unknown value throws IllegalArgumentException.
   */
  public static PrompterWordState swigToEnum(int swigValue) {
    PrompterWordState[] swigValues = PrompterWordState.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (PrompterWordState swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + PrompterWordState.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private PrompterWordState() {
    // Every constant here uses this constructor, so the values follow declaration order: New 0,
    // Update 1, Delete 2, None 3.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private PrompterWordState(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private PrompterWordState(PrompterWordState swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter sits in a nested class because an enum constructor may not read the enum's own
   * non-constant static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
