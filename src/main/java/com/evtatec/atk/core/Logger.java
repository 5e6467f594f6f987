/*
 * Wraps a native logger: messages go through print, or through println which adds a newline, with
 * a Level and a Category whose int values are handed to native code. Level, category, prefix and
 * indent settings are read and changed by forwarding calls, and category and prefix values cross
 * as opaque native handles. getLogger returns a non-owning wrapper of a shared logger, whereas
 * constructed loggers are owned and freed by delete or finalization. Prefix holds plain int bit
 * flags, and the Level and Category enums convert between constants and native ints.
 */
package com.evtatec.atk.core;

public class Logger {
  /**
   * Native address of the logger; zero after delete.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public Logger(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Logger obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_Logger(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Bit flags for log line prefixes: LEVEL, THREAD, TIMESTAMP and INDENT take bits 0 to 3, and
   * LEAN equals LEVEL. The composite values are sums of bits, e.g. CALLSTACK 14 is
   * THREAD|TIMESTAMP|INDENT (2+4+8) and STANDARD 49 is NAMESPACE|FILEPOS|LEVEL (32+16+1), while
   * MINIMAL 0 sets none.
   */
  public static final class Prefix {
    public final static int LEVEL = 1;
    public final static int LEAN = LEVEL;
    public final static int THREAD = 1 << 1;
    public final static int TIMESTAMP = 1 << 2;
    public final static int INDENT = 1 << 3;
    public final static int CALLSTACK = 14;
    public final static int FILEPOS = 16;
    public final static int NAMESPACE = 32;
    public final static int STANDARD = 49;
    public final static int MINIMAL = 0;

    /**
     * The private constructor keeps this constant holder from being instantiated.
     */
    private Prefix() {};
  }

  public void println(Level level, Category category, String line) {
    // Appends a newline and delegates to print, so level, category and encoding are handled
    // exactly as there.
    print(level, category, line + "\n");
  }

  public Logger(Level level, SWIGTYPE_p_std__underlying_typeT_atk__core__Logger__Category_t__type category, SWIGTYPE_p_std__ostream writer) {
    this(ATKCoreJNI.new_Logger__SWIG_0(level.swigValue(), SWIGTYPE_p_std__underlying_typeT_atk__core__Logger__Category_t__type.getCPtr(category), SWIGTYPE_p_std__ostream.getCPtr(writer)), true);
  }

  public Logger(Level level, SWIGTYPE_p_std__underlying_typeT_atk__core__Logger__Category_t__type category) {
    this(ATKCoreJNI.new_Logger__SWIG_1(level.swigValue(), SWIGTYPE_p_std__underlying_typeT_atk__core__Logger__Category_t__type.getCPtr(category)), true);
  }

  public void setLevel(Level level) {
    ATKCoreJNI.Logger_setLevel(swigCPtr, this, level.swigValue());
  }

  public Level get_level() {
    // Maps the native int back to a Level; an unknown value throws IllegalArgumentException.
    return Level.swigToEnum(ATKCoreJNI.Logger_get_level(swigCPtr, this));
  }

  public SWIGTYPE_p_std__underlying_typeT_atk__core__Logger__Category_t__type get_category() {
    // The returned handle is built as an owner, so its delete frees the native value it holds.
    return new SWIGTYPE_p_std__underlying_typeT_atk__core__Logger__Category_t__type(ATKCoreJNI.Logger_get_category(swigCPtr, this), true);
  }

  public void prefix_enable(SWIGTYPE_p_std__underlying_typeT_atk__core__Logger__Prefix_t__type value) {
    ATKCoreJNI.Logger_prefix_enable(swigCPtr, this, SWIGTYPE_p_std__underlying_typeT_atk__core__Logger__Prefix_t__type.getCPtr(value));
  }

  public void prefix_disable(SWIGTYPE_p_std__underlying_typeT_atk__core__Logger__Prefix_t__type value) {
    ATKCoreJNI.Logger_prefix_disable(swigCPtr, this, SWIGTYPE_p_std__underlying_typeT_atk__core__Logger__Prefix_t__type.getCPtr(value));
  }

  public void set_prefix(SWIGTYPE_p_std__underlying_typeT_atk__core__Logger__Prefix_t__type value) {
    ATKCoreJNI.Logger_set_prefix(swigCPtr, this, SWIGTYPE_p_std__underlying_typeT_atk__core__Logger__Prefix_t__type.getCPtr(value));
  }

  public SWIGTYPE_p_std__underlying_typeT_atk__core__Logger__Prefix_t__type prefix_filter() {
    return new SWIGTYPE_p_std__underlying_typeT_atk__core__Logger__Prefix_t__type(ATKCoreJNI.Logger_prefix_filter(swigCPtr, this), true);
  }

  public int indent(int value) {
    return ATKCoreJNI.Logger_indent__SWIG_0(swigCPtr, this, value);
  }

  public int indent() {
    return ATKCoreJNI.Logger_indent__SWIG_1(swigCPtr, this);
  }

  public long timestamp() {
    return ATKCoreJNI.Logger_timestamp(swigCPtr, this);
  }

  public static Logger getLogger() {
    // Wrapped without ownership, so deleting the returned Logger never frees the shared native
    // logger; each call builds a new wrapper around it.
    return new Logger(ATKCoreJNI.Logger_getLogger(), false);
  }

  public void print(Level level, Category category, String data) {
    // The text is encoded by getBytes in the platform default charset; a null level, category or
    // data throws NullPointerException before the native call.
    ATKCoreJNI.Logger_print(swigCPtr, this, level.swigValue(), category.swigValue(), data.getBytes());
  }

  public enum Level {
    None(0),
    Error(1),
    Info(2),
    Debug(3);

    public final int swigValue() {
      return swigValue;
    }

    /**
     * Tries the value as an array index first and accepts it if the constant there carries that
     * value, e.g. 2 finds Info at index 2. Otherwise it scans all constants, and throws
     * IllegalArgumentException if none match.
     */
    public static Level swigToEnum(int swigValue) {
      Level[] swigValues = Level.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (Level swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + Level.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private Level() {
      this.swigValue = SwigNext.next++;
    }

    @SuppressWarnings("unused")
    private Level(int swigValue) {
      this.swigValue = swigValue;
      // Keeps the counter one past the last explicit value, so a later constant declared without a
      // value would continue from there.
      SwigNext.next = swigValue+1;
    }

    @SuppressWarnings("unused")
    private Level(Level swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    private static class SwigNext {
      private static int next = 0;
    }
  }

  public enum Category {
    NONE(0),
    COMMON(1),
    UNITTEST(2),
    RECO(1 << 2),
    TEXT(1 << 3),
    GEOM(1 << 4),
    DIAGRAM(1 << 5),
    SNT2CORE(1 << 6),
    DMS(1 << 7),
    TUTORIAL(1 << 8),
    CORE(1 << 9),
    MATH(1 << 10),
    SHARED_UI(1 << 11),
    ALL(0xFFF);

    public final int swigValue() {
      return swigValue;
    }

    /**
     * Category values are bit flags, so the index shortcut only hits for 0, 1 and 2: for 8, index
     * 8 holds DMS (128), so the scan finds TEXT instead. A combination such as 3 matches no
     * constant and throws; ALL, 0xFFF, sets the twelve single-bit flags from COMMON to SHARED_UI.
     */
    public static Category swigToEnum(int swigValue) {
      Category[] swigValues = Category.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (Category swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + Category.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private Category() {
      this.swigValue = SwigNext.next++;
    }

    @SuppressWarnings("unused")
    private Category(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }

    @SuppressWarnings("unused")
    private Category(Category swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    private static class SwigNext {
      private static int next = 0;
    }
  }
}
