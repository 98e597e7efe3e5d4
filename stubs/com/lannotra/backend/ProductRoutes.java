/*
 * Part of the stand-in for the app's backend server (see BackendServer): the endpoints of the product lists.
 */
package com.lannotra.backend;

class ProductRoutes {
    void register(BackendServer server) {
    }
}
