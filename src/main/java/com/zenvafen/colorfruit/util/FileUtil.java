/*
 * Holds binary size constants and directory-creation helpers: mkdirsOrThrow reports failure as an
 * IOException, and mkdirsQuietly turns that into a boolean.
 */
package com.zenvafen.colorfruit.util;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.Charset;

@SuppressWarnings("deprecation")
public class FileUtil {

    public static final BigInteger KILOBYTE;
    public static final BigInteger MEGABYTE;
    public static final BigInteger GIGABYTE;
    public static final BigInteger TERABYTE;
    public static final BigInteger PETABYTE;
    public static final BigInteger EXABYTE;
    public static final BigInteger ZETTABYTE;
    public static final BigInteger YOTTABYTE;

    public static final File[] EMPTY_FILE_ARRAY = new File[0];
    private static final Charset UTF8_CHARSET = Charset.forName("UTF-8");

    public static void mkdirsOrThrow(File dir) throws IOException {
        if (dir.exists()) {
            if (!dir.isDirectory()) {
                throw new IOException("File " + dir + " exists and is not a directory. Unable to create directory.");
            }
        } else if (!dir.mkdirs() && !dir.isDirectory()) {
            throw new IOException("Unable to create directory " + dir);
        }
    }

    public static boolean mkdirsQuietly(File dir) {
        try {
            mkdirsOrThrow(dir);
        } catch (IOException e) {
            // false covers both a non-directory file already at the path and a failed creation.
            return false;
        }
        return true;
    }


    static {
        // Each constant is 1024 times the one before: MEGABYTE is 1048576 and GIGABYTE 1073741824.
        // BigInteger is needed because ZETTABYTE (2^70) and YOTTABYTE (2^80) exceed the long
        // maximum of 2^63 - 1.
        KILOBYTE = BigInteger.valueOf(1024L);
        MEGABYTE = KILOBYTE.multiply(KILOBYTE);
        GIGABYTE = KILOBYTE.multiply(MEGABYTE);
        TERABYTE = KILOBYTE.multiply(GIGABYTE);
        PETABYTE = KILOBYTE.multiply(TERABYTE);
        EXABYTE = KILOBYTE.multiply(PETABYTE);
        ZETTABYTE = KILOBYTE.multiply(EXABYTE);
        YOTTABYTE = KILOBYTE.multiply(ZETTABYTE);
    }


}
