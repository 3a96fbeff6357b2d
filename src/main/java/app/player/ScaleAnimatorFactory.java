/*
 * Builds two animators that grow a view's width and height scale together from a chosen start
 * value up to full size, 1, with half size as the default.
 */
package app.player;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Animates view's scale from the start scale to full size.
 */
public class ScaleAnimatorFactory implements AnimatorFactory {
    private static final float DEFAULT_START_SCALE = .5f;

    private final float startScale;

    public ScaleAnimatorFactory(float startScale) {
        this.startScale = startScale;
    }

    public ScaleAnimatorFactory() {
        this(DEFAULT_START_SCALE);
    }

    @Override
    public Animator[] getAnimators(View view) {
        // With the default .5f, each axis goes from 0.5 to 1; a start above 1 would shrink the
        // view instead.
        return new Animator[] {
                ObjectAnimator.ofFloat(view, "scaleX", startScale, 1f),
                ObjectAnimator.ofFloat(view, "scaleY", startScale, 1f),
        };
    }
}
