/*
 * Declares a type whose callerFrame property yields another CallerFrame, forming a chain.
 */
package app.reflect

interface CallerFrame {
    val callerFrame: CallerFrame
}
