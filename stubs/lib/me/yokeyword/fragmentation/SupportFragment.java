// Stands in for SupportFragment of the Fragmentation library (me.yokeyword:fragmentation):
// a stack of fragments in the support FragmentManager (start/pop), results between them,
// visibility as the user sees it and back handling.
package me.yokeyword.fragmentation;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class SupportFragment extends Fragment implements ISupportFragment {
    protected FragmentActivity _mActivity;

    private boolean mResumed;
    private boolean mSupportVisible;

    // Set by startForResult on the started fragment; delivered when it is popped.
    private SupportFragment mResultTarget;
    private int mRequestCode;
    private int mResultCode = RESULT_CANCELED;
    private Bundle mResultData;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        mResumed = true;
        updateSupportVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        mResumed = false;
        updateSupportVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateSupportVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateSupportVisible();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isRemoving() && mResultTarget != null) {
            // Delivered once the whole pop is done, and only if the starter is still there.
            final SupportFragment target = mResultTarget;
            mResultTarget = null;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (target.isAdded() && !target.isRemoving()) {
                    target.onFragmentResult(mRequestCode, mResultCode, mResultData);
                }
            });
        }
    }

    private void updateSupportVisible() {
        Fragment parent = getParentFragment();
        boolean parentVisible = parent instanceof SupportFragment ? ((SupportFragment) parent).isSupportVisible()
                : parent == null || (!parent.isHidden() && parent.getUserVisibleHint());
        boolean visible = mResumed && !isHidden() && getUserVisibleHint() && parentVisible;
        if (visible == mSupportVisible) {
            return;
        }
        mSupportVisible = visible;
        if (visible) {
            onSupportVisible();
        } else {
            onSupportInvisible();
        }
        if (isAdded()) {
            for (Fragment child : getChildFragmentManager().getFragments()) {
                if (child instanceof SupportFragment) {
                    ((SupportFragment) child).updateSupportVisible();
                }
            }
        }
    }

    /** Called when the fragment becomes visible to the user. */
    public void onSupportVisible() {
    }

    /** Called when the fragment stops being visible to the user. */
    public void onSupportInvisible() {
    }

    public boolean isSupportVisible() {
        return mSupportVisible;
    }

    /** Return true to consume the back press; false lets the activity handle it. */
    public boolean onBackPressedSupport() {
        return false;
    }

    /** Receives the result of a fragment started by startForResult when that fragment is popped. */
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    public void onNewBundle(Bundle args) {
    }

    public void setFragmentResult(int resultCode, Bundle bundle) {
        mResultCode = resultCode;
        mResultData = bundle;
    }

    public void loadMultipleRootFragment(final int containerId, final int showPosition, final ISupportFragment... toFragments) {
        final FragmentManager fm = getChildFragmentManager();
        SupportHelper.enqueue(getActivity(), fm, () -> SupportHelper.loadRoot(fm, containerId, showPosition, toFragments));
    }

    public void showHideFragment(final ISupportFragment showFragment, final ISupportFragment hideFragment) {
        final FragmentManager fm = getChildFragmentManager();
        SupportHelper.enqueue(getActivity(), fm, () -> SupportHelper.showHide(fm, showFragment, hideFragment));
    }

    public void start(final ISupportFragment toFragment) {
        final FragmentManager fm = getFragmentManager();
        final int containerId = getId();
        SupportHelper.enqueue(getActivity(), fm, () -> SupportHelper.start(fm, containerId, toFragment));
    }

    /**
     * The request code and result target live only in fields of the started fragment here, so they
     * are lost if that fragment is recreated; the library keeps them in the fragment's arguments
     * bundle instead.
     */
    public void startForResult(ISupportFragment toFragment, int requestCode) {
        SupportFragment to = (SupportFragment) toFragment;
        to.mResultTarget = this;
        to.mRequestCode = requestCode;
        start(toFragment);
    }

    /** Starts toFragment in place of this one. */
    public void startWithPop(final ISupportFragment toFragment) {
        final FragmentManager fm = getFragmentManager();
        final int containerId = getId();
        final Class<?> ownClass = getClass();
        SupportHelper.enqueue(getActivity(), fm, () -> {
            SupportHelper.popTo(fm, ownClass, true);
            SupportHelper.start(fm, containerId, toFragment);
        });
    }

    public void startWithPopTo(final ISupportFragment toFragment, final Class<?> targetFragmentClass, final boolean includeTargetFragment) {
        final FragmentManager fm = getFragmentManager();
        final int containerId = getId();
        SupportHelper.enqueue(getActivity(), fm, () -> {
            SupportHelper.popTo(fm, targetFragmentClass, includeTargetFragment);
            SupportHelper.start(fm, containerId, toFragment);
        });
    }

    /** Pops the top fragment of the stack this fragment is in. */
    public void pop() {
        final FragmentManager fm = getFragmentManager();
        SupportHelper.enqueue(getActivity(), fm, () -> fm.popBackStackImmediate());
    }

    public void popTo(final Class<?> targetFragmentClass, final boolean includeTargetFragment) {
        final FragmentManager fm = getFragmentManager();
        SupportHelper.enqueue(getActivity(), fm, () -> SupportHelper.popTo(fm, targetFragmentClass, includeTargetFragment));
    }

    /** Runs runnable after the stack operations asked for before it. */
    public void post(Runnable runnable) {
        SupportHelper.enqueue(getActivity(), getFragmentManager(), runnable);
    }

    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        return SupportHelper.findFragment(getFragmentManager(), fragmentClass);
    }

    public <T extends ISupportFragment> T findChildFragment(Class<T> fragmentClass) {
        return SupportHelper.findFragment(getChildFragmentManager(), fragmentClass);
    }

    protected void hideSoftInput() {
        View view = _mActivity.getCurrentFocus();
        if (view == null) {
            view = getView();
        }
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) _mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    protected void showSoftInput(View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) _mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
}
