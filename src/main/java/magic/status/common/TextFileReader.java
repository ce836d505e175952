/*
 * Reads a whole file into memory and decodes it as UTF-8. A missing or unreadable file throws
 * IOException to the caller.
 */
package magic.status.common;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class TextFileReader {

    public static String readFile(String path) throws IOException {
        return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
    }
}
