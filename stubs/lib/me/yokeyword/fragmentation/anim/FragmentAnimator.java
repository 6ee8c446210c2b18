// Stands in for FragmentAnimator of the Fragmentation library (me.yokeyword:fragmentation).
// Transition animations are not played, so it carries no animation resources.
package me.yokeyword.fragmentation.anim;

/**
 * Holds none of the library's enter, exit and pop animations.
 */
public class FragmentAnimator {
}
