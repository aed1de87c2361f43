/*
 * Passes the app name and id to the repository, which builds an archive of log files for a user
 * report.
 */
package no.cysato.core.interactor.userreport

import javax.inject.Inject
import no.cysato.core.repo.userreport.UserReportRepository

class UserReportInteractor @Inject constructor(
	private val userReportRepository: UserReportRepository
) {

	fun getLogFilesArchive(appName: String, appId: String) =
		userReportRepository.collectLogFilesArchive(appName, appId)
}
