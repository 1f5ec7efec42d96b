/*
 * Names two headset kinds, HeadPhone and Bluetooth, as enum constants.
 */
package il.co.belvirio.podcasts.player.headset

enum class HeadsetType {
    HeadPhone, Bluetooth
}
