/*
 * A two-slot banner view: inflating the banner layout yields a permanent banner and a transient
 * banner that slide down from above their position when shown and slide back up and become GONE
 * when hidden. Callers push state through permanentBannerChanged and transientBannerChanged, where
 * a Banner fills the views and a null hides the slot. Each slot keeps the id of its current banner
 * in a field that the click handlers read, so clicks are reported to the Callback only while an id
 * is set. The transient banner also fills a progress bar over a resource-defined duration and
 * posts an onClosed report when that time runs out.
 */
package com.evtatec.nebo.banner;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Outline;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.evtatec.android.utils.ColorExtKt;
import com.evtatec.nebo.R;

/**
 * Colors come from the banner priority, and text and icon tints are derived from the background's
 * brightness, so each banner stays legible whatever its background.
 */
public class BannerLayout extends FrameLayout {

    /** Duration used to animate the top banner show/hide, in milli seconds. */
    private static final long BANNER_TRANSLATION_DURATION = 250L; // ms

    /** The min progress value of the transient banner. */
    private static final int TRANSIENT_MIN_PROGRESS = 0;

    /** The max progress value of the transient banner. */
    private static final int TRANSIENT_MAX_PROGRESS = 100;

    /**
     * Id of the permanent banner currently shown, or null once a null banner was passed; the
     * action and close handlers skip the callback while it is null.
     */
    private String mPermanentBannerId;

    private View mPermanentBanner;

    private TextView mPermanentBannerMessage;

    private TextView mPermanentActionButton;

    private TextView mPermanentSecondaryActionButton;

    private ImageButton mPermanentCloseButton;

    /**
     * Id of the current transient banner; besides gating clicks, showTransientBanner compares it
     * to the requested id before sliding in.
     */
    private String mTransientBannerId;

    private View mTransientBanner;

    private TextView mTransientBannerMessage;

    private TextView mTransientActionButton;

    private TextView mTransientSecondaryActionButton;

    // Shows the remaining display time of the transient banner; clicking it closes the banner.
    private ProgressBar mTransientBannerProgress;

    /**
     * Read once from an integer resource in init; it is used both as the progress animation length
     * and as the delay before onClosed, so the bar is full exactly when the close is reported.
     */
    private long mTransientBannerDuration;

    /**
     * Optional listener; without it every click is ignored and the timed close reports nothing.
     */
    @Nullable
    private Callback mCallback;

    public BannerLayout(Context context) {
        super(context);
        init();
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BannerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public BannerLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Inflation must come first because every lookup below searches the children it attaches to
     * this layout.
     */
    private void init() {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.banner, this, true);

        mPermanentBanner = findViewById(R.id.permanent_banner);
        mPermanentBannerMessage = findViewById(R.id.permanent_banner_message);
        mPermanentActionButton = findViewById(R.id.permanent_banner_action);
        mPermanentActionButton.setOnClickListener(view -> onBannerAction(view,
                mPermanentBannerId, Action.PRIMARY));
        mPermanentSecondaryActionButton = findViewById(R.id.permanent_banner_secondary_action);
        mPermanentSecondaryActionButton.setOnClickListener(view -> onBannerAction(view,
                mPermanentBannerId, Action.SECONDARY));
        mPermanentCloseButton = findViewById(R.id.permanent_banner_close);
        mPermanentCloseButton.setOnClickListener(this::onPermanentBannerClose);

        mTransientBanner = findViewById(R.id.transient_banner);
        // Posted so it runs after a layout pass, when the measured height is known; the transient
        // banner is moved up by its own height and made GONE, so the first show slides it in from
        // above.
        mTransientBanner.post(() -> {
            mTransientBanner.setTranslationY(-mTransientBanner.getMeasuredHeight());
            mTransientBanner.setVisibility(View.GONE);
        });
        mTransientBannerMessage = findViewById(R.id.transient_banner_message);
        mTransientActionButton = findViewById(R.id.transient_banner_action);
        mTransientActionButton.setOnClickListener(view -> onBannerAction(view,
                mTransientBannerId, Action.PRIMARY));
        mTransientSecondaryActionButton = findViewById(R.id.transient_banner_secondary_action);
        mTransientSecondaryActionButton.setOnClickListener(view -> onBannerAction(view,
                mTransientBannerId, Action.SECONDARY));
        mTransientBannerProgress = findViewById(R.id.transient_banner_progress);
        mTransientBannerProgress.setProgress(TRANSIENT_MIN_PROGRESS);
        mTransientBannerProgress.setMax(TRANSIENT_MAX_PROGRESS);
        // Disabling the bar blocks a second close report from repeated taps, and it stays disabled
        // until showTransientBanner enables it for the next banner.
        mTransientBannerProgress.setOnClickListener(view -> {
            if (mCallback != null && mTransientBannerId != null) {
                mTransientBannerProgress.setEnabled(false);
                Animation animation = view.getAnimation();
                if (animation != null) {
                    animation.cancel();
                }
                mCallback.onClosed(mTransientBannerId);
            }
        });
        mTransientBannerDuration = getContext().getResources().getInteger(R.integer.transient_banner_duration);
    }

    /**
     * A non-null banner is bound before it is animated, so it slides in already showing its new
     * content.
     */
    public void permanentBannerChanged(@Nullable Banner banner) {
        setPermanentBanner(banner);
        showPermanentBanner(banner != null);
    }

    public void transientBannerChanged(@Nullable Banner banner) {
        setTransientBanner(banner);
        boolean hasBannerToShow = banner != null;
        // The id is passed along so showTransientBanner can confirm the banner it was asked to
        // show is still the current one.
        showTransientBanner(hasBannerToShow, hasBannerToShow ? banner.getId() : null);
    }

    private void setPermanentBanner(@Nullable Banner banner) {
        if (banner == null) {
            // Clearing the id is what stops further click reports for a banner that is sliding
            // away.
            mPermanentBannerId = null;
            // Keep the previous banner data while it is being hidden.
            return;
        }

        int bgColor = getBackgroundColor(banner);
        int fgColor = getForegroundColor(bgColor);

        mPermanentBannerId = banner.getId();

        mPermanentBanner.setBackgroundColor(bgColor);

        mPermanentBannerMessage.setText(banner.getMessage());
        mPermanentBannerMessage.setTextColor(fgColor);
        mPermanentBannerMessage.setCompoundDrawablesRelativeWithIntrinsicBounds(
                getTintedMessageDrawable(banner.getMessageDrawable(), fgColor),
                null,
                null,
                null);

        String actionText = banner.getActionText();

        // The primary button is shown only when it has both text and an action; otherwise it is
        // GONE.
        if (TextUtils.isEmpty(actionText) || banner.getAction() == null) {
            mPermanentActionButton.setVisibility(View.GONE);
        } else {
            mPermanentActionButton.setText(actionText);
            mPermanentActionButton.setTextColor(fgColor);
            mPermanentActionButton.setVisibility(View.VISIBLE);
        }
        // Enabled state follows the action alone, independent of the text check above.
        mPermanentActionButton.setEnabled(banner.getAction() != null);

        String secondaryActionText = banner.getSecondaryActionText();

        if (!TextUtils.isEmpty(secondaryActionText)) {
            mPermanentSecondaryActionButton.setText(secondaryActionText);
            mPermanentSecondaryActionButton.setTextColor(fgColor);
            mPermanentSecondaryActionButton.setVisibility(View.VISIBLE);
        } else {
            mPermanentSecondaryActionButton.setVisibility(View.GONE);
        }
        // A secondary button with text but no action is left visible but disabled.
        mPermanentSecondaryActionButton.setEnabled(banner.getSecondaryAction() != null);

        // The close button is tinted with the same foreground color as the text so it matches the
        // background chosen above.
        mPermanentCloseButton.setVisibility(banner.isCloseable() ? View.VISIBLE : View.GONE);

        mPermanentCloseButton.setColorFilter(fgColor, PorterDuff.Mode.SRC_IN);
    }

    private void showPermanentBanner(boolean show) {
        animateBanner(mPermanentBanner, show);
    }

    /**
     * The button is disabled only while the callback runs synchronously, which blocks re-entrant
     * clicks on it, and is enabled again once the callback returns.
     */
    private void onBannerAction(View view, String bannerId, Action action) {
        if (mCallback != null && bannerId != null) {
            view.setEnabled(false);
            mCallback.onActionButtonClicked(bannerId, action);
            view.setEnabled(true);
        }
    }

    private void onPermanentBannerClose(View view) {
        if (mCallback != null && mPermanentBannerId != null) {
            mCallback.onClosed(mPermanentBannerId);
        }
    }

    /**
     * Mirrors setPermanentBanner. Here the primary button is shown whenever it has text, and
     * without an action it stays visible but disabled.
     */
    private void setTransientBanner(@Nullable Banner banner) {
        if (banner == null) {
            mTransientBannerId = null;
            // Keep the previous banner data while it is being hidden.
            return;
        }

        int bgColor = getBackgroundColor(banner);
        int fgColor = getForegroundColor(bgColor);

        mTransientBannerId = banner.getId();

        mTransientBanner.setBackgroundColor(bgColor);

        mTransientBannerMessage.setText(banner.getMessage());
        mTransientBannerMessage.setTextColor(fgColor);
        mTransientBannerMessage.setCompoundDrawablesWithIntrinsicBounds(
                getTintedMessageDrawable(banner.getMessageDrawable(), fgColor),
                null,
                null,
                null);

        String actionText = banner.getActionText();

        if (TextUtils.isEmpty(actionText)) {
            mTransientActionButton.setVisibility(View.GONE);
        } else {
            mTransientActionButton.setText(actionText);
            mTransientActionButton.setTextColor(fgColor);
            mTransientActionButton.setVisibility(View.VISIBLE);
        }
        mTransientActionButton.setEnabled(banner.getAction() != null);

        String secondaryActionText = banner.getSecondaryActionText();

        if (TextUtils.isEmpty(secondaryActionText)) {
            mTransientSecondaryActionButton.setVisibility(View.GONE);
        } else {
            mTransientSecondaryActionButton.setText(secondaryActionText);
            mTransientSecondaryActionButton.setTextColor(fgColor);
            mTransientSecondaryActionButton.setVisibility(View.VISIBLE);
        }
        mTransientSecondaryActionButton.setEnabled(banner.getSecondaryAction() != null);

        // Resetting to zero makes a replacing banner start with an empty bar.
        mTransientBannerProgress.setProgress(TRANSIENT_MIN_PROGRESS);
        Drawable progressDrawable = mTransientBannerProgress.getProgressDrawable();
        if (progressDrawable != null) {
            // mutate keeps the tint from reaching other users of the same drawable state.
            progressDrawable.mutate().setTint(fgColor);
        }
    }

    private void showTransientBanner(boolean show, String expectedId) {
        // Ensure that the transient banner is not already closed and condition is the one we wait.
        if (show && expectedId != null && expectedId.equals(mTransientBannerId)) {
            animateBanner(mTransientBanner, true);
            mTransientBannerProgress.setEnabled(true);
            animateTransientProgress();
            // The runnable captures expectedId, not the field, so it reports the banner that was
            // shown. Example with duration D: banner A shown at 0 and replaced by B at D/2 still
            // yields onClosed("A") at D, then onClosed("B") at 1.5·D. Posted runnables are never
            // removed here.
            postDelayed(() -> {
                if (mCallback != null) {
                    mCallback.onClosed(expectedId);
                }
            }, mTransientBannerDuration);
        } else {
            // Reached for a null banner and for an id that no longer matches; both slide the
            // transient banner up and out.
            animateBanner(mTransientBanner, false);
        }
    }

    /**
     * Animate banner translationY and set visibility.
     *
     * @param banner       the banner to animate
     * @param topPosition  true to move the banner to translation 0 and keep it VISIBLE, false to
     *                     move it above its position and make it GONE
     */
    private void animateBanner(View banner, boolean topPosition) {
        // Starting from the current translation lets a new animation continue from wherever an
        // interrupted one left the banner. With a measured height of 120 px, hiding animates 0 to
        // -120 and showing animates -120 to 0.
        float srcTranslationY = banner.getTranslationY();
        float targetTranslationY = topPosition ? 0.f : -banner.getMeasuredHeight();
        ObjectAnimator upAnim = ObjectAnimator.ofFloat(banner, View.TRANSLATION_Y, srcTranslationY,
                targetTranslationY);
        upAnim.setDuration(BANNER_TRANSLATION_DURATION);
        upAnim.setInterpolator(new AccelerateInterpolator());
        upAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // Making the view VISIBLE at start is what lets a GONE banner appear for the
                // slide-in.
                banner.setTranslationY(srcTranslationY);
                banner.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                banner.setTranslationY(targetTranslationY);
                // GONE at the end of a hide removes the banner from layout and touch handling,
                // while the translation stays above its position for the next show.
                banner.setVisibility(topPosition ? VISIBLE : GONE);
            }

            // No cancel logic
            @Override
            public void onAnimationCancel(Animator animator) {}

            @Override
            public void onAnimationRepeat(Animator animator) {}
        });
        upAnim.start();
    }

    private void animateTransientProgress() {
        // The animator drives the ProgressBar through its setProgress property by name. It runs
        // linearly from 0 to 100, so with a 5000 ms duration the bar advances 2 units every 100
        // ms.
        ObjectAnimator progressAnim = ObjectAnimator.ofInt(mTransientBannerProgress, "progress",
                TRANSIENT_MIN_PROGRESS, TRANSIENT_MAX_PROGRESS);
        progressAnim.setInterpolator(new LinearInterpolator());
        progressAnim.setDuration(mTransientBannerDuration);
        progressAnim.start();
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    /**
     * A resource id of 0 means the banner has no icon, and no drawable is loaded.
     */
    private Drawable getTintedMessageDrawable(int messageDrawableId, int tintColor) {
        if (messageDrawableId == 0) {
            return null;
        }

        Drawable drawable = ContextCompat.getDrawable(getContext(), messageDrawableId);
        if (drawable != null) {
            // Wrapping and mutating gives this banner its own tintable copy, so tinting does not
            // recolor the same icon used elsewhere.
            drawable = DrawableCompat.wrap(drawable).mutate();
            DrawableCompat.setTint(drawable, tintColor);
        }
        return drawable;
    }

    /**
     * WARNING and FORBIDDEN share a background, and any priority not listed falls through to the
     * feedback color.
     */
    private int getBackgroundColor(Banner banner) {
        Resources resources = getContext().getResources();
        int colorId;
        switch (banner.getPriority()) {
            case WARNING:
            case FORBIDDEN:
                colorId = R.color.banner_warning_background_color;
                break;

            case CORRUPTED:
                colorId = R.color.banner_corrupted_background_color;
                break;

            case MARKETING:
                colorId = R.color.banner_marketing_background_color;
                break;

            default:
                colorId = R.color.banner_feedback_background_color;
                break;
        }
        return ResourcesCompat.getColor(resources, colorId, getContext().getTheme());
    }

    /**
     * Both candidate colors are resolved against the current theme, and the background brightness
     * helper picks between the light and dark ones for the given background.
     */
    private int getForegroundColor(int bgColor) {
        Resources resources = getContext().getResources();
        Resources.Theme theme = getContext().getTheme();
        int darkColor = ResourcesCompat.getColor(resources, R.color.banner_foreground_dark_color, theme);
        int clearColor = ResourcesCompat.getColor(resources, R.color.banner_foreground_light_color, theme);
        return ColorExtKt.getBrightnessAwareValue(bgColor, clearColor, darkColor);
    }

    /**
     * Called on banner geometry changes.
     * Sets an outline matching the bounds of the banner.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // A new provider is installed on every size change because CustomOutline stores fixed
        // dimensions rather than reading the view's bounds.
        setOutlineProvider(new CustomOutline(w, h));
    }

    /**
     * Outline provider returning a rectangle from the origin to the width and height captured when
     * it was created.
     */
    private class CustomOutline extends ViewOutlineProvider {
        CustomOutline(int w, int h) {
            width = w;
            height = h;
        }

        int width;
        int height;

        @Override
        public void getOutline(View view, Outline outline) {
            outline.setRect(0, 0, width, height);
        }
    }

    /**
     * onClosed is reported from three paths: the permanent close button, a tap on the transient
     * progress bar, and the transient timer.
     */
    public interface Callback {
        void onActionButtonClicked(String bannerId, Action action);

        void onClosed(String bannerId);
    }
}
