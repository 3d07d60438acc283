/*
 * Base activity whose search-key handler returns false, so no search starts.
 */
package com.an.ariel.android.camera;

import android.app.Activity;

public class NoSearchActivity extends Activity {
    @Override
    public boolean onSearchRequested() {
        return false;
    }
}
