/*
 * Holds a single Animator in a package-visible field with no accessors.
 */
package o;

import android.animation.Animator;

public final class AnimatorHolder
{
    Animator animator;
}
