/*
 * Checks the extension's functions through a fresh context on a Robolectric Activity. It covers
 * the function set, the consent dialog's answers as status events, how init's type picks the
 * layout, and the agreement and about dialogs' buttons. Each test reads the newest dialog and
 * clicks its buttons the way a user would.
 */
package com.mellero.anes.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.mellero.android.privacy.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class PrivacyContextTest {

    private FREContext context;

    /**
     * Runs before each test, so every test gets a new context, which also replaces the static
     * PrivacyExtension.context.
     */
    @Before
    public void createContext() {
        PrivacyExtension extension = new PrivacyExtension();
        extension.initialize();
        context = extension.createContext("");
        context.setActivity(Robolectric.buildActivity(Activity.class).setup().get());
    }

    private void call(String name, FREObject... args) {
        context.getFunctions().get(name).call(context, args);
    }

    /**
     * Asserts that the newest dialog is open, so a call that built a dialog without showing it
     * fails here.
     */
    private static Dialog shown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void startGivesContextWithItsFunctions() {
        assertSame(PrivacyExtension.context, context);
        assertEquals(new HashSet<>(Arrays.asList("init", "show", "showProtocol", "showAbout")),
                context.getFunctions().keySet());
        // A name outside the four functions must give null from doAction rather than throw.
        assertNull(PrivacyExtension.context.doAction("unknown", new FREObject[0]));
        // Starting the extension alone must open no dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void showAnswersAgreeAndDisagree() {
        call("init", FREObject.newObject(0));
        call("show");
        Dialog dialog = shown();
        assertEquals(context.getActivity().getString(R.string.privacyinfo_content),
                text(dialog, R.id.privacy_content));
        dialog.findViewById(R.id.privacy_ok).performClick();
        assertFalse(dialog.isShowing());
        call("show");
        shown().findViewById(R.id.privacy_disagree).performClick();
        // The events come in click order, agree as 1 and disagree as 0, matching the boolean each
        // consent button passes to the listener.
        assertEquals(Arrays.asList("Privacy / CLOSED|1", "Privacy / CLOSED|0"), context.getStatusEvents());
    }

    @Test
    public void initTypePicksLayout() {
        call("init", FREObject.newObject(1));
        call("show");
        // The button row is the consent button's parent; its orientation tells the two layouts
        // apart.
        LinearLayout buttons = (LinearLayout) shown().findViewById(R.id.privacy_ok).getParent();
        assertEquals(LinearLayout.HORIZONTAL, buttons.getOrientation());

        // A String where init wants an int is expected to end with the stacked, vertical layout,
        // not the side-by-side one.
        call("init", FREObject.newObject("1"));
        call("show");
        buttons = (LinearLayout) shown().findViewById(R.id.privacy_ok).getParent();
        assertEquals(LinearLayout.VERTICAL, buttons.getOrientation());
    }

    @Test
    public void showProtocolShowsAgreementAndBackCloses() {
        call("init", FREObject.newObject(0));
        call("showProtocol");
        Dialog dialog = shown();
        assertEquals(context.getActivity().getString(R.string.protocol_title), text(dialog, R.id.papo_pp_title));
        dialog.findViewById(R.id.btn_back).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void showAboutOpensConsentAndAgreementAndCloses() {
        call("init", FREObject.newObject(0));
        call("showAbout");
        Dialog about = shown();
        // These clicks never dismiss the about dialog, so its buttons still work after the consent
        // and agreement dialogs open over it.
        about.findViewById(R.id.pp_privacy).performClick();
        // shown() now returns the consent dialog opened from about, not about itself.
        assertNotNull(shown().findViewById(R.id.privacy_ok));
        about.findViewById(R.id.pp_protocol).performClick();
        assertNotNull(shown().findViewById(R.id.btn_back));
        about.findViewById(R.id.close_icon).performClick();
        assertFalse(about.isShowing());
    }
}
