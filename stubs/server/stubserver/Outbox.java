package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.List;

/**
 * The messages the backend replacement "sends" (SMS and email codes, meeting invitations): one JSON
 * object a line in a file, so a person (or a test, from any classloader) reads them as they would read
 * the message. Line: {"time":s,"channel":"sms|email|invite","to":"13800000001","code":"123456","text":"..."}.
 * The file is target/stub-server/outbox.jsonl, or the path in -Dcloudp.stub.outbox; it is emptied at
 * each server start.
 */
public final class Outbox {

    private Outbox() {
    }

    public static Path file() {
        return Paths.get(System.getProperty("cloudp.stub.outbox", "target/stub-server/outbox.jsonl"));
    }

    static synchronized void clear() throws IOException {
        Path file = file().toAbsolutePath();
        Files.createDirectories(file.getParent());
        Files.write(file, new byte[0]);
    }

    static synchronized void send(String channel, String to, String code, String text) {
        JsonObject line = new JsonObject();
        line.addProperty("time", System.currentTimeMillis() / 1000);
        line.addProperty("channel", channel);
        line.addProperty("to", to);
        line.addProperty("code", code);
        line.addProperty("text", text);
        try {
            Files.write(file(), (new Gson().toJson(line) + "\n").getBytes(StandardCharsets.UTF_8),
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The code in the last message sent to {@code to} (a phone as the app sends it, without +86, or an
     * email address), or null when none was sent.
     */
    public static String lastCode(String to) {
        List<String> lines;
        try {
            lines = Files.readAllLines(file(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
        for (int i = lines.size() - 1; i >= 0; i--) {
            if (lines.get(i).isEmpty()) continue;
            JsonObject line = new JsonParser().parse(lines.get(i)).getAsJsonObject();
            if (line.get("to").getAsString().equalsIgnoreCase(to)) {
                return line.get("code").getAsString();
            }
        }
        return null;
    }
}
