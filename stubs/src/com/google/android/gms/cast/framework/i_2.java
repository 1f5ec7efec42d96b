// Stand-in for outside code: the cast-context side handle a discovery manager is built with (a name in no
// published library). Nothing is called on it.
package com.google.android.gms.cast.framework;

public class i_2 {
}
