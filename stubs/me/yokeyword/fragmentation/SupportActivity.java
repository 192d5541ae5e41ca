/* Stand-in for Fragmentation's SupportActivity (not served by any registry): keeps a stack of
   fragments in the root container on the support FragmentManager, hides the old top on start,
   pops on back and hands fragment results back to the starter. Animations are not run. */
package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.anim.DefaultVerticalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * Fragments started here go into the root container with no back-stack entry, unlike
 * Fragmentation, which records each start on the FragmentManager back stack; getStack rebuilds the
 * stack from the container's attached fragments that are not being removed, and pop removes the
 * top and shows the one below by hand.
 */
public class SupportActivity extends AppCompatActivity {

    private static final String KEY_CONTAINER = "fragmentation_container_id";

    private int mContainerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mContainerId = savedInstanceState.getInt(KEY_CONTAINER);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_CONTAINER, mContainerId);
    }

    /**
     * Nothing in this stub reads the returned animator, whereas Fragmentation applies it to its
     * fragment transitions.
     */
    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultVerticalAnimator();
    }

    public <T extends SupportFragment> T findFragment(Class<T> fragmentClass) {
        return findIn(getSupportFragmentManager(), fragmentClass);
    }

    public void loadRootFragment(int containerId, SupportFragment toFragment) {
        mContainerId = containerId;
        FragmentManager fm = getSupportFragmentManager();
        commit(fm, fm.beginTransaction().add(containerId, toFragment, toFragment.getClass().getName()));
    }

    public void start(SupportFragment toFragment) {
        startFragment(toFragment, null, 0, false);
    }

    public void onBackPressedSupport() {
        List<SupportFragment> stack = getStack();
        if (!stack.isEmpty() && stack.get(stack.size() - 1).dispatchBackPressed()) {
            return;
        }
        if (stack.size() > 1) {
            pop();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        onBackPressedSupport();
    }

    void startFragment(SupportFragment toFragment, SupportFragment requester, int requestCode, boolean withPop) {
        if (requester != null) {
            toFragment.mResultTarget = requester;
            toFragment.mRequestCode = requestCode;
        }
        List<SupportFragment> stack = getStack();
        SupportFragment top = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(mContainerId, toFragment, toFragment.getClass().getName());
        if (top != null) {
            if (withPop) {
                ft.remove(top);
            } else {
                ft.hide(top);
            }
        }
        commit(fm, ft);
    }

    void pop() {
        List<SupportFragment> stack = getStack();
        if (stack.size() < 2) {
            return;
        }
        SupportFragment top = stack.get(stack.size() - 1);
        SupportFragment below = stack.get(stack.size() - 2);
        FragmentManager fm = getSupportFragmentManager();
        commit(fm, fm.beginTransaction().remove(top).show(below));
        SupportFragment target = top.mResultTarget;
        if (target != null && target.isAdded()) {
            target.onFragmentResult(top.mRequestCode, top.mResultCode, top.mResultData);
        }
    }

    List<SupportFragment> getStack() {
        List<SupportFragment> stack = new ArrayList<>();
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof SupportFragment && f.getId() == mContainerId && !f.isRemoving()) {
                stack.add((SupportFragment) f);
            }
        }
        return stack;
    }

    @SuppressWarnings("unchecked")
    static <T extends SupportFragment> T findIn(FragmentManager fm, Class<T> fragmentClass) {
        for (Fragment f : fm.getFragments()) {
            if (f != null && f.getClass() == fragmentClass) {
                return (T) f;
            }
        }
        return null;
    }

    static void commit(FragmentManager fm, FragmentTransaction ft) {
        ft.commitAllowingStateLoss();
        try {
            fm.executePendingTransactions();
        } catch (IllegalStateException e) {
            // The manager is running transactions already; it runs this one in the same pass.
        }
    }
}
