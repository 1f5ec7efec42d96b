/*
 * Lets an implementer expose a Koin Scope to its users.
 */
package koin.access

import org.koin.core.scope.Scope

interface ScopeHolder {
    val scope: Scope
}
