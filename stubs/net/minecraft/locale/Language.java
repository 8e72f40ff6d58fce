/* Stand-in for Minecraft's Language: the en_us.json files of every assets folder on the class path. */
package net.minecraft.locale;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class Language {
    private static Language instance;
    private final Map<String, String> entries = new HashMap<>();

    public static synchronized Language getInstance() {
        if (instance == null) instance = new Language();
        return instance;
    }

    private Language() {
        for (String root : System.getProperty("java.class.path").split(File.pathSeparator)) {
            // Only folders on the class path are read, and a jar gives null and is skipped;
            // Minecraft reads lang files from its loaded resource packs.
            File[] namespaces = new File(root, "assets").listFiles();
            if (namespaces == null) continue;
            for (File ns : namespaces) {
                Path lang = ns.toPath().resolve("lang/en_us.json");
                if (!Files.exists(lang)) continue;
                try (Reader reader = Files.newBufferedReader(lang)) {
                    entries.putAll(new Gson().<Map<String, String>>fromJson(reader, new TypeToken<Map<String, String>>() { }.getType()));
                } catch (IOException e) {
                    throw new IllegalStateException("Cannot read " + lang, e);
                }
            }
        }
    }

    public String getOrDefault(String key) { return entries.getOrDefault(key, key); }
}
