// Stands in for SupportActivity of the Fragmentation library (me.yokeyword:fragmentation):
// an AppCompatActivity hosting a stack of SupportFragments in its support FragmentManager.
package me.yokeyword.fragmentation;

import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportActivity extends AppCompatActivity {
    // Stack operations asked for while the state was saved; run once the activity resumes.
    final List<Runnable> deferred = new ArrayList<>();

    @Override
    protected void onPostResume() {
        super.onPostResume();
        List<Runnable> actions = new ArrayList<>(deferred);
        deferred.clear();
        for (Runnable action : actions) {
            action.run();
        }
    }

    /** Transition animations are not played; the animator is only kept as a type. */
    public FragmentAnimator onCreateFragmentAnimator() {
        return new FragmentAnimator();
    }

    /** Back goes to the visible fragments first (children first), then to onBackPressedSupport. */
    @Override
    public void onBackPressed() {
        if (!SupportHelper.dispatchBackPressed(getSupportFragmentManager())) {
            onBackPressedSupport();
        }
    }

    /** Pops the top fragment, or finishes when only the root is left. */
    public void onBackPressedSupport() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            pop();
        } else {
            ActivityCompat.finishAfterTransition(this);
        }
    }

    public void loadRootFragment(final int containerId, final ISupportFragment toFragment) {
        final FragmentManager fm = getSupportFragmentManager();
        SupportHelper.enqueue(this, fm, () -> SupportHelper.loadRoot(fm, containerId, 0, toFragment));
    }

    /** Pushes toFragment into the container of the top fragment. */
    public void start(final ISupportFragment toFragment) {
        final FragmentManager fm = getSupportFragmentManager();
        SupportHelper.enqueue(this, fm, () ->
                SupportHelper.start(fm, ((Fragment) SupportHelper.getTopFragment(fm)).getId(), toFragment));
    }

    public void pop() {
        final FragmentManager fm = getSupportFragmentManager();
        SupportHelper.enqueue(this, fm, () -> fm.popBackStackImmediate());
    }

    public void popTo(final Class<?> targetFragmentClass, final boolean includeTargetFragment) {
        final FragmentManager fm = getSupportFragmentManager();
        SupportHelper.enqueue(this, fm, () -> SupportHelper.popTo(fm, targetFragmentClass, includeTargetFragment));
    }

    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        return SupportHelper.findFragment(getSupportFragmentManager(), fragmentClass);
    }

    public ISupportFragment getTopFragment() {
        return SupportHelper.getTopFragment(getSupportFragmentManager());
    }
}
