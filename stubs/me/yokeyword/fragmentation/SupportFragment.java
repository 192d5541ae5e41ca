/* Stand-in for Fragmentation's SupportFragment (not served by any registry): starts fragments on
   the activity's stack, carries fragment results, calls onLazyInitView the first time the fragment
   is visible and hosts tab children in its child FragmentManager. */
package me.yokeyword.fragmentation;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.inputmethod.InputMethodManager;

public class SupportFragment extends Fragment {

    protected SupportActivity _mActivity;

    SupportFragment mResultTarget;
    int mRequestCode;
    int mResultCode;
    Bundle mResultData;

    private boolean mViewReady;
    private boolean mVisible;
    private boolean mLazyDone;
    private Bundle mSavedState;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = (SupportActivity) context;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mSavedState = savedInstanceState;
        mViewReady = true;
        updateVisibility();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateVisibility();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateVisibility();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mViewReady = false;
        updateVisibility();
        mLazyDone = false;
    }

    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    }

    public void onSupportVisible() {
    }

    public void onSupportInvisible() {
    }

    public boolean onBackPressedSupport() {
        return false;
    }

    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    public void start(SupportFragment toFragment) {
        _mActivity.startFragment(toFragment, null, 0, false);
    }

    public void startForResult(SupportFragment toFragment, int requestCode) {
        _mActivity.startFragment(toFragment, this, requestCode, false);
    }

    public void startWithPop(SupportFragment toFragment) {
        _mActivity.startFragment(toFragment, null, 0, true);
    }

    public void pop() {
        _mActivity.pop();
    }

    public void setFragmentResult(int resultCode, Bundle bundle) {
        mResultCode = resultCode;
        mResultData = bundle;
    }

    public <T extends SupportFragment> T findChildFragment(Class<T> fragmentClass) {
        return SupportActivity.findIn(getChildFragmentManager(), fragmentClass);
    }

    public void loadMultipleRootFragment(int containerId, int showPosition, SupportFragment... toFragments) {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < toFragments.length; i++) {
            ft.add(containerId, toFragments[i], toFragments[i].getClass().getName());
            if (i != showPosition) {
                ft.hide(toFragments[i]);
            }
        }
        SupportActivity.commit(fm, ft);
    }

    public void showHideFragment(SupportFragment showFragment, SupportFragment hideFragment) {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction().show(showFragment);
        if (hideFragment != null && hideFragment != showFragment) {
            ft.hide(hideFragment);
        }
        SupportActivity.commit(fm, ft);
    }

    protected void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) _mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(_mActivity.getWindow().getDecorView().getWindowToken(), 0);
    }

    boolean dispatchBackPressed() {
        if (isAdded()) {
            for (Fragment child : getChildFragmentManager().getFragments()) {
                if (child instanceof SupportFragment && ((SupportFragment) child).mVisible
                        && ((SupportFragment) child).dispatchBackPressed()) {
                    return true;
                }
            }
        }
        return onBackPressedSupport();
    }

    private void updateVisibility() {
        Fragment parent = getParentFragment();
        boolean visible = mViewReady && !isHidden() && getUserVisibleHint()
                && (!(parent instanceof SupportFragment) || ((SupportFragment) parent).mVisible);
        if (visible == mVisible) {
            return;
        }
        mVisible = visible;
        if (visible) {
            if (!mLazyDone) {
                mLazyDone = true;
                onLazyInitView(mSavedState);
            }
            onSupportVisible();
        } else {
            onSupportInvisible();
        }
        for (Fragment child : getChildFragmentManager().getFragments()) {
            if (child instanceof SupportFragment) {
                ((SupportFragment) child).updateVisibility();
            }
        }
    }
}
