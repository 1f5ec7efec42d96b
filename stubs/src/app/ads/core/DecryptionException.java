// Stand-in for outside code: the ads SDK's decryption failure
// (not on the class path here, so named here after its use).
package app.ads.core;

public class DecryptionException extends Exception {
    public DecryptionException(Throwable cause) {
        super(cause);
    }
}
