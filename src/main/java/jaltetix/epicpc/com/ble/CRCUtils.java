package jaltetix.epicpc.com.ble;

public class CRCUtils {
    private static final char[] Table_CRC8 = new char[]{};

    public static byte calCRC8(byte[] buf) {
        if (buf == null || buf.length == 0)
            return 0;

        // The last byte is left out of the checksum
        byte crc = 0;
        for (int i = 0; i < buf.length - 1; i++) {
            crc = ((byte) Table_CRC8[(buf[i] ^ crc) & 0xff]);
        }
        return crc;
    }
}
