package com.es.tjl.fingerprint;

import android.annotation.TargetApi;
import android.app.KeyguardManager;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;

import com.dh.logsdk.log.Log;

import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

/**
 * Fingerprint unlock (API 23): an AES key in the Android key store that can only be used after
 * the user has touched the sensor, and the cipher on that key which the fingerprint dialog hands
 * to FingerprintManager. AppContent builds one instance from SDK 23 on.
 */
@TargetApi(Build.VERSION_CODES.M)
public class FingerprintHelper {

    /**
     * How the user proves it is them: by fingerprint, or by the account password when the device
     * has no usable fingerprint (no sensor, none enrolled, no secure lock screen, no key).
     */
    public enum AuthMethod {
        FINGERPRINT, PASSWORD
    }

    private static final String KEY_STORE = "AndroidKeyStore";
    private static final String KEY_NAME = "tjl_fingerprint_key";
    private static final String TRANSFORMATION = KeyProperties.KEY_ALGORITHM_AES + "/"
            + KeyProperties.BLOCK_MODE_CBC + "/" + KeyProperties.ENCRYPTION_PADDING_PKCS7;

    /**
     * Keeps no state of its own: the key lives in the Android key store.
     */
    public FingerprintHelper(Context context) {
    }

    public FingerprintManager getFingerprintManager(Context context) {
        return (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
    }

    public KeyguardManager getKeyguardManager(Context context) {
        return (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
    }

    /**
     * The loaded Android key store, or null where the platform has none.
     */
    public KeyStore getKeyStore() {
        try {
            KeyStore store = KeyStore.getInstance(KEY_STORE);
            store.load(null);
            return store;
        } catch (Exception e) {
            Log.e("fingerprint key store: " + e);
            return null;
        }
    }

    /**
     * An AES key generator of the Android key store, or null where the platform has none.
     */
    public KeyGenerator getKeyGenerator() {
        try {
            return KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEY_STORE);
        } catch (Exception e) {
            Log.e("fingerprint key generator: " + e);
            return null;
        }
    }

    /**
     * An AES/CBC cipher, initialised for encryption when the store already holds the key. A key
     * invalidated by a newly enrolled fingerprint is deleted, so getAuthMethod makes a new one.
     * Null when there is no store or the cipher cannot be had.
     */
    public Cipher initCipher(KeyStore store) {
        if (store == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            if (store.containsAlias(KEY_NAME)) {
                try {
                    cipher.init(Cipher.ENCRYPT_MODE, (SecretKey) store.getKey(KEY_NAME, null));
                } catch (KeyPermanentlyInvalidatedException e) {
                    Log.d("fingerprint key invalidated, making a new one");
                    store.deleteEntry(KEY_NAME);
                }
            }
            return cipher;
        } catch (GeneralSecurityException e) {
            Log.e("fingerprint cipher: " + e);
            return null;
        }
    }

    /**
     * FINGERPRINT when the device has a sensor, an enrolled fingerprint and a secure lock screen,
     * and the cipher is ready on the key (made here on first use); PASSWORD otherwise.
     */
    public AuthMethod getAuthMethod(Context context, KeyStore store, KeyGenerator generator, Cipher cipher) {
        FingerprintManager fingerprintManager = getFingerprintManager(context);
        KeyguardManager keyguardManager = getKeyguardManager(context);
        if (fingerprintManager == null || keyguardManager == null
                || !fingerprintManager.isHardwareDetected()
                || !fingerprintManager.hasEnrolledFingerprints()
                || !keyguardManager.isKeyguardSecure()) {
            return AuthMethod.PASSWORD;
        }
        if (store == null || generator == null || cipher == null) {
            return AuthMethod.PASSWORD;
        }
        try {
            if (!store.containsAlias(KEY_NAME)) {
                generator.init(new KeyGenParameterSpec.Builder(KEY_NAME,
                        KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                        .setUserAuthenticationRequired(true)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                        .build());
                generator.generateKey();
                store.load(null);
                cipher.init(Cipher.ENCRYPT_MODE, (SecretKey) store.getKey(KEY_NAME, null));
            }
            return AuthMethod.FINGERPRINT;
        } catch (Exception e) {
            Log.e("fingerprint key: " + e);
        }
        return AuthMethod.PASSWORD;
    }
}
