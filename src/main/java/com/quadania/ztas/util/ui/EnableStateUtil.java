/*
 * One shared TextWatcher is attached to every field, and each text change works out the enabled
 * state again from all the fields. A separate helper sets a view's visibility, but skips null
 * views and values that are already set.
 */
package com.quadania.ztas.util.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

/**
 * Keeps a view enabled only while every given EditText has text and the listener, if any, agrees.
 * The state is checked at once and again on each text change.
 */
public class EnableStateUtil {

    /**
     * Same as the three-argument form with no listener, so only the fields decide.
     */
    public static void proxy(View view, EditText... editTexts) {
        proxy(view, null, editTexts);
    }

    public static void proxy(final View view, final CheckEnableListener listener, final EditText... editTexts) {
        // Any edit in any field rechecks every field, not just the one that changed.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                checkEnabled(view, listener, editTexts);
            }
        };
        for (EditText editText : editTexts) {
            editText.addTextChangedListener(watcher);
        }
        // Applied at once, so a form that starts empty starts disabled before any typing.
        checkEnabled(view, listener, editTexts);
    }

    private static void checkEnabled(View view, CheckEnableListener listener, EditText... editTexts) {
        // The listener is asked on every check, and then any empty field forces false. With no
        // fields only the listener decides; with no fields and no listener the view is enabled.
        boolean enabled = listener == null || listener.checkEnabled();
        for (EditText editText : editTexts) {
            if (TextUtils.isEmpty(editText.getText())) {
                enabled = false;
            }
        }
        view.setEnabled(enabled);
    }

    public static void setViewVisible(View view, int visibility) {
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    public interface CheckEnableListener {
        boolean checkEnabled();
    }
}
