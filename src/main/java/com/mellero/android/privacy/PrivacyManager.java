/*
 * Shows the consent, agreement and about dialogs from one shared instance. Its activity, listener
 * and type come from init and must be set before any show method runs. Each show call builds a new
 * dialog from a layout, wires its buttons and shows it. Only the consent dialog reports back,
 * through the listener.
 */
package com.mellero.android.privacy;

import android.app.Activity;
import android.app.Dialog;

public class PrivacyManager {

    public interface IPrivacyClosed {
        void onPrivacyClosed(boolean accept);
    }

    private static final PrivacyManager instance = new PrivacyManager();

    private Activity activity;
    private IPrivacyClosed listener;
    private int type;

    public static PrivacyManager getInstance() {
        return instance;
    }

    public void init(Activity activity, IPrivacyClosed listener, int type) {
        this.activity = activity;
        this.listener = listener;
        this.type = type;
    }

    /**
     * The consent dialog: type 0 stacks its buttons, any other type sets them side by side.
     */
    public void showPrivacy() {
        final Dialog dialog = createDialog(type == 0 ? R.layout.privacy_layout : R.layout.papoprivacy);
        dialog.findViewById(R.id.privacy_ok).setOnClickListener(v -> {
            dialog.dismiss();
            // Dismiss runs first, so the dialog is already closed when the listener runs; agree
            // reports true and disagree reports false.
            listener.onPrivacyClosed(true);
        });
        dialog.findViewById(R.id.privacy_disagree).setOnClickListener(v -> {
            dialog.dismiss();
            listener.onPrivacyClosed(false);
        });
        dialog.show();
    }

    public void showProtocol() {
        final Dialog dialog = createDialog(R.layout.privacy_detail);
        dialog.findViewById(R.id.btn_back).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    public void showAbout() {
        final Dialog dialog = createDialog(R.layout.about_layout);
        // The about dialog is never dismissed here, so it stays open under the consent or
        // agreement dialog opened from it, and closing those returns to it.
        dialog.findViewById(R.id.pp_privacy).setOnClickListener(v -> showPrivacy());
        dialog.findViewById(R.id.pp_protocol).setOnClickListener(v -> showProtocol());
        dialog.findViewById(R.id.close_icon).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    private Dialog createDialog(int layout) {
        Dialog dialog = new Dialog(activity, R.style.dialog);
        dialog.setContentView(layout);
        return dialog;
    }
}
