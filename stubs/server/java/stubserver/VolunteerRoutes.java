/* Stand-in for the app's backend server (test-scope stub): the volunteer area's paths. */
package stubserver;

/** Paths of the volunteer area. */
final class VolunteerRoutes {
    private VolunteerRoutes() {
    }

    static void register(Router r) {
    }
}
