// Stands in for SupportHelper of the Fragmentation library (me.yokeyword:fragmentation).
// Also holds the stack operations behind SupportActivity and SupportFragment: each fragment is
// added under its class name as tag and back stack entry name, so popTo pops by class name.
package me.yokeyword.fragmentation;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.List;

public class SupportHelper {

    /** The ISupportFragment added last to fm, or null. */
    public static ISupportFragment getTopFragment(FragmentManager fm) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i) instanceof ISupportFragment) {
                return (ISupportFragment) fragments.get(i);
            }
        }
        return null;
    }

    /** The topmost added fragment of exactly this class, or null. */
    @SuppressWarnings("unchecked")
    static <T extends ISupportFragment> T findFragment(FragmentManager fm, Class<T> fragmentClass) {
        if (fm == null) {
            return null;
        }
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i).getClass() == fragmentClass) {
                return (T) fragments.get(i);
            }
        }
        return null;
    }

    /**
     * Runs action on the main thread after the operations asked for before it, so it never runs
     * inside a transaction. While the state is saved it waits for the SupportActivity to resume.
     * A fragment no longer in a FragmentManager has no stack to act on.
     */
    static void enqueue(final FragmentActivity host, final FragmentManager fm, final Runnable action) {
        if (fm == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> execute(host, fm, action));
    }

    static void execute(FragmentActivity host, FragmentManager fm, Runnable action) {
        if (fm.isDestroyed()) {
            return;
        }
        if (fm.isStateSaved() && host instanceof SupportActivity) {
            ((SupportActivity) host).deferred.add(() -> execute(host, fm, action));
            return;
        }
        action.run();
    }

    /** Adds the roots to containerId as one back stack entry, all but showPosition hidden. */
    static void loadRoot(FragmentManager fm, int containerId, int showPosition, ISupportFragment... roots) {
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < roots.length; i++) {
            Fragment fragment = (Fragment) roots[i];
            ft.add(containerId, fragment, fragment.getClass().getName());
            if (i != showPosition) {
                ft.hide(fragment);
            }
        }
        ft.addToBackStack(roots[showPosition].getClass().getName());
        commit(fm, ft);
    }

    /** Pushes to over the current top fragment of fm, which is hidden. */
    static void start(FragmentManager fm, int containerId, ISupportFragment to) {
        Fragment fragment = (Fragment) to;
        String name = fragment.getClass().getName();
        // No transition animation is set on this push, unlike the library, which animates starting
        // a fragment with the fragment animator.
        FragmentTransaction ft = fm.beginTransaction().add(containerId, fragment, name);
        Fragment top = (Fragment) getTopFragment(fm);
        if (top != null) {
            ft.hide(top);
        }
        ft.addToBackStack(name);
        commit(fm, ft);
    }

    /** Pops the entries above the topmost fragment of that class, and its own when includeTarget. */
    static void popTo(FragmentManager fm, Class<?> targetClass, boolean includeTarget) {
        fm.popBackStackImmediate(targetClass.getName(), includeTarget ? FragmentManager.POP_BACK_STACK_INCLUSIVE : 0);
    }

    static void showHide(FragmentManager fm, ISupportFragment show, ISupportFragment hide) {
        FragmentTransaction ft = fm.beginTransaction().show((Fragment) show);
        if (hide != null && hide != show) {
            ft.hide((Fragment) hide);
        }
        commit(fm, ft);
    }

    /** Offers back to the topmost visible fragment of fm, its children first; true when consumed. */
    static boolean dispatchBackPressed(FragmentManager fm) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof SupportFragment && ((SupportFragment) fragment).isSupportVisible()) {
                return dispatchBackPressed(fragment.getChildFragmentManager())
                        || ((SupportFragment) fragment).onBackPressedSupport();
            }
        }
        return false;
    }

    private static void commit(FragmentManager fm, FragmentTransaction ft) {
        ft.commitAllowingStateLoss();
        fm.executePendingTransactions();
    }
}
