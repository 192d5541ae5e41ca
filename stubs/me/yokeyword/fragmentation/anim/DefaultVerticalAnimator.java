/* Stand-in for Fragmentation's DefaultVerticalAnimator (not served by any registry): names the
   vertical animator choice; no animation is run. */
package me.yokeyword.fragmentation.anim;

public class DefaultVerticalAnimator extends FragmentAnimator {
}
