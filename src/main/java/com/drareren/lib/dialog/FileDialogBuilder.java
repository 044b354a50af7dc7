package com.drareren.lib.dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Custom {@link android.app.AlertDialog.Builder} that carries a back-reference
 * to the enclosing {@link DialogFactory} instance.
 */
class FileDialogBuilder extends AlertDialog.Builder {
    /** Back-reference to the enclosing dialog factory. */
    final DialogFactory owner;

    /**
     * The factory is kept only as a field; the context alone goes to the platform builder.
     */
    FileDialogBuilder(DialogFactory factory, Context context) {
        super(context);
        owner = factory;
    }
}
