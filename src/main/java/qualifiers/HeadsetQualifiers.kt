package qualifiers

import il.co.belvirio.podcasts.player.headset.HeadsetType
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named

/** Koin qualifiers of the headset controllers: the same as named(type), which the service asks for. */
object HeadsetQualifiers {
    fun qualifierFor(type: HeadsetType): Qualifier = named(type)
}
