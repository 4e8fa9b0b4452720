package com.google.firebase.messaging;

import android.view.View;

/**
 * The redeem-code dialog's views, as MineClickListener finds them and InputDialogState keeps them:
 * b the root, c the action bar, d the code field, e the redeem button.
 */
public final class n_2 {
    public View b;
    public View c;
    public View d;
    public View e;
}
