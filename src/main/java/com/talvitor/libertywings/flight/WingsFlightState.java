/*
 * Flight phases a winged player can be in; all but GROUNDED use the fly animation.
 */
package com.talvitor.libertywings.flight;

public enum WingsFlightState {
	GROUNDED,
	TAKEOFF,
	ASCENDING,
	FLYING,
	FAST_FLYING,
	HOVER_LOCKED,
	CONTROLLED_DESCENT,
	LANDING;

	public boolean usesFlyAnimation() {
		return this != GROUNDED;
	}
}
