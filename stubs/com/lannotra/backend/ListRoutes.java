/*
 * Part of the stand-in for the app's backend server (see BackendServer): the endpoints of the personal lists: orders, coupons, points and messages.
 */
package com.lannotra.backend;

class ListRoutes {
    void register(BackendServer server) {
    }
}
