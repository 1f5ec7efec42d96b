package app.keys

/** A key that names a definition: the Koin qualifier. */
typealias Key = org.koin.core.qualifier.Qualifier
