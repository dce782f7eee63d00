/*
 * MapsDirectionsHelper calls it once per request, from OkHttp's thread rather than the main
 * thread.
 */
package com.evdezo.apibasemodule.helpers.maps;

import com.google.maps.model.DirectionsResult;

/**
 * Told the route found between two points, or null when none could be had.
 */
public interface IMapsDirections {
    void OnDirectionResult(DirectionsResult results);
}
