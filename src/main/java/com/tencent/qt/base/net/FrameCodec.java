package com.tencent.qt.base.net;

import java.io.DataInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The engine's frame and cipher, in plain Java so that the server's stand-in uses the same code.
 * Frame, big-endian: u32 length of the rest | u16 cmd | u16 subcmd | u32 seq | i32 result |
 * u8 flags (bit 0: payload encrypted) | u16 signature length | signature | payload.
 * Cipher: AES/ECB/PKCS5Padding with a 16-byte key.
 */
public final class FrameCodec {
    public static final int FLAG_ENCRYPTED = 1;
    private static final int HEAD = 15;

    /**
     * The whole frame; the payload is encrypted with key unless key is null.
     */
    public static byte[] encode(int cmd, int subcmd, int seq, int result, byte[] signature,
            byte[] payload, byte[] key) {
        byte[] body = payload == null ? new byte[0] : payload;
        if (key != null) {
            body = encrypt(body, key);
        }
        byte[] sig = signature == null ? new byte[0] : signature;
        ByteBuffer frame = ByteBuffer.allocate(4 + HEAD + sig.length + body.length);
        frame.putInt(HEAD + sig.length + body.length).putShort((short) cmd).putShort((short) subcmd)
                .putInt(seq).putInt(result).put((byte) (key != null ? FLAG_ENCRYPTED : 0))
                .putShort((short) sig.length).put(sig).put(body);
        return frame.array();
    }

    /**
     * Reads one frame; its payload is left as it came (see Message.encrypted).
     */
    public static Message read(DataInputStream in) throws IOException {
        int length = in.readInt();
        Message message = new Message();
        message.cmd = in.readUnsignedShort();
        message.subcmd = in.readUnsignedShort();
        message.seq = in.readInt();
        message.result = in.readInt();
        message.encrypted = (in.readUnsignedByte() & FLAG_ENCRYPTED) != 0;
        message.signature = new byte[in.readUnsignedShort()];
        if (length < HEAD + message.signature.length) {
            throw new IOException("bad frame length " + length);
        }
        in.readFully(message.signature);
        message.payload = new byte[length - HEAD - message.signature.length];
        in.readFully(message.payload);
        return message;
    }

    public static byte[] encrypt(byte[] data, byte[] key) {
        return crypt(Cipher.ENCRYPT_MODE, data, key);
    }

    /**
     * null when the data or the key is missing or wrong.
     */
    public static byte[] decrypt(byte[] data, byte[] key) {
        return crypt(Cipher.DECRYPT_MODE, data, key);
    }

    private static byte[] crypt(int mode, byte[] data, byte[] key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(key, "AES"));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException | RuntimeException e) {
            return null;
        }
    }
}
