// Stand-in for the legacy AdMob SDK's banner sizes: only the one that the app asks for.
package com.google.ads;

public class AdSize {

	public static final AdSize BANNER = new AdSize();
}
