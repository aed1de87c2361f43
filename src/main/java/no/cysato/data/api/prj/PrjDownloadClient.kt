/*
 * Adds no members and only gives DownloadClient a distinct type here.
 */
package no.cysato.data.api.prj

import no.cysato.data.api.DownloadClient

interface PrjDownloadClient : DownloadClient
