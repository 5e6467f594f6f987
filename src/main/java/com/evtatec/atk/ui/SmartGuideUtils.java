/*
 * Offers static helpers for the smart guide views: height animations that expand or collapse a
 * view, title-casing of labels, and lookups from shape labels or prompter shape types to drawable
 * resource ids. The two animators only build a ValueAnimator that writes the view's layout height
 * on each frame, and the caller must start it. The drawable lookups return -1 when nothing
 * matches. drawableFromPrompterShapeSupport falls back on drawableFromShapeLabel for polygons and
 * triangles that have a candidate.
 */
package com.evtatec.atk.ui;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

public final class SmartGuideUtils
{
  /**
   * The private constructor leaves the class with static methods only.
   */
  private SmartGuideUtils()
  {
  }

  public static ValueAnimator expand(final View content, final int duration)
  {
    // Measuring with UNSPECIFIED specs gives the content's natural height, unconstrained by its
    // parent, which becomes the end value.
    content.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
      View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    final int targetHeight = content.getMeasuredHeight();

    ValueAnimator valueAnimator = ValueAnimator.ofInt(0, targetHeight);
    valueAnimator.setDuration(duration);
    valueAnimator.addUpdateListener(
      new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation)
        {
          Integer value = (Integer) animation.getAnimatedValue();
          // The view must already have layout params, since each frame overwrites their height and
          // requests a new layout.
          content.getLayoutParams().height = value.intValue();
          content.requestLayout();
        }
      });

    // The view becomes visible right away so the growing height shows from the first frame.
    // Collapse never changes visibility, so a collapsed view stays VISIBLE at height 0.
    content.setVisibility(View.VISIBLE);

    return valueAnimator;
  }

  public static ValueAnimator collapse(final View content, final int duration)
  {
    // Any running view animation is cleared before the start height is measured.
    content.clearAnimation();
    content.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
      View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    // The start value is the natural measured height, not the current layout height.
    final int targetHeight = content.getMeasuredHeight();

    ValueAnimator valueAnimator = ValueAnimator.ofInt(targetHeight, 0);
    valueAnimator.setDuration(duration);
    valueAnimator.addUpdateListener(
      new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation)
        {
          Integer value = (Integer) animation.getAnimatedValue();
          content.getLayoutParams().height = value.intValue();
          content.requestLayout();
        }
      });

    return valueAnimator;
  }

  /**
   * Upper-cases the first non-whitespace character of each word with Character.toTitleCase,
   * lower-cases the rest and keeps whitespace as is. For example, "hELLO  wORLD" becomes "Hello
   * World"; null returns null and an empty string comes back empty.
   */
  public static String toTitleCase(final String input)
  {
    if (input == null)
    {
      return null;
    }

    final StringBuilder sb = new StringBuilder(input);
    final int inputLength = sb.length();
    // upperCase is true while waiting for the first letter of a word, and any whitespace character
    // sets it again.
    boolean upperCase = true;
    for (int i = 0; i < inputLength; i++)
    {
      final char inputChar = sb.charAt(i);
      if (upperCase)
      {
        if (Character.isWhitespace(inputChar))
        {
          continue;
        }
        else
        {
          sb.setCharAt(i, Character.toTitleCase(inputChar));
          upperCase = false;
        }
      }
      else
      {
        if (Character.isWhitespace(inputChar))
        {
          upperCase = true;
        }
        else
        {
          sb.setCharAt(i, Character.toLowerCase(inputChar));
        }
      }
    }
    return sb.toString();
  }

  public static int drawableFromShapeLabel(final String label)
  {
    // Labels must match exactly, in lower case with single spaces; a null label throws
    // NullPointerException, as switching on a null String does.
    switch (label)
    {
    case "arrow":
      return R.drawable.arrow;
    case "circle":
      return R.drawable.circle;
    case "double arrow":
      return R.drawable.double_arrow;
    case "ellipse":
      return R.drawable.ellipse;
    case "equilateral triangle":
      return R.drawable.triangle_equilateral;
    // Both isosceles labels share one drawable.
    case "isosceles triangle":
    case "right isosceles triangle":
      return R.drawable.triangle_isosceles;
    case "line":
      return R.drawable.line;
    case "parallelogram":
      return R.drawable.parallelogram;
    case "quadrilateral":
      return R.drawable.quadrilateral;
    case "rectangle":
      return R.drawable.rectangle;
    case "rhombus":
      return R.drawable.rhombus;
    case "right triangle":
      return R.drawable.triangle_rectangle;
    case "square":
      return R.drawable.square;
    case "trapezoid":
      return R.drawable.trapezoid;
    case "triangle":
      return R.drawable.triangle;
    // Unknown labels give -1 rather than throwing.
    default:
      return -1;
    }
  }

  public static int drawableFromShapeMenuLabel(final String label)
  {
    // Takes the same labels as drawableFromShapeLabel and maps them to the _menu variant of each
    // drawable.
    switch (label)
    {
    case "arrow":
      return R.drawable.arrow_menu;
    case "circle":
      return R.drawable.circle_menu;
    case "double arrow":
      return R.drawable.double_arrow_menu;
    case "ellipse":
      return R.drawable.ellipse_menu;
    case "equilateral triangle":
      return R.drawable.triangle_equilateral_menu;
    case "isosceles triangle":
    case "right isosceles triangle":
      return R.drawable.triangle_isosceles_menu;
    case "line":
      return R.drawable.line_menu;
    case "parallelogram":
      return R.drawable.parallelogram_menu;
    case "quadrilateral":
      return R.drawable.quadrilateral_menu;
    case "rectangle":
      return R.drawable.rectangle_menu;
    case "rhombus":
      return R.drawable.rhombus_menu;
    case "right triangle":
      return R.drawable.triangle_rectangle_menu;
    case "square":
      return R.drawable.square_menu;
    case "trapezoid":
      return R.drawable.trapezoid_menu;
    case "triangle":
      return R.drawable.triangle_menu;
    default:
      return -1;
    }
  }

  public static int drawableFromPrompterShapeSupport(final PrompterShapeSupport type, final ShapeCandidate candidate)
  {
    // The null check is needed because switching on a null enum throws NullPointerException.
    if (type == null)
      return -1;

    switch (type)
    {
    case Arc:
      return R.drawable.ic_arc;
    case Arrow:
      return R.drawable.arrow;
    case Circle:
      return R.drawable.circle;
    case CurvedArrow:
      return R.drawable.ic_arc_arrow;
    case CurvedDoubleArrow:
      return R.drawable.curved_double_arrow;
    case Drawing:
      return R.drawable.drawing;
    case DoubleArrow:
      return R.drawable.double_arrow;
    case Ellipse:
      return R.drawable.ellipse;
    case Line:
      return R.drawable.line;
    case Parallelogram:
      return R.drawable.parallelogram;
    case Polygon:
      // With a candidate, polygons and triangles take the drawable for the candidate's label,
      // which is -1 when that label is unknown; without one they get the generic drawable.
      return ((candidate != null) ? drawableFromShapeLabel(candidate.getLabel()) : R.drawable.polygon);
    case Polyline:
      return R.drawable.polyline;
    case Rectangle:
      return R.drawable.rectangle;
    case Rhombus:
      return R.drawable.rhombus;
    case SetToText:
      return R.drawable.set_to_text;
    case SetToShape:
      return R.drawable.set_to_shape;
    case Square:
      return R.drawable.square;
    case Triangle:
      return ((candidate != null) ? drawableFromShapeLabel(candidate.getLabel()) : R.drawable.triangle);
    case DraftText:
      return R.drawable.paragraph_white;
    case DraftDrawing:
      return R.drawable.drawing;
    default:
      return -1;
    }
  }
}
