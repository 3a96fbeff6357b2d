package app.player;

import android.animation.Animator;
import android.view.View;

/**
 * Creates animators for given view.
 */
public interface AnimatorFactory {
    /**
     * Returns the animators to run on the given view.
     */
    Animator[] getAnimators(View view);
}
