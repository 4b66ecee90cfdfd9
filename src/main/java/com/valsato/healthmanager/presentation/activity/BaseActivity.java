package com.valsato.healthmanager.presentation.activity;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.valsato.healthmanager.presentation.fragment.HandleBackInterface;

/**
 * Gives a back press first to the fragment now shown. Only if that fragment does not handle it
 * (returns false) does the activity go back.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        if (!handleBackByFragment()) {
            super.onBackPressed();
        }
    }

    /**
     * A pager marks only its current page as user-visible, so the shown tab is the added, not
     * hidden fragment whose user-visible hint is set.
     */
    private boolean handleBackByFragment() {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HandleBackInterface && fragment.isAdded() && !fragment.isHidden()
                    && fragment.getUserVisibleHint()) {
                return ((HandleBackInterface) fragment).onBackPressed();
            }
        }
        return false;
    }
}
