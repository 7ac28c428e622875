/*
 * Creates the extension's only kind of context, ignoring the requested type, and keeps the newest
 * one in a static field that other code can reach.
 */
package com.mellero.anes.privacy;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

/**
 * The extension's initializer: the AIR runtime creates it and calls it first.
 */
public class PrivacyExtension implements FREExtension {

    public static PrivacyContext context;

    @Override
    public void initialize() {

    }

    @Override
    public FREContext createContext(String contextType) {
        context = new PrivacyContext();
        return context;
    }

    @Override
    public void dispose() {

    }
}
