/*
 * Pairs an Episode with a replaceable, nullable logo and duration.
 */
package app.player

import android.graphics.Bitmap
import il.co.belvirio.podcasts.models.Episode

data class EpisodeDef(val episode: Episode, var logo: Bitmap?, var duration: Long)
