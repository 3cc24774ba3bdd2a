/* Stand-in for the app's backend server (test-scope stub): the aid area's paths. */
package stubserver;

/** Paths of the aid area. */
final class AidRoutes {
    private AidRoutes() {
    }

    static void register(Router r) {
    }
}
