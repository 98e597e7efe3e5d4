/*
 * Part of the stand-in for the app's backend server (see BackendServer): the endpoints of the league server (/api/v1.0).
 */
package com.lannotra.backend;

class LeagueRoutes {
    void register(BackendServer server) {
    }
}
