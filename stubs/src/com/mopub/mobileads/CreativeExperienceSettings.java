// Stand-in for outside code: MoPub's creative experience settings (MoPub is an ad service, not served
// here).
package com.mopub.mobileads;

public class CreativeExperienceSettings {
}
