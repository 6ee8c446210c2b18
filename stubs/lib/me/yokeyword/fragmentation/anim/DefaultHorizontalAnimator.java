// Stands in for DefaultHorizontalAnimator of the Fragmentation library (me.yokeyword:fragmentation).
// Transition animations are not played.
package me.yokeyword.fragmentation.anim;

/**
 * Gives no horizontal slide animations, unlike the library's.
 */
public class DefaultHorizontalAnimator extends FragmentAnimator {
}
