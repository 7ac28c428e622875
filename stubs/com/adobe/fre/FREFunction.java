// Stand-in for the Adobe AIR runtime's FREFunction: the AIR runtime is the host that loads this
// extension, and no package registry serves it.
package com.adobe.fre;

public interface FREFunction {

    FREObject call(FREContext context, FREObject[] args);
}
