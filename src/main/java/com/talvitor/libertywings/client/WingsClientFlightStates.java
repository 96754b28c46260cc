/*
 * Client-side record of the last flight state the server reported for each player UUID; players
 * with no entry read as GROUNDED. All entries are dropped on disconnect or whenever no world is
 * loaded.
 */
package com.talvitor.libertywings.client;

import com.talvitor.libertywings.flight.WingsFlightState;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class WingsClientFlightStates {
    private static final Map<UUID, WingsFlightState> STATES = new HashMap<>();

    private WingsClientFlightStates() {
    }

    public static void set(UUID playerId, WingsFlightState state) {
        STATES.put(playerId, state);
    }

    public static WingsFlightState get(UUID playerId) {
        return STATES.getOrDefault(playerId, WingsFlightState.GROUNDED);
    }

    public static void clear() {
        STATES.clear();
    }
}
