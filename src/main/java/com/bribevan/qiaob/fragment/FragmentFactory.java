/*
 * Keeps one shared set of fragments in the fl_main container and switches between them by hiding
 * them all and showing the one requested. getInstance returns a single process-wide instance and
 * keeps the FragmentManager of the first activity passed in until onDestroy clears it along with
 * the list. replaceMainContent adds each fragment to the container only the first time it is
 * shown. It also records whether the last switch went to the IM home or to the pre-login screen.
 */
package com.bribevan.qiaob.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.brivoza.abroads.ui.im.IMHomeFragment;
import com.bribevan.qiaob.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理碎片加载的工厂类
 * 每个碎片对象只添加一次
 * 展示时从碎片集合中取出，没有再添加，然后隐藏其他碎片并显示
 */
public class FragmentFactory {

    private static FragmentManager fragmentManager;
    private static FragmentFactory fragmentFactory = new FragmentFactory();
    private List<Fragment> fragmentsList = new ArrayList<>();

    private FragmentFactory() {
    }

    /**
     * While a manager is stored, the managers of later activities are ignored, so onDestroy must
     * run before another activity uses the factory.
     */
    public static FragmentFactory getInstance(FragmentActivity activity) {

        if (null == fragmentManager) {
            fragmentManager = activity.getSupportFragmentManager();
        }

        return fragmentFactory;
    }
    private boolean isIM = false;

    public synchronized void replaceMainContent(Fragment fragment) {
        // If the fragment is already visible, no transaction is started.
        if (fragment == isShowing())
            return;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        boolean isHasFragment = false;
        for (int i = 0; i < fragmentsList.size(); i++) {
            Fragment fragment1 = fragmentsList.get(i);
            if (fragment1 != null) {
                transaction.hide(fragment1);
            }
            if (fragment1 == fragment) {
                isHasFragment = true;
            }
        }

        if (!isHasFragment) {
            fragmentsList.add(fragment);
            transaction.add(R.id.fl_main, fragment);
        }
        // Other fragment types leave isIM unchanged.
        if (fragment instanceof IMHomeFragment) {
            isIM = true;
        } else if (fragment instanceof BeforeLoginFragment) {
            isIM = false;
        }
        transaction.show(fragment);
        // commitAllowingStateLoss lets the switch go through even after the activity has saved its
        // state, though that change is then not restored.
        transaction.commitAllowingStateLoss();
    }

    public boolean isIMShow() {
        return isIM;
    }

    public Fragment isShowing() {
        for (int i = 0; i < fragmentsList.size(); i++) {
            Fragment fragment = fragmentsList.get(i);
            // Returns the first visible fragment in insertion order, or null if none is visible.
            if (fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }

    public void onDestroy() {
        fragmentManager = null;
        fragmentsList.clear();
    }
}
