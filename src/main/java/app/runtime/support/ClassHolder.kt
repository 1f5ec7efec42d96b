/*
 * Declaration container that also exposes its backing Java class.
 */
package app.runtime.support

import kotlin.reflect.KDeclarationContainer

interface ClassHolder : KDeclarationContainer {

    val javaClass: Class<*>
}
