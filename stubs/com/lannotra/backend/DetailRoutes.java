/*
 * Part of the stand-in for the app's backend server (see BackendServer): the endpoints of the product details.
 */
package com.lannotra.backend;

class DetailRoutes {
    void register(BackendServer server) {
    }
}
