/*
 * Registers a JCA provider under the Android key store's name, whose KeyStore and AES KeyGenerator
 * both read and write the one static KEYS map. A key generated from a parameter spec is filed
 * under that spec's alias, so a later KeyStore lookup of the alias returns the same key. Loading
 * and storing do nothing, so keys last only as long as the JVM and are shared by every test
 * running in it.
 */
package com.ixravel.testing;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Host stand-in (Robolectric has no Android key store): an "AndroidKeyStore" JCA provider that
 * keeps AES keys in memory for the life of the JVM, so the app's encrypted preferences
 * (androidx.security MasterKey / EncryptedSharedPreferences) work in tests and in the launcher.
 * Call install() before the application is created.
 */
public final class KeyStoreStandIn extends Provider {

    /**
     * Shared by Store and Generator and never cleared here, so one test's keys are visible to the
     * next.
     */
    private static final Map<String, SecretKey> KEYS = new ConcurrentHashMap<>();

    private KeyStoreStandIn() {
        // The name must be exactly AndroidKeyStore, both for the lookup in install and for callers
        // that ask for that provider.
        super("AndroidKeyStore", "1.0", "In-memory key store stand-in for tests");
        // The entries name the nested classes, which the JCA instantiates reflectively, so both
        // must stay public with public no-argument constructors.
        put("KeyStore.AndroidKeyStore", Store.class.getName());
        put("KeyGenerator.AES", Generator.class.getName());
    }

    public static synchronized void install() {
        // Checking first means repeated calls from every test class add the provider only once;
        // synchronized keeps two threads from both passing the check.
        if (Security.getProvider("AndroidKeyStore") == null) {
            Security.addProvider(new KeyStoreStandIn());
        }
    }

    /** Keys by alias. */
    public static final class Store extends KeyStoreSpi {
        @Override
        public Key engineGetKey(String alias, char[] password) {
            // The password is ignored, and an unknown alias gives null.
            return KEYS.get(alias);
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            // No certificates are ever kept, so every certificate query answers null or false.
            return null;
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            return null;
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            // Any alias, even an unknown one, reports the current time.
            return new Date();
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            // Only SecretKey instances fit; any other key type throws ClassCastException.
            KEYS.put(alias, (SecretKey) key);
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            // Raw bytes are always wrapped as an AES key.
            KEYS.put(alias, new SecretKeySpec(key, "AES"));
        }

        /**
         * Certificates are dropped, which keeps engineIsCertificateEntry's constant false true.
         */
        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) {
        }

        @Override
        public void engineDeleteEntry(String alias) {
            KEYS.remove(alias);
        }

        @Override
        public Enumeration<String> engineAliases() {
            return Collections.enumeration(KEYS.keySet());
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return KEYS.containsKey(alias);
        }

        @Override
        public int engineSize() {
            return KEYS.size();
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            // Every stored entry is a key, so this answers the same as engineContainsAlias.
            return KEYS.containsKey(alias);
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            return null;
        }

        @Override
        public void engineStore(OutputStream stream, char[] password) {
        }

        /**
         * Nothing is read or written, which is why keys never outlive the JVM.
         */
        @Override
        public void engineLoad(InputStream stream, char[] password) {
        }
    }

    /** AES keys stored under the alias of the KeyGenParameterSpec they are made for. */
    public static final class Generator extends KeyGeneratorSpi {
        /**
         * Null until a spec-based init sets it; while null, generated keys are returned but not
         * stored.
         */
        private String alias;
        /**
         * Stays 256 unless a spec or engineInit(int) changes it.
         */
        private int bits = 256;
        private final SecureRandom random = new SecureRandom();

        /**
         * Leaves size and alias as they were, so a generator reused after a spec init still files
         * keys under the old alias.
         */
        @Override
        protected void engineInit(SecureRandom secureRandom) {
        }

        @Override
        protected void engineInit(AlgorithmParameterSpec params, SecureRandom secureRandom) {
            try {
                // The spec is read by reflection through getKeystoreAlias and getKeySize, so any
                // spec with those public methods works; one without them gives
                // IllegalArgumentException.
                alias = (String) params.getClass().getMethod("getKeystoreAlias").invoke(params);
                bits = (Integer) params.getClass().getMethod("getKeySize").invoke(params);
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(e);
            }
            // A non-positive size, e.g. 0 or -1, falls back to 256.
            if (bits <= 0) {
                bits = 256;
            }
        }

        @Override
        protected void engineInit(int keySize, SecureRandom secureRandom) {
            // Only the size changes; an alias from an earlier spec init stays.
            bits = keySize;
        }

        @Override
        protected SecretKey engineGenerateKey() {
            // The size is in bits, so 256 gives 32 bytes and 128 gives 16; a size that is not a
            // multiple of 8 is rounded down.
            byte[] bytes = new byte[bits / 8];
            random.nextBytes(bytes);
            SecretKey key = new SecretKeySpec(bytes, "AES");
            // Only keys made for a spec are stored, so engineGetKey can find them later by that
            // alias.
            if (alias != null) {
                KEYS.put(alias, key);
            }
            return key;
        }
    }
}
