/*
 * Tests the Koin qualifier keys and the lazy injector. StringKey and TypeKey compare by their
 * value within their own kind. KoinInjector.injectLazy finds definitions by qualifier but does not
 * create them until the value is read. Each test starts its own Koin context, so tearDown stops
 * it.
 */
package app.keys

import app.di2.KoinInjector
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module

class KoinKeysTest {

    @After
    fun tearDown() {
        // Koin keeps one global context, and a later startKoin fails while one is still running.
        stopKoin()
    }

    @Test
    fun keysCompareByTheirValueWithinOneKind() {
        assertEquals(StringKey("a"), StringKey("a"))
        assertNotEquals(StringKey("a"), StringKey("b"))
        val typeKey = TypeKey(String::class)
        assertEquals(TypeKey(String::class), typeKey)
        // A TypeKey's value is the Java class name, and toString wraps it as q:'...'.
        assertEquals("java.lang.String", typeKey.value)
        assertEquals("q:'java.lang.String'", typeKey.toString())
        // With the same text but a different kind, a StringKey is not equal to the TypeKey.
        assertNotEquals(StringKey("java.lang.String") as Any, typeKey)
    }

    @Test
    fun injectorResolvesLazilyByQualifier() {
        var built = 0
        startKoin {
            modules(module {
                single { "plain" }
                // built counts how often this definition runs.
                single(StringKey("named")) { built++; "named" }
                single(TypeKey(Int::class)) { "typed" }
            })
        }
        val named = KoinInjector.injectLazy(String::class.java, StringKey("named"))
        // Getting the lazy holder does not run the definition yet; only reading value does.
        assertEquals(0, built)
        assertEquals("named", named.value)
        assertEquals("typed", KoinInjector.injectLazy(String::class.java, TypeKey(Int::class)).value)
        // Without a qualifier, the unqualified single is picked.
        assertEquals("plain", KoinInjector.injectLazy(String::class.java).value)
    }
}
