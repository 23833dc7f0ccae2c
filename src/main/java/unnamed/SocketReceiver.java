/*
 * Turns a received UDP datagram into a remote-control message. handlePacket derives the AES key
 * from the stored password, decrypts the packet's bytes with aesDecrypt, drops the first block and
 * parses the rest as JSON. Both cipher directions take their IV from createIv, which draws from
 * one shared SecureRandom, and that IV never travels with the data.
 */
package unnamed;

import com.telvovia.stbemu.feature.remote.control.impl.RemoteControlListener;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Reads the phone remote's commands: AES/CBC with PKCS5 padding under the SHA-256 of the settings'
 * password. Each side makes its own random IV, so a sender puts one block of its own before the
 * command's JSON, and that block is dropped here.
 */
public final class SocketReceiver {
    /**
     * One generator shared by every createIv call.
     */
    public static final SecureRandom random = new SecureRandom();

    /**
     * Kept as text; key() hashes it again for every packet.
     */
    private final String password;

    public SocketReceiver(String password) {
        this.password = password;
    }

    /**
     * SHA-256 always yields 32 bytes, so the key is AES-256 whatever the password's length; a
     * four-character password still gives a 32-byte key.
     */
    public static byte[] key(String password) throws NoSuchAlgorithmException {
        return MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8));
    }

    /** The command in [packet]; throws for data that does not decrypt or parse. */
    public RemoteControlListener.Message handlePacket(DatagramSocket socket, DatagramPacket packet) throws Exception {
        // Only the datagram's filled range is copied, because the receive buffer can be longer
        // than the packet.
        byte[] data = aesDecrypt(key(password), Arrays.copyOfRange(packet.getData(), packet.getOffset(), packet.getOffset() + packet.getLength()));
        // Skips one AES block. For example, a 48-byte datagram decrypts to 32 to 47 bytes, which
        // leaves 16 to 31 bytes of JSON; a plaintext shorter than 16 bytes makes this constructor
        // throw.
        String json = new String(data, 16, data.length - 16, StandardCharsets.UTF_8);
        // Parsing uses the multicast side's shared Json instance; malformed JSON throws to the
        // caller.
        return MulticastManager.Companion.getJson().decodeFromString(RemoteControlListener.Message.Companion.serializer(), json);
    }

    /**
     * In CBC each plaintext block after the first depends only on the key and the previous
     * ciphertext block, so decrypting under this fresh IV garbles just the first 16 bytes. Input
     * whose length is not a multiple of 16 raises IllegalBlockSizeException, and a wrong key
     * usually shows as BadPaddingException.
     */
    public static final byte[] aesDecrypt(byte[] key, byte[] data) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), createIv());
        return cipher.doFinal(data);
    }

    /**
     * The random IV is not returned, so a receiver can recover everything but the first block;
     * whatever must be read back has to follow a first block of filler.
     */
    public static final byte[] aesEncrypt(byte[] key, byte[] data) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), createIv());
        return cipher.doFinal(data);
    }

    /**
     * Builds a 16-byte IV, the AES block size, filled from the shared SecureRandom.
     */
    public static IvParameterSpec createIv() {
        byte[] iv = new byte[16];
        SocketReceiver.random.nextBytes(iv);
        Charset charset = StandardCharsets.UTF_8;
        byte[] prefix = "".getBytes(charset);
        System.arraycopy(prefix, 0, iv, 0, prefix.length);
        return new IvParameterSpec(iv);
    }
}
