/*
 * Part of the stand-in for the app's backend server (see BackendServer): the endpoints of the exercise tab and competition sign-up.
 */
package com.lannotra.backend;

class ExerciseRoutes {
    void register(BackendServer server) {
    }
}
