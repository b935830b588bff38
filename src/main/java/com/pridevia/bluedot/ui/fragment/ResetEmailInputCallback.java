package com.pridevia.bluedot.ui.fragment;

import com.afollestad.materialdialogs.f;
import com.afollestad.materialdialogs.o;

class ResetEmailInputCallback implements o {

    final SignInFragment fragment;

    ResetEmailInputCallback(SignInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(f materialDialog, CharSequence charSequence) {
        // The presenter stays null until the fragment's onViewCreated runs; input arriving before
        // that is dropped.
        if (this.fragment.presenter != null) {
            this.fragment.presenter.onTextChanged(charSequence);
        }
    }
}
