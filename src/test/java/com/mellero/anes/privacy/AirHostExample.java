/*
 * Drives one walk through the functions and prints what each dialog shows: start, consent with
 * agree, agreement, about, then dispose. print and collect read the newest dialog's view tree and
 * list every text in it. That printout is the only output, since nothing is asserted.
 */
package com.mellero.anes.privacy;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.mellero.android.privacy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/**
 * Does the AIR runtime's part, as no AIR runtime runs here: starts the extension, hands its
 * context an Activity and calls its functions as ActionScript's ExtensionContext.call does.
 * Run it with: mvn -B -q test -Dtest=AirHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class AirHostExample {

    @Test
    public void run() {
        PrivacyExtension extension = new PrivacyExtension();
        extension.initialize();
        FREContext context = extension.createContext("");
        // Set first so the calls below have an Activity; before this, getActivity gives null.
        context.setActivity(Robolectric.buildActivity(Activity.class).setup().get());
        Map<String, FREFunction> functions = context.getFunctions();

        // Type 0 picks the stacked consent layout for the show call below.
        functions.get("init").call(context, new FREObject[]{FREObject.newObject(0)});
        functions.get("show").call(context, new FREObject[0]);
        Dialog consent = print("show");
        System.out.println("the user presses agree");
        // Agreeing closes the consent dialog; PrivacyContextTest expects this to yield the status
        // event Privacy / CLOSED|1.
        consent.findViewById(R.id.privacy_ok).performClick();

        functions.get("showProtocol").call(context, new FREObject[0]);
        print("showProtocol");
        functions.get("showAbout").call(context, new FREObject[0]);
        print("showAbout");
        extension.dispose();
    }

    private static Dialog print(String call) {
        // This is Robolectric's latest dialog, so print must come right after the call that showed
        // the dialog it reads.
        Dialog dialog = ShadowDialog.getLatestDialog();
        StringBuilder text = new StringBuilder();
        collect(dialog.getWindow().getDecorView(), text);
        System.out.println(call + " shows:" + text);
        return dialog;
    }

    private static void collect(View view, StringBuilder text) {
        // Buttons extend TextView, so their labels are listed too; other leaf views add nothing,
        // and the walk is depth-first in child order.
        if (view instanceof TextView) {
            text.append("\n  ").append(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), text);
            }
        }
    }
}
