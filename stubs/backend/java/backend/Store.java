/*
 * Part of the backend stand-in: the records, in JSON files (an array of objects each) in the data
 * folder; the file name up to its first dot names the collection, so "stations.map.json" and
 * "stations.flood.json" both add to "stations". Writes change the collections in memory, so the next read shows them;
 * reload() goes back to the files.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class Store {
    private final File dataDir;
    private final Map<String, List<JsonObject>> collections = new ConcurrentHashMap<>();
    /** Uploaded files by the name they are served under. */
    public final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private final AtomicLong nextId = new AtomicLong(1000);

    Store(File dataDir) throws IOException {
        this.dataDir = dataDir;
        reload();
    }

    public synchronized void reload() throws IOException {
        collections.clear();
        uploads.clear();
        File[] files = dataDir.listFiles();
        if (files != null) {
            java.util.Arrays.sort(files);
        }
        if (files == null) {
            throw new IOException("no backend data folder: " + dataDir.getAbsolutePath());
        }
        for (File file : files) {
            if (file.getName().endsWith(".json")) {
                JsonArray array = JsonParser.parseString(BackendServer.readFile(file)).getAsJsonArray();
                List<JsonObject> records = all(file.getName().substring(0, file.getName().indexOf('.')));
                for (JsonElement element : array) {
                    records.add(element.getAsJsonObject());
                }
            }
        }
    }

    public synchronized List<JsonObject> all(String collection) {
        List<JsonObject> records = collections.get(collection);
        if (records == null) {
            records = new ArrayList<>();
            collections.put(collection, records);
        }
        return records;
    }

    public synchronized JsonObject find(String collection, String field, String value) {
        for (JsonObject record : all(collection)) {
            if (record.has(field) && !record.get(field).isJsonNull() && record.get(field).getAsString().equals(value)) {
                return record;
            }
        }
        return null;
    }

    /** Adds a record; one without the id field gets a new id. */
    public synchronized JsonObject add(String collection, String idField, JsonObject record) {
        if (!record.has(idField)) {
            record.addProperty(idField, newId());
        }
        all(collection).add(record);
        return record;
    }

    public synchronized boolean remove(String collection, String field, String value) {
        JsonObject record = find(collection, field, value);
        return record != null && all(collection).remove(record);
    }

    public String newId() {
        return String.valueOf(nextId.incrementAndGet());
    }
}
