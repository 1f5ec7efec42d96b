package categories

/**
 * Source of the category list screen; no screen of the app asks for it yet.
 */
interface CategorySource
