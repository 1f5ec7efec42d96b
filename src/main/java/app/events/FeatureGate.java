/*
 * Declares two boolean queries, isEnabled and isReady, for implementers to answer.
 */
package app.events;

public interface FeatureGate
{
    boolean isEnabled();

    boolean isReady();
}
