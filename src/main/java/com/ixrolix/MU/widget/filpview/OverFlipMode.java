package com.ixrolix.MU.widget.filpview;

/**
 * Available over-flip modes.
 */
public enum OverFlipMode {

	/**
	 * Glow effect visually similar to {@link android.widget.EdgeEffect}'s.
	 */
	GLOW,

	/**
	 * Simulates pulling and stretching against a rubber band.
	 */
	RUBBER_BAND,

}
