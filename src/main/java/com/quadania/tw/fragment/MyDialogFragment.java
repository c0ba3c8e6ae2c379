/*
 * Builds a loading dialog whose title, message and progress mode travel in the fragment's argument
 * Bundle. newInstance fills that Bundle and sets the cancelable flag. onCreateDialog reads the
 * Bundle back to fill the dialog_loading layout, which it places inside an AlertDialog.
 */
package com.quadania.tw.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quadania.ztas.R;

/**
 * A loading dialog: a progress bar with a message, and a title when one is given.
 */
public class MyDialogFragment extends DialogFragment {

    private static final String KEY_TITLE = "title";
    private static final String KEY_MESSAGE = "message";
    private static final String KEY_INDETERMINATE = "indeterminate";

    /**
     * A null message shows the default loading text.
     */
    public static MyDialogFragment newInstance(Context context, String title, String message,
                                               boolean cancelable, boolean indeterminate) {
        MyDialogFragment fragment = new MyDialogFragment();
        Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        // The Context is used only here, to resolve the default text, so the stored message is
        // never null.
        args.putString(KEY_MESSAGE, message != null ? message : context.getString(R.string.loading));
        args.putBoolean(KEY_INDETERMINATE, indeterminate);
        fragment.setArguments(args);
        // Cancelable is held by the DialogFragment, not in the Bundle; when it is false, a back
        // press or an outside tap does not dismiss the dialog.
        fragment.setCancelable(cancelable);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout params of the root of dialog_loading are not
        // applied.
        View view = View.inflate(getActivity(), R.layout.dialog_loading, null);
        ((ProgressBar) view.findViewById(R.id.loading_progress)).setIndeterminate(getArguments().getBoolean(KEY_INDETERMINATE));
        ((TextView) view.findViewById(R.id.loading_message)).setText(getArguments().getString(KEY_MESSAGE));
        return new AlertDialog.Builder(getActivity())
                .setTitle(getArguments().getString(KEY_TITLE))
                .setView(view)
                .create();
    }
}
