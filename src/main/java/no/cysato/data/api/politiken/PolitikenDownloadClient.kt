/*
 * Reuses every DownloadClient call under a separate type and adds none of its own.
 */
package no.cysato.data.api.politiken

import no.cysato.data.api.DownloadClient

interface PolitikenDownloadClient : DownloadClient
