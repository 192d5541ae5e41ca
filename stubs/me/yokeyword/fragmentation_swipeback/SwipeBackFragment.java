/* Stand-in for Fragmentation's SwipeBackFragment (not served by any registry): a SupportFragment
   whose swipe-back wrapper hands the fragment's view back unchanged (no swipe gesture). */
package me.yokeyword.fragmentation_swipeback;

import android.view.View;

import me.yokeyword.fragmentation.SupportFragment;

public class SwipeBackFragment extends SupportFragment {

    protected View attachToSwipeBack(View view) {
        return view;
    }
}
