// Stand-in for outside code: the ads SDK's lookup of a hidden method (published under no usable name,
// so named here after its use): class b and method c, both encrypted, with parameter types e, are
// resolved through a into d; f is released when it is done.
// a(key, text) decrypts: Base64, then XOR with the key.
package app.ads.core;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.util.concurrent.CountDownLatch;

public final class HiddenMethodLookup {
    public final Loader a;
    public final String b;
    public final String c;
    public final Class<?>[] e;
    public final CountDownLatch f = new CountDownLatch(1);
    public Method d;

    public HiddenMethodLookup(Loader loader, String encryptedClass, String encryptedMethod, Class<?>... parameterTypes) {
        this.a = loader;
        this.b = encryptedClass;
        this.c = encryptedMethod;
        this.e = parameterTypes;
    }

    public String a(byte[] key, String text) throws DecryptionException, UnsupportedEncodingException {
        byte[] bytes;
        try {
            bytes = Base64.decode(text, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            throw new DecryptionException(e);
        }
        for (int k = 0; k < bytes.length; k++) {
            bytes[k] ^= key[k % key.length];
        }
        return new String(bytes, "UTF-8");
    }

    public static final class Loader {
        public final ClassLoader classLoader;
        public final byte[] decryptionKey;

        public Loader(ClassLoader classLoader, byte[] decryptionKey) {
            this.classLoader = classLoader;
            this.decryptionKey = decryptionKey;
        }
    }
}
