package testutil;

import android.util.Base64;

import com.android.billingclient.api.FakePlayStore;

import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;

import org.json.JSONException;

import security.SignatureVerifier;

/**
 * The user buys in the Play Billing stand-in (its test hook), with the purchase signed by a key
 * made here: the public half is set as the app's licence key. AppTest clears both after a test.
 */
public final class PlayStore {
    private PlayStore() {
    }

    /** A subscription purchase as Play would send it: purchased (0) or pending (4), not acknowledged. */
    public static String purchaseJson(String productId, String token, int state) {
        return "{\"orderId\":\"GPA.3301-0001\",\"packageName\":\"com.example.teleprompter\",\"productId\":\""
                + productId + "\",\"purchaseTime\":1765872000000,\"purchaseState\":" + state
                + ",\"purchaseToken\":\"" + token + "\",\"acknowledged\":false,\"autoRenewing\":true}";
    }

    public static void buy(String productId, String token) {
        own(purchaseJson(productId, token, 0), true);
    }

    /** signedByLicenceKey false: signed with another key than the one the app verifies with. */
    public static void own(String json, boolean signedByLicenceKey) {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            KeyPair signing = generator.generateKeyPair();
            KeyPair licence = signedByLicenceKey ? signing : generator.generateKeyPair();
            SignatureVerifier.base64PublicKey = Base64.encodeToString(licence.getPublic().getEncoded(), Base64.NO_WRAP);
            Signature signature = Signature.getInstance("SHA1withRSA");
            signature.initSign(signing.getPrivate());
            signature.update(json.getBytes());
            FakePlayStore.setPurchase(json, Base64.encodeToString(signature.sign(), Base64.NO_WRAP));
        } catch (GeneralSecurityException | JSONException e) {
            throw new AssertionError(e);
        }
    }

    public static void reset() {
        FakePlayStore.clearPurchases();
        SignatureVerifier.base64PublicKey = "";
    }
}
