package o;

import java.security.SecureRandom;

/** Makes the random token half of a {@link SessionToken} ({@code id;token}). */
public interface TokenGenerator {

    String generate();

    /** 32 lowercase hex digits from a SecureRandom (no ';', so SessionToken can split it again). */
    TokenGenerator DEFAULT = new TokenGenerator() {
        private final SecureRandom random = new SecureRandom();

        @Override
        public String generate() {
            byte[] bytes = new byte[16];
            random.nextBytes(bytes);
            StringBuilder hex = new StringBuilder(32);
            for (byte b : bytes) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        }
    };
}
