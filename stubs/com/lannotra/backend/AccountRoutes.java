/*
 * Part of the stand-in for the app's backend server (see BackendServer): the endpoints of the account.
 */
package com.lannotra.backend;

class AccountRoutes {
    void register(BackendServer server) {
    }
}
