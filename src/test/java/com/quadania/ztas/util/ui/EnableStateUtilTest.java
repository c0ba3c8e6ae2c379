/*
 * Checks that EnableStateUtil.proxy keeps a view enabled only while every watched field has text
 * and the listener agrees, checking again on each text change.
 */
package com.quadania.ztas.util.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EnableStateUtilTest {

    /**
     * This is a field rather than a local, so the test can change the listener's answer between
     * checks.
     */
    private boolean mAgree = true;

    @Test
    public void enabledOnlyWhileAllHaveTextAndListenerAgrees() {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        EditText first = new EditText(RuntimeEnvironment.getApplication());
        EditText second = new EditText(RuntimeEnvironment.getApplication());
        view.setEnabled(true);
        EnableStateUtil.proxy(view, new EnableStateUtil.CheckEnableListener() {
            @Override
            public boolean checkEnabled() {
                return mAgree;
            }
        }, first, second);
        // The view was enabled just above, so proxy itself sets this first state because both
        // fields are empty.
        assertFalse(view.isEnabled());

        first.setText("a");
        assertFalse(view.isEnabled());
        second.setText("b");
        assertTrue(view.isEnabled());

        first.setText("");
        assertFalse(view.isEnabled());

        // Changing the flag alone changes nothing until the next edit triggers a check.
        mAgree = false;
        first.setText("c");
        assertFalse(view.isEnabled());
    }
}
