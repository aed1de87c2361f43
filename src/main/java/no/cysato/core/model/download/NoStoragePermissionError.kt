/*
 * Data source error carrying a fixed message for denied storage permission.
 */
package no.cysato.core.model.download

import no.cysato.core.model.common.DataSourceError

class NoStoragePermissionError : DataSourceError("Storage access permission is denied")
