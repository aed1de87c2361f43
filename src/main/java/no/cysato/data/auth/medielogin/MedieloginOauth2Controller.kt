/*
 * Builds a PKCE authorization-code request for the Medielogin host and reads the redirect that
 * comes back. The code verifier and its challenge are made once, when the instance is constructed.
 * The verifier handed out later matches the challenge sent in the URL only if the same instance
 * serves both steps. getOauth2Url combines PropertiesManager values with that challenge, while
 * isCallbackUrl and retrieveAuthCode recognise the redirect and extract its code.
 */
package no.cysato.data.auth.medielogin

import android.net.Uri
import android.util.Base64

import java.io.UnsupportedEncodingException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom

import javax.inject.Inject

import no.cysato.core.interactor.auth.Oauth2Controller
import no.cysato.data.common.PropertiesManager
import no.cysato.utils.logw

class MedieloginOauth2Controller @Inject constructor(
        private val propertiesManager: PropertiesManager
) : Oauth2Controller {

    companion object {
        /**
         * These flags give base64url output with no '=' padding and no line breaks, the form PKCE
         * expects for both verifier and challenge.
         */
        private const val PKCE_BASE64_ENCODE_SETTINGS = Base64.NO_PADDING or Base64.URL_SAFE or Base64.NO_WRAP
        private const val CODE_CHALLENGE_METHOD_PLAIN = "plain"
        private const val CODE_CHALLENGE_METHOD_S256 = "S256"

        private fun generateCodeVerifier(): String {
            val secureRandom = SecureRandom()
            // 32 random bytes encode to 43 characters once padding is dropped, which is the
            // shortest verifier length PKCE allows.
            val bytes = ByteArray(32)
            secureRandom.nextBytes(bytes)
            return Base64.encodeToString(bytes, PKCE_BASE64_ENCODE_SETTINGS)
        }

        /**
         * Hashes the verifier with SHA-256 and encodes the 32-byte digest the same way, giving 43
         * characters. If SHA-256 is unavailable, the verifier itself is returned, which matches
         * the "plain" method chosen below.
         */
        private fun deriveCodeVerifierChallenge(codeVerifier: String): String {
            var challenge = codeVerifier
            try {
                val digest = MessageDigest.getInstance("SHA-256")
                // The verifier holds only base64url characters, so ISO-8859-1 yields the same
                // bytes as ASCII would.
                val bytes = codeVerifier.toByteArray(Charsets.ISO_8859_1)
                digest.update(bytes)
                challenge = Base64.encodeToString(digest.digest(), PKCE_BASE64_ENCODE_SETTINGS)
            } catch (e: NoSuchAlgorithmException) {
                logw { "SHA-256 is not supported on this device! Using plain challenge" }
            } catch (e: UnsupportedEncodingException) {
                logw { "ISO-8859-1 encoding not supported on this device!" }
                throw IllegalStateException("ISO-8859-1 encoding not supported", e)
            }
            return challenge
        }

        /**
         * Probes the same algorithm as deriveCodeVerifierChallenge, so the advertised method
         * agrees with how the challenge was built. It is re-probed on every URL build rather than
         * stored.
         */
        private fun getCodeVerifierChallengeMethod(): String {
            var challenge = CODE_CHALLENGE_METHOD_PLAIN
            try {
                MessageDigest.getInstance("SHA-256")
                challenge = CODE_CHALLENGE_METHOD_S256
            } catch (e: NoSuchAlgorithmException) {
                // safe to ignore
            }
            return challenge
        }
    }

    private val callbackUri = propertiesManager.apiCallbackUriMedielogin
    /**
     * The verifier is fixed for this instance's lifetime.
     */
    private val codeVerifier = generateCodeVerifier()
    private val codeChallenge = deriveCodeVerifierChallenge(codeVerifier)

    override fun getCallbackUri() = callbackUri

    override fun getCodeVerifier() = codeVerifier

    override fun getCodeChallenge() = codeChallenge

    /**
     * appendQueryParameter percent-encodes each value, including the callback URI. The path is
     * appended as given.
     */
    override fun getOauth2Url(): String = Uri.parse(propertiesManager.apiHostMedielogin)
                .buildUpon()
                .appendEncodedPath("connect/authorize")
                .appendQueryParameter("client_id", propertiesManager.apiClientIdentityMedielogin)
                .appendQueryParameter("response_type", "code")
                .appendQueryParameter("redirect_uri", callbackUri)
                .appendQueryParameter("scope", propertiesManager.apiScopeMedielogin)
                .appendQueryParameter("code_challenge_method", getCodeVerifierChallengeMethod())
                .appendQueryParameter("code_challenge", codeChallenge)
                .build().toString()

    /**
     * The prefix match ignores case.
     */
    override fun isCallbackUrl(url: String) = url.startsWith(callbackUri, true)

    /**
     * Null when the URL has no code parameter.
     */
    override fun retrieveAuthCode(url: String): String? = Uri.parse(url).getQueryParameter("code")
}
