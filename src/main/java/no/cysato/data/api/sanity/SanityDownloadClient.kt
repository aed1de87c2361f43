/*
 * Adds no members and only gives DownloadClient a distinct type here.
 */
package no.cysato.data.api.sanity

import no.cysato.data.api.DownloadClient

interface SanityDownloadClient : DownloadClient
