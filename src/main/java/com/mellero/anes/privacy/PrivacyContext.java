/*
 * Bridges an AIR native extension to the PrivacyManager. Each exported function name maps to a
 * PFunc, which forwards that name and its arguments to doAction on the shared
 * PrivacyExtension.context. doAction then calls init or one of three show methods. Init registers
 * this context as the close listener, so closing the privacy dialog sends a "Privacy" status event
 * back to ActionScript.
 */
package com.mellero.anes.privacy;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.mellero.android.privacy.PrivacyManager;

import java.util.HashMap;
import java.util.Map;

public class PrivacyContext extends FREContext implements PrivacyManager.IPrivacyClosed {

    public static class PFunc implements FREFunction {

        private String action;

        public PFunc(String action) {
            this.action = action;
        }

        @Override
        public FREObject call(FREContext freContext, FREObject[] freObjects) {
            // Routes through the static PrivacyExtension.context, not the freContext argument, so
            // that field must be set before any call.
            return PrivacyExtension.context.doAction(action, freObjects);
        }
    }

    @Override
    public void onPrivacyClosed(boolean accept) {
        Log.d("Privacy", "closed " + accept);
        // The event level is "CLOSED|1" when accepted and "CLOSED|0" otherwise.
        dispatchStatusEventAsync("Privacy", "CLOSED|" + (accept ? "1" : "0"));
    }

    @Override
    public void dispose() {

    }

    @Override
    public Map<String, FREFunction> getFunctions() {
        String[] funcs = new String[]{"init", "show", "showProtocol", "showAbout"};
        Map<String, FREFunction> map = new HashMap<String, FREFunction>();
        for (String func : funcs) {
            map.put(func, new PFunc(func));
        }
        return map;
    }

    public FREObject doAction(String action, FREObject[] freObjects) {
        Log.d("Privacy", "do action " + action);
        switch (action) {
            case "init": {
                // Arguments are not length-checked; init expects the type as its first argument.
                doInit(fre2Int(freObjects[0]));
                break;
            }
            case "show": {
                PrivacyManager.getInstance().showPrivacy();
                break;
            }
            case "showProtocol": {
                PrivacyManager.getInstance().showProtocol();
                break;
            }
            case "showAbout": {
                PrivacyManager.getInstance().showAbout();
                break;
            }
        }
        // Every action returns null to ActionScript.
        return null;
    }

    private int fre2Int(FREObject freObject) {
        try {
            return freObject.getAsInt();
        } catch (Exception e) {
            // Any conversion failure yields type 0.
            return 0;
        }
    }

    private void doInit(int type) {
        PrivacyManager.getInstance().init(getActivity(), this, type);
    }
}
