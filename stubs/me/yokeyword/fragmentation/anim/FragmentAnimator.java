/* Stand-in for Fragmentation's FragmentAnimator (not served by any registry): a plain holder type
   for the activity's animator choice; no animation is run. */
package me.yokeyword.fragmentation.anim;

public class FragmentAnimator {
}
