// Stand-in for the Adobe AIR runtime's FREExtension: the AIR runtime is the host that loads this
// extension, and no package registry serves it.
package com.adobe.fre;

public interface FREExtension {

    void initialize();

    FREContext createContext(String contextType);

    void dispose();
}
