/*
 * Stores a ReportTypeController into the matching field of a Report02Activity by direct
 * assignment.
 */
package software.valneno.fietskluis;

import app.controller.ReportTypeController;

public final class Report02MembersInjector {

    public static void injectReportTypeController(Report02Activity instance, ReportTypeController reportTypeController) {
        instance.reportTypeController = reportTypeController;
    }
}
