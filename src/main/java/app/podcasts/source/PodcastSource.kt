package app.podcasts.source

/**
 * The podcast source bound in the repository Koin module; DefaultPodcastSource implements it.
 */
interface PodcastSource
