// Stand-in for outside code: the ads SDK's lookup of a hidden method (published under no usable name,
// so named here after its use): encryptedClass and encryptedMethod, with parameterTypes, are resolved
// through loader into method; done is released when it is done. decrypt(key, text): Base64, then XOR
// with the key.
package app.ads.core;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.util.concurrent.CountDownLatch;

public final class HiddenMethodLookup {
    public final Loader loader;
    public final String encryptedClass;
    public final String encryptedMethod;
    public final Class<?>[] parameterTypes;
    public final CountDownLatch done = new CountDownLatch(1);
    public Method method;

    public HiddenMethodLookup(Loader loader, String encryptedClass, String encryptedMethod, Class<?>... parameterTypes) {
        this.loader = loader;
        this.encryptedClass = encryptedClass;
        this.encryptedMethod = encryptedMethod;
        this.parameterTypes = parameterTypes;
    }

    public String decrypt(byte[] key, String text) throws DecryptionException, UnsupportedEncodingException {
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
