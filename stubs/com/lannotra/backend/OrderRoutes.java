/*
 * Part of the stand-in for the app's backend server (see BackendServer): the endpoints of ordering and paying.
 */
package com.lannotra.backend;

class OrderRoutes {
    void register(BackendServer server) {
    }
}
