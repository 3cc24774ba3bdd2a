/* Stand-in for the app's backend server (test-scope stub): the volunteer area's paths. */
package stubserver;

/**
 * Paths of the volunteer area: the live quiz and the exams (ask, ask/exam, volunteer/ask), the wallet
 * and paper certificates, activities and the older projects, and the volunteer's own data.
 */
final class VolunteerRoutes {
    private VolunteerRoutes() {
    }

    static void register(Router r) {
        VolunteerAskRoutes.register(r);
        VolunteerExamRoutes.register(r);
        VolunteerWalletRoutes.register(r);
        VolunteerProjectRoutes.register(r);
        VolunteerUserRoutes.register(r);
    }
}
