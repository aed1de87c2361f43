/*
 * Data source error carrying a fixed message for low free storage.
 */
package no.cysato.core.model.download

import no.cysato.core.model.common.DataSourceError

class StorageSpaceLowError : DataSourceError("Storage has low free space")
