// Stand-in for the legacy AdMob SDK's ad request: it carries nothing, as the app sets nothing on it.
package com.google.ads;

public class AdRequest {
}
