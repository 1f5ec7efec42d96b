/*
 * Turns an episode's duration or remaining time into localized text. formatDuration tries the
 * seconds value first, then the raw duration string, then a fallback resource. formatDurationLeft
 * subtracts the playback position and reuses formatElapsedTime for the wording.
 */
@file:JvmName("EpisodeExtKt")

package il.co.belvirio.podcasts.models.extensions

import android.content.Context
import il.co.belvirio.podcasts.R
import il.co.belvirio.podcasts.models.Episode

/**
 * Adds a space only after an earlier part, so the text never starts with a space.
 */
fun StringBuilder.appendWhitespaceIfNeeded() {
    if (length > 0) {
        append(" ")
    }
}

fun Episode.formatDuration(ctx: Context, short: Boolean): String {
    if (durationInSeconds > 0) {
        return if (short)
            // The short form uses the platform's clock style, e.g. 3725 gives "1:02:05".
            android.text.format.DateUtils.formatElapsedTime(durationInSeconds)
        else
            formatElapsedTime(durationInSeconds, ctx)
    } else if (duration.isNotEmpty()) {
        return duration
    } else {
        return ctx.resources.getString(R.string.unknown_duration)
    }
}


// Receives a duration left (in seconds) and returns a string representation of it
fun formatElapsedTime(secondsLeft: Long, ctx: Context): String {
    var seconds = secondsLeft
    var hours: Long = 0
    var minutes: Long = 0


    //how many hours
    if (seconds >= 3600) {
        hours = seconds / 3600
        seconds -= 3600 * hours
    }

    //how many minutes
    if (seconds >= 60) {
        minutes = seconds / 60
        seconds -= minutes * 60
    }


    val statusBuilder = StringBuilder()

    if (hours > 0)
        statusBuilder.append(ctx.resources.getString(R.string._s_hours, hours))

    if (minutes > 0) {
        statusBuilder.appendWhitespaceIfNeeded()
        statusBuilder.append(ctx.resources.getString(R.string._s_mins, minutes))
    }

    // Seconds are shown only when hours and minutes are both zero, so 3725 shows 1 hour and 2
    // minutes and drops 5 seconds.
    if (hours <= 0 && minutes <= 0) {
        statusBuilder.append(ctx.resources.getString(R.string._s_seconds, seconds))
    }

    return statusBuilder.toString()
}

fun Episode.formatDurationLeft(ctx: Context): String {
    return if (!isCompleted && durationInSeconds > 0 && position > 0) {
        // Position is divided by 1000, treating it as milliseconds; 1800 and 600000 leave 1200
        // seconds, shown as 20 minutes.
        val durationLeft = durationInSeconds - (position / 1000)
        val durationLeftStr = formatElapsedTime(durationLeft, ctx)
        ctx.resources.getString(R.string.duration_left, durationLeftStr)
    } else {
        formatDuration(ctx, false)
    }
}
