/*
 * Episode with no podcast attached, carrying a logo URL of its own.
 */
package il.co.belvirio.podcasts.models

import il.co.belvirio.podcasts.models.base.IEpisode

class EpisodeWithLogo(base: IEpisode, info: IEpisodeInfo, val logoUrl: String) : Episode(base, info)
