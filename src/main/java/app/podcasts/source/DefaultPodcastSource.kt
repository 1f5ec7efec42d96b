/*
 * Declares a class that implements PodcastSource and has no members of its own.
 */
package app.podcasts.source

class DefaultPodcastSource : PodcastSource
