package com.evtatec.icu.text;

/**
 * Arabic letter shaping, handed on to the platform's {@link android.icu.text.ArabicShaping}:
 * letters take their contextual (initial, medial, final) forms and lam-alef pairs become
 * ligatures, in place, keeping the text length.
 */
public final class ArabicShaping
{
  /** Shaper of letters to their presentation forms, ligatures kept at the length of the text. */
  public static final ArabicShaping SHAPER = new ArabicShaping(
      android.icu.text.ArabicShaping.LETTERS_SHAPE
          | android.icu.text.ArabicShaping.LENGTH_FIXED_SPACES_NEAR);

  private final android.icu.text.ArabicShaping mShaping;

  private ArabicShaping(int options)
  {
    mShaping = new android.icu.text.ArabicShaping(options);
  }

  /** Shapes {@code length} characters of {@code text} from {@code start}, in place. */
  public void shape(char[] text, int start, int length)
  {
    try
    {
      mShaping.shape(text, start, length);
    }
    catch (android.icu.text.ArabicShapingException e)
    {
      throw new IllegalArgumentException(e);
    }
  }
}
