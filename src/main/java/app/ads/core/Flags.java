/*
 * Two boolean ad flags; each reads false until FlagRegistry's store holds a value.
 */
package app.ads.core;

/**
 * The ad flags.
 */
public final class Flags {
    public static final Flag<Boolean> fillParentLayout = new Flag<>("fill_parent_layout", false);
    public static final Flag<Boolean> adShieldEnabled = new Flag<>("ad_shield_enabled", false);
}
