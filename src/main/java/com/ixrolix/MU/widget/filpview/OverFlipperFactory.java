/*
 * Maps an OverFlipMode to a new OverFlipper; only GLOW gets one tied to the given FlipView.
 */
package com.ixrolix.MU.widget.filpview;

/**
 * For Creating {@link OverFlipper} implementations.
 */
public class OverFlipperFactory {

	static OverFlipper create(FlipView v, OverFlipMode mode) {
		OverFlipper flipper = null;
		switch (mode) {
		case GLOW:
			flipper = new GlowOverFlipper(v);
			break;
		case RUBBER_BAND:
			flipper = new RubberBandOverFlipper();
			break;
		}
		return flipper;
	}

}
