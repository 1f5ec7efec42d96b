/*
 * Wraps Koin's Java-side inject in a synchronized lazy. The dependency is resolved from Koin only
 * when the returned Lazy is first read.
 */
package app.di2

import kotlin.LazyThreadSafetyMode
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.java.KoinJavaComponent.inject

object KoinInjector {

    fun <T : Any> injectLazy(clazz: Class<T>, qualifier: Qualifier? = null, parameters: ParametersDefinition? = null): Lazy<T> {
        return lazy(LazyThreadSafetyMode.SYNCHRONIZED) { inject<T>(clazz, qualifier, parameters).value }
    }
}
