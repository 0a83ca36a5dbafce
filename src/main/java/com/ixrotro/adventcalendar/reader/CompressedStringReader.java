/*
 * Keeps one text file in a folder as GZIP-compressed UTF-8 and moves its whole content at once.
 * Reading throws IOException, for example when the file is missing or not GZIP, while saving
 * reports a failure as false.
 */
package com.ixrotro.adventcalendar.reader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Reads and writes one text file, GZIP-compressed UTF-8.
 */
public class CompressedStringReader {
    private final File file;

    public CompressedStringReader(final String file, final String folder) {
        this.file = new File(folder, file);
    }

    public String readFromFile() throws IOException {
        try (Reader reader = new InputStreamReader(new GZIPInputStream(new FileInputStream(file)),
                StandardCharsets.UTF_8)) {
            final StringBuilder builder = new StringBuilder();
            final char[] buffer = new char[4096];
            // Appends only the chars read each time, because a read may fill less than the
            // 4096-char buffer.
            for (int read = reader.read(buffer); read != -1; read = reader.read(buffer)) {
                builder.append(buffer, 0, read);
            }
            return builder.toString();
        }
    }

    public boolean saveToFile(final String content) {
        // Creates the folder so that the first save works.
        file.getParentFile().mkdirs();
        try (Writer writer = new OutputStreamWriter(new GZIPOutputStream(new FileOutputStream(file)),
                StandardCharsets.UTF_8)) {
            writer.write(content);
            // True is returned only if closing also succeeds; close writes the GZIP trailer, and
            // an IOException there leads to false.
            return true;
        } catch (final IOException e) {
            return false;
        }
    }
}
