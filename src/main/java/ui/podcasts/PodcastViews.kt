
/*
 * Fills a podcast header binding with the title and an episode-count subtitle. It then sets the
 * row height and a square logo size, both chosen by inActiveDay, and loads the logo with Glide,
 * center-cropped, resized and with rounded corners. The PodcastViews object exposes the same
 * functions as plain calls, under two names for the one populate.
 */
package ui.podcasts

import app.binding.HeaderBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import il.co.belvirio.podcasts.R
import il.co.belvirio.podcasts.models.Podcast

/**
 * Crops to the center, resizes to width by height, then rounds the corners with a radius of 8
 * pixels.
 */
private fun buildLogoOptions(width: Int, height: Int): RequestOptions {

    var options = RequestOptions()
    options = options.centerCrop()
    options = options.override(width, height)
    options = options.transform(RoundedCorners(8))

    return options
}

fun HeaderBinding.populate(item: Podcast, inActiveDay: Boolean) {

    title.text = item.title

    // Subtitle.
    val subtitlePodcastsCount = subTitle.context.resources.getString(R.string._d_podcasts, item.episodesCount)
    subTitle.text = subtitlePodcastsCount

    // Set layout height.
    val layoutHeight = when (inActiveDay) {
        true -> root.resources.getDimensionPixelSize(R.dimen.podcast_line_small)
        false -> root.resources.getDimensionPixelSize(R.dimen.podcast_line_middle)
    }

    root.layoutParams.height = layoutHeight

    // Set logo frame.
    val logoFrame = when (inActiveDay) {
        true -> root.resources.getDimensionPixelSize(R.dimen.podcast_logo_small)
        false -> root.resources.getDimensionPixelSize(R.dimen.podcast_logo_middle)
    }

    // Width and height share one dimension, which keeps the logo square.
    logo.layoutParams.width = logoFrame
    logo.layoutParams.height = logoFrame

    // Logo.
    Glide.with(logo)
            .load(item.logoUrl)
            .apply(buildLogoOptions(logo.width, logo.height))
            .into(logo)
}

/**
 * The functions of this file under the names their callers use.
 */
object PodcastViews {

    fun buildLogoOptions(width: Int, height: Int): RequestOptions = ui.podcasts.buildLogoOptions(width, height)

    fun bindPodcast(binding: HeaderBinding, item: Podcast, inActiveDay: Boolean) = binding.populate(item, inActiveDay)

    fun populatePodcast(binding: HeaderBinding, item: Podcast, inActiveDay: Boolean) = binding.populate(item, inActiveDay)
}
