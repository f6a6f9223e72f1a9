/*
 * Stand-in for the ad service's banners. No ad network is reached here: it only records whether
 * the top and the bottom banner would show.
 */
package ads;

public class AdBanners {

	public boolean topShown, bottomShown;

	public void isTopAdVisible(boolean visible) {
		topShown = visible;
	}

	public void isBottomAdVisible(boolean visible) {
		bottomShown = visible;
	}
}
