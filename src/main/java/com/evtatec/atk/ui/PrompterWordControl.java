/*
 * Shows one prompter word as a text view and animates it according to the word's state. A control
 * is built from a word and its index, which leaves it invisible and tagged with a text-selection
 * event. update later swaps in a new word, and animateUpdatedWord plays the fade, slide and color
 * change for the current state. Durations, slide offsets and the two text colors are static: the
 * first instance loads them and every control shares them, and the colors are re-read from the
 * theme before each animation.
 */
package com.evtatec.atk.ui;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

public class PrompterWordControl extends TextView {

    /**
     * Position of the word in the prompter, copied with SELECT_TEXT into the SmartGuideEvent
     * stored as this view's tag.
     */
    private int mWordIndex;
    private PrompterWord mWord;

    // animation
    private static Handler mMainHandler;
    /**
     * Shared by every instance and set once in init(Context) from integer resources; passed
     * straight to setDuration, so they are milliseconds.
     */
    private static int mShortDurationAnimation;
    private static int mLongDurationAnimation;
    /**
     * Pixel offsets: a New word starts this far along X and slides back by the same amount, and an
     * Update word does the same along Y.
     */
    private static int mTranslateNew;
    private static int mTranslateUpdate;

    /**
     * Property name given to ObjectAnimator, which drives it through setTextColor.
     */
    private static final String TEXT_COLOR_ID = "textColor";
    /**
     * The same theme color with two alphas: mSrcColor uses prompter_word_new_alpha and mDestColor
     * uses prompter_word_normal_alpha. The animations move from the first to the second.
     */
    private static int mSrcColor, mDestColor;

    /**
     * Text shown before the last update call; empty after setWord.
     */
    private String mPreviousLabel;
    private int mPrompterWordId;
    private PrompterWordState mState;

    /**
     * Last started color animation, kept so an Update can cancel it before it starts a new one.
     */
    private ObjectAnimator mColorAnim;

    public int id() {
        return mPrompterWordId;
    }

    public PrompterWordControl(Context context) {
        super(context);
        init();
    }

    public PrompterWordControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Order matters: init must load the shared values before setupUI reads mSrcColor, and
     * mWordIndex must be set before setupUI puts it in the tag.
     */
    public PrompterWordControl(Context context, PrompterWord word, int index) {
        super(context);
        init();
        setWord(word);
        mWordIndex = index;
        setupUI();
    }

    /**
     * mMainHandler doubles as the first-time flag: the shared values are read only while it is
     * null, so later instances reuse them.
     */
    private void init() {
        if (mMainHandler == null) {
            init(getContext());
        }
    }

    private static void init(final Context context) {
        Resources res = context.getResources();
        mMainHandler = new Handler(Looper.getMainLooper());
        mShortDurationAnimation = res.getInteger(R.integer.config_shortAnimTime);
        mLongDurationAnimation = res.getInteger(R.integer.config_longAnimTime);
        mTranslateNew = (int) res.getDimension(R.dimen.animation_new_translate);
        mTranslateUpdate = (int) res.getDimension(R.dimen.animation_update_translate);

        updateColorsFromTheme(context);
    }

    private void setWord(PrompterWord word) {
        mWord = word;
        mPrompterWordId = word.id();
        mPreviousLabel = "";
        mState = word.state();
        setText(word.labelWithSpace());
    }

    public PrompterWord getWord()
    {
        return mWord;
    }

    /**
     * Unlike setWord this keeps mPrompterWordId, and it calls setText only when the label differs,
     * so an unchanged word keeps its current text.
     */
    public void update(PrompterWord word, int index) {
        mWord = word;
        mPreviousLabel = getText().toString();
        mState = word.state();
        mWordIndex = index;

        setTag(new SmartGuideEvent(SmartGuideEvent.SmartGuideButtons.SELECT_TEXT, mWordIndex));
        if (!mPreviousLabel.equals(word.labelWithSpace())) {
            setText(word.labelWithSpace());
        }
    }

    private void setupUI() {
        setTextColor(mSrcColor);
        // Starts fully transparent; animateUpdatedWord fades it in for New, Update and None.
        setAlpha(0.0f);
        setTag(new SmartGuideEvent(SmartGuideEvent.SmartGuideButtons.SELECT_TEXT, mWordIndex));
    }

    /**
     * Re-reading the theme here lets a theme change show on the next animation; because the colors
     * are static, this changes them for all other controls too.
     */
    public void animateUpdatedWord() {
        updateColorsFromTheme(getContext());
        clearAnimation();

        if (mState == PrompterWordState.New) {
            // fade in + color animation

            setTextColor(mSrcColor);
            // Example: with an offset of 20 px the word starts at X=20, and translationXBy(-20)
            // brings it back to 0 while alpha goes to 1.
            setTranslationX(mTranslateNew);
            animate().alpha(1).translationXBy(-mTranslateNew).setDuration(mShortDurationAnimation);

            mColorAnim = ObjectAnimator.ofInt(PrompterWordControl.this, TEXT_COLOR_ID, getCurrentTextColor(), mDestColor);
            // ArgbEvaluator interpolates each color channel separately; without it the packed ints
            // would be interpolated as plain numbers and pass through unrelated colors.
            mColorAnim.setEvaluator(new ArgbEvaluator());
            mColorAnim.setDuration(mLongDurationAnimation);
            mColorAnim.setStartDelay(0);
            mColorAnim.start();
        } else if (mState == PrompterWordState.Delete) {
            // fade out
            animate().alpha(0.0f).setDuration(mShortDurationAnimation);
        } else if (mState == PrompterWordState.Update) {
            // slide in + color animation

            if (mColorAnim != null) {
                // Stops an earlier color animation so it does not keep writing the text color over
                // the new one.
                mColorAnim.cancel();
            }

            setTextColor(mSrcColor);
            setTranslationY(mTranslateUpdate);
            animate().alpha(1).translationYBy(-mTranslateUpdate).setDuration(mShortDurationAnimation);
            setTranslationY(0);

            mColorAnim = ObjectAnimator.ofInt(PrompterWordControl.this, TEXT_COLOR_ID, getCurrentTextColor(), mDestColor);
            mColorAnim.setEvaluator(new ArgbEvaluator());
            mColorAnim.setDuration(mLongDurationAnimation);
            mColorAnim.setStartDelay(0);
            mColorAnim.start();
        } else if (mState == PrompterWordState.None) {
            // No slide here: the word only becomes visible and eases to the normal color.
            animate().alpha(1).setDuration(mShortDurationAnimation);

            mColorAnim = ObjectAnimator.ofInt(PrompterWordControl.this, TEXT_COLOR_ID, getCurrentTextColor(), mDestColor);
            mColorAnim.setEvaluator(new ArgbEvaluator());
            mColorAnim.setDuration(mLongDurationAnimation);
            mColorAnim.setStartDelay(0);
            mColorAnim.start();
        }
    }

    /**
     * A selected word uses the new-word alpha color, and an unselected word uses the normal color.
     */
    public void select() {
        setTextColor(mSrcColor);
    }

    public void unselect() {
        setTextColor(mDestColor);
    }

    private static void updateColorsFromTheme(final Context context) {
        Resources resources = context.getResources();

        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = context.getTheme();
        // With resolveRefs set to true, typedValue.data holds the final color value rather than a
        // reference to it.
        theme.resolveAttribute(com.google.android.material.R.attr.colorOnSurface, typedValue, true);
        int color =  typedValue.data;

        // setAlphaComponent replaces only the alpha byte and rejects values outside 0 to 255, so
        // both integer resources must lie in that range.
        mSrcColor = androidx.core.graphics.ColorUtils.setAlphaComponent(color, resources.getInteger(R.integer.prompter_word_new_alpha));
        mDestColor = androidx.core.graphics.ColorUtils.setAlphaComponent(color, resources.getInteger(R.integer.prompter_word_normal_alpha));
    }
}
